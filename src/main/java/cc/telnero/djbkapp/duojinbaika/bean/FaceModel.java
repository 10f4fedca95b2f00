package cc.telnero.djbkapp.duojinbaika.bean;

/**
 * Result of a face check as the face SDK reports it; result_auth "T" means passed.
 */
public class FaceModel {

    private String result_auth;
    private String id_name;
    private String id_no;
    private String url_frontcard;
    private String url_backcard;
    private String url_photoliving;

    public String getId_name() {
        return id_name;
    }

    public String getId_no() {
        return id_no;
    }

    public String getUrl_frontcard() {
        return url_frontcard;
    }

    public String getUrl_backcard() {
        return url_backcard;
    }

    public String getUrl_photoliving() {
        return url_photoliving;
    }

    public boolean isAuthSucceed() {
        return "T".equals(result_auth);
    }
}
