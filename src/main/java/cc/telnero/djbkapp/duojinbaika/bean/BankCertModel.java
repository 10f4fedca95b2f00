package cc.telnero.djbkapp.duojinbaika.bean;

/**
 * Bank card form sent for bank certification.
 */
public class BankCertModel {

    private String Name;
    private String Cardno;
    private String Mobile;
    private int BankID;
    private String BankName;
    private int ProvinceID;
    private int CityID;
    private int DisID;
    private String Address;
    private String OpenBankName;
    private String BankNo;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCardno() {
        return Cardno;
    }

    public void setCardno(String Cardno) {
        this.Cardno = Cardno;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public int getBankID() {
        return BankID;
    }

    public void setBankID(int BankID) {
        this.BankID = BankID;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public int getProvinceID() {
        return ProvinceID;
    }

    public void setProvinceID(int ProvinceID) {
        this.ProvinceID = ProvinceID;
    }

    public int getCityID() {
        return CityID;
    }

    public void setCityID(int CityID) {
        this.CityID = CityID;
    }

    public int getDisID() {
        return DisID;
    }

    public void setDisID(int DisID) {
        this.DisID = DisID;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getOpenBankName() {
        return OpenBankName;
    }

    public void setOpenBankName(String OpenBankName) {
        this.OpenBankName = OpenBankName;
    }

    public String getBankNo() {
        return BankNo;
    }

    public void setBankNo(String BankNo) {
        this.BankNo = BankNo;
    }
}
