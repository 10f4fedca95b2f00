package cc.telnero.djbkapp.duojinbaika.bean;

/**
 * Member details form sent for member info certification; JT is home, GZ is work.
 */
public class UserModel {

    private int EducationID;
    private int Marriage;
    private int JTProvinceID;
    private int JTCityID;
    private int JTDisID;
    private String JTAddress;
    private String Jjtime;
    private int OccupationID;
    private String CompanyName;
    private int GZProvinceID;
    private int GZCityID;
    private int GZDisID;
    private String GZAddress;
    private String CompanyMobile;

    public int getEducationID() {
        return EducationID;
    }

    public void setEducationID(int EducationID) {
        this.EducationID = EducationID;
    }

    public int getMarriage() {
        return Marriage;
    }

    public void setMarriage(int Marriage) {
        this.Marriage = Marriage;
    }

    public int getJTProvinceID() {
        return JTProvinceID;
    }

    public void setJTProvinceID(int JTProvinceID) {
        this.JTProvinceID = JTProvinceID;
    }

    public int getJTCityID() {
        return JTCityID;
    }

    public void setJTCityID(int JTCityID) {
        this.JTCityID = JTCityID;
    }

    public int getJTDisID() {
        return JTDisID;
    }

    public void setJTDisID(int JTDisID) {
        this.JTDisID = JTDisID;
    }

    public String getJTAddress() {
        return JTAddress;
    }

    public void setJTAddress(String JTAddress) {
        this.JTAddress = JTAddress;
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

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public int getGZProvinceID() {
        return GZProvinceID;
    }

    public void setGZProvinceID(int GZProvinceID) {
        this.GZProvinceID = GZProvinceID;
    }

    public int getGZCityID() {
        return GZCityID;
    }

    public void setGZCityID(int GZCityID) {
        this.GZCityID = GZCityID;
    }

    public int getGZDisID() {
        return GZDisID;
    }

    public void setGZDisID(int GZDisID) {
        this.GZDisID = GZDisID;
    }

    public String getGZAddress() {
        return GZAddress;
    }

    public void setGZAddress(String GZAddress) {
        this.GZAddress = GZAddress;
    }

    public String getCompanyMobile() {
        return CompanyMobile;
    }

    public void setCompanyMobile(String CompanyMobile) {
        this.CompanyMobile = CompanyMobile;
    }
}
