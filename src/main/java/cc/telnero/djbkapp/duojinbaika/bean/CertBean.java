package cc.telnero.djbkapp.duojinbaika.bean;

/**
 * One certification item; IsShow 0 shows it, IsCert 1 makes it required.
 */
public class CertBean {

    private int ID;
    private String Name;
    private int IsShow;
    private int IsCert;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public int getIsShow() {
        return IsShow;
    }

    public int getIsCert() {
        return IsCert;
    }
}
