/*
 * Mutable record of one loan as a flat set of fields: identifiers, amounts, day counts, rates,
 * status codes and time strings. Each field has a plain getter and setter, with no validation and
 * no derived values. The class implements Serializable, so every stored value must be serializable
 * too. A non-serializable object placed in an Object-typed field makes writing the record throw
 * NotSerializableException. No serialVersionUID is declared, so the default id follows the class
 * structure and changes whenever the fields change.
 */
package cc.telnero.djbkapp.duojinbaika.bean;

import java.io.Serializable;

public class LoanRecord implements Serializable{

    /**
     * ID, MemberID, ProductID, AdminID, ServiceID and CouponID are plain ints that read 0 until
     * set. Nothing here checks them for uniqueness or range.
     */
    private int ID;
    private String TradeNo;
    private String LoanNo;
    private String ProductInfo;
    private int MemberID;
    /**
     * MemberAccount, TrueName and Mobile are typed Object, so each comes back exactly as stored.
     * Callers must test the type before treating a value as text, and each is null until set.
     */
    private Object MemberAccount;
    private Object TrueName;
    private Object Mobile;
    /**
     * Money fields are doubles that start at 0.0. A sum such as 0.1 + 0.2 gives
     * 0.30000000000000004, so totals built from these fields need rounding before display or
     * equality tests.
     */
    private double ApplyMoney;
    private double AdoptMoney;
    private double YQMoney;
    /**
     * ApplyDay is an int day count; nothing here relates it to ApplyTime or BackTime.
     */
    private int ApplyDay;
    private int ProductID;
    private double LoanRate;
    /**
     * Times are stored as the strings given, with no parsing. Sorting or date arithmetic needs the
     * caller to parse them in whatever format the setter received.
     */
    private String ApplyTime;
    private String BackTime;
    /**
     * LoanStatus and Status are separate int codes. This class defines no values for either and
     * never keeps them in step.
     */
    private int LoanStatus;
    private int Status;
    private String AddTime;
    private int AdminID;
    private int ServiceID;
    /**
     * ServiceName and AdminName are Object values independent of ServiceID and AdminID; setting an
     * id does not change the matching name.
     */
    private Object ServiceName;
    private Object AdminName;
    private int CouponID;
    private double CoMoney;
    private double Applyfee;
    private double Interest;
    private double Userfee;
    /**
     * RongDay, RongP, OverdueDay and OverdueP are stored independently; nothing here derives one
     * from another.
     */
    private int RongDay;
    private double RongP;
    private int OverdueDay;
    private double OverdueP;
    /**
     * BackM and AdoptBackM are two separate amounts. Neither is updated when the other, or any fee
     * field, changes.
     */
    private double BackM;
    private double AdoptBackM;
    private int LoanType;
    private String LoanTime;
    private String RepaymentTime;
    /**
     * IsYQ is an int, not a boolean, and is not tied to YQDay or YQMoney, so each must be set on
     * its own.
     */
    private int IsYQ;
    private int LoanSum;
    private int YQDay;
    /**
     * serviceCost is the one field starting in lower case, yet its accessors are still named
     * getServiceCost and setServiceCost.
     */
    private double serviceCost;

    public int getID() {
        return ID;
    }

