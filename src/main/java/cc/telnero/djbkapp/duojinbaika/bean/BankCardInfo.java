/*
 * Plain mutable record of one bank card entry. It holds numeric ids for the card, the bank and the
 * region levels, along with their names, an address, a phone number, an opening-bank name and two
 * status codes. Each field has one getter and one setter with no validation, so values are stored
 * and returned unchanged. The int fields read 0 until set.
 */
package cc.telnero.djbkapp.duojinbaika.bean;

public class BankCardInfo {

    private int ID;
    private int BankID;
    private int CityID;
    private int DisID;
    private int ProvinceID;
    private String Address;
    private String BankName;
    private String BankNo;
    private String CityName;
    private String DisName;
    private String ProName;
    private String Mobile;
    private String OpenBankName;
    /**
     * Status and YZStatus are raw int codes; this class defines no values for them and checks
     * none.
     */
    private int Status;
    private int YZStatus;

    public int getID() {
        return ID;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what targets the field.
     * Without it, the parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public int getBankID() {
        return BankID;
    }

    public void setBankID(int BankID) {
        this.BankID = BankID;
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

    public int getProvinceID() {
        return ProvinceID;
    }

    public void setProvinceID(int ProvinceID) {
        this.ProvinceID = ProvinceID;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getBankNo() {
        return BankNo;
    }

    public void setBankNo(String BankNo) {
        this.BankNo = BankNo;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getDisName() {
        return DisName;
    }

    public void setDisName(String DisName) {
        this.DisName = DisName;
    }

    public String getProName() {
        return ProName;
    }

    public void setProName(String ProName) {
        this.ProName = ProName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getOpenBankName() {
        return OpenBankName;
    }

    public void setOpenBankName(String OpenBankName) {
        this.OpenBankName = OpenBankName;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getYZStatus() {
        return YZStatus;
    }

    public void setYZStatus(int YZStatus) {
        this.YZStatus = YZStatus;
    }
}
