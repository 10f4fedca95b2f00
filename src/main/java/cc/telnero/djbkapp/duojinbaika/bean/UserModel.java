package cc.telnero.djbkapp.duojinbaika.bean;

/**
 * Member details form sent for member info certification: the profile's education and home (JT) and
 * work (GZ) areas, plus the fields that only the form holds.
 */
public class UserModel extends UserInfo {

    private int Marriage;
    private String Jjtime;
    private int OccupationID;
    private String CompanyMobile;

    public int getMarriage() {
        return Marriage;
    }

    public void setMarriage(int Marriage) {
        this.Marriage = Marriage;
    }

    public String getJjtime() {
        return Jjtime;
    }

    public void setJjtime(String Jjtime) {
        this.Jjtime = Jjtime;
    }

    public int getOccupationID() {
        return OccupationID;
    }

    public void setOccupationID(int OccupationID) {
        this.OccupationID = OccupationID;
    }

    public String getCompanyMobile() {
        return CompanyMobile;
    }

    public void setCompanyMobile(String CompanyMobile) {
        this.CompanyMobile = CompanyMobile;
    }
}