    /**
     * The parameter shares the field's name, so this. selects the field; dropping it would assign
     * the parameter to itself.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTradeNo() {
        return TradeNo;
    }

    public void setTradeNo(String TradeNo) {
        this.TradeNo = TradeNo;
    }

    public String getLoanNo() {
        return LoanNo;
    }

    public void setLoanNo(String LoanNo) {
        this.LoanNo = LoanNo;
    }

    public String getProductInfo() {
        return ProductInfo;
    }

    public void setProductInfo(String ProductInfo) {
        this.ProductInfo = ProductInfo;
    }

    public int getMemberID() {
        return MemberID;
    }

    public void setMemberID(int MemberID) {
        this.MemberID = MemberID;
    }

    public Object getMemberAccount() {
        return MemberAccount;
    }

    public void setMemberAccount(Object MemberAccount) {
        this.MemberAccount = MemberAccount;
    }

    public Object getTrueName() {
        return TrueName;
    }

    public void setTrueName(Object TrueName) {
        this.TrueName = TrueName;
    }

    public Object getMobile() {
        return Mobile;
    }

    public void setMobile(Object Mobile) {
        this.Mobile = Mobile;
    }

    public double getApplyMoney() {
        return ApplyMoney;
    }

    public void setApplyMoney(double ApplyMoney) {
        this.ApplyMoney = ApplyMoney;
    }

    public double getAdoptMoney() {
        return AdoptMoney;
    }

    public void setAdoptMoney(double AdoptMoney) {
        this.AdoptMoney = AdoptMoney;
    }

    public double getYQMoney() {
        return YQMoney;
    }

    public void setYQMoney(double YQMoney) {
        this.YQMoney = YQMoney;
    }

    public int getApplyDay() {
        return ApplyDay;
    }

    public void setApplyDay(int ApplyDay) {
        this.ApplyDay = ApplyDay;
    }

    public int getProductID() {
        return ProductID;
    }

    public void setProductID(int ProductID) {
        this.ProductID = ProductID;
    }

    public double getLoanRate() {
        return LoanRate;
    }

    public void setLoanRate(double LoanRate) {
        this.LoanRate = LoanRate;
    }

    public String getApplyTime() {
        return ApplyTime;
    }

    public void setApplyTime(String ApplyTime) {
        this.ApplyTime = ApplyTime;
    }

    public String getBackTime() {
        return BackTime;
    }

    public void setBackTime(String BackTime) {
        this.BackTime = BackTime;
    }

    public int getLoanStatus() {
        return LoanStatus;
    }

    public void setLoanStatus(int LoanStatus) {
        this.LoanStatus = LoanStatus;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public int getAdminID() {
        return AdminID;
    }

    public void setAdminID(int AdminID) {
        this.AdminID = AdminID;
    }

    public int getServiceID() {
        return ServiceID;
    }

    public void setServiceID(int ServiceID) {
        this.ServiceID = ServiceID;
    }

    public Object getServiceName() {
        return ServiceName;
    }

    public void setServiceName(Object ServiceName) {
        this.ServiceName = ServiceName;
    }

    public Object getAdminName() {
        return AdminName;
    }

    public void setAdminName(Object AdminName) {
        this.AdminName = AdminName;
    }

    public int getCouponID() {
        return CouponID;
    }

    public void setCouponID(int CouponID) {
        this.CouponID = CouponID;
    }

    public double getCoMoney() {
        return CoMoney;
    }

    public void setCoMoney(double CoMoney) {
        this.CoMoney = CoMoney;
    }

    public double getApplyfee() {
        return Applyfee;
    }

    public void setApplyfee(double Applyfee) {
        this.Applyfee = Applyfee;
    }

    public double getInterest() {
        return Interest;
    }

    public void setInterest(double Interest) {
        this.Interest = Interest;
    }

    public double getUserfee() {
        return Userfee;
    }

    public void setUserfee(double Userfee) {
        this.Userfee = Userfee;
    }

    public int getRongDay() {
        return RongDay;
    }

    public void setRongDay(int RongDay) {
        this.RongDay = RongDay;
    }

    public double getRongP() {
        return RongP;
    }

    public void setRongP(double RongP) {
        this.RongP = RongP;
    }

    public int getOverdueDay() {
        return OverdueDay;
    }

    public void setOverdueDay(int OverdueDay) {
        this.OverdueDay = OverdueDay;
    }

    public double getOverdueP() {
        return OverdueP;
    }

    public void setOverdueP(double OverdueP) {
        this.OverdueP = OverdueP;
    }

    public double getBackM() {
        return BackM;
    }

    public void setBackM(double BackM) {
        this.BackM = BackM;
    }

    public double getAdoptBackM() {
        return AdoptBackM;
    }

    /**
     * From here on, several setters name the parameter in lower camel case, so the bare
     * capitalised name already refers to the field.
     */
    public void setAdoptBackM(double adoptBackM) {
        AdoptBackM = adoptBackM;
    }

    public int getLoanType() {
        return LoanType;
    }

    public void setLoanType(int loanType) {
        LoanType = loanType;
    }

    public String getLoanTime() {
        return LoanTime;
    }

    public void setLoanTime(String loanTime) {
        LoanTime = loanTime;
    }

    public String getRepaymentTime() {
        return RepaymentTime;
    }

    public void setRepaymentTime(String repaymentTime) {
        RepaymentTime = repaymentTime;
    }

    public int getIsYQ() {
        return IsYQ;
    }

    public void setIsYQ(int isYQ) {
        IsYQ = isYQ;
    }

    public int getLoanSum() {
        return LoanSum;
    }

    public void setLoanSum(int loanSum) {
        LoanSum = loanSum;
    }

    public int getYQDay() {
        return YQDay;
    }

    public void setYQDay(int YQDay) {
        this.YQDay = YQDay;
    }

    public double getServiceCost() {
        return serviceCost;
    }

    public void setServiceCost(double serviceCost) {
        this.serviceCost = serviceCost;
    }
}
