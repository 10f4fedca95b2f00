/*
 * Mutable holder of loan amounts and day counts, each field reached through a plain getter and
 * setter. No amount is derived from another here. For example, BackMoney is stored as given rather
 * than computed from Money, Interest and the fees. The values stay consistent only if whoever sets
 * them keeps them consistent.
 */
package cc.telnero.djbkapp.duojinbaika.bean;

public class LoanMoneyInfo {
    /**
     * Amounts are doubles, so arithmetic on them uses binary approximation; for example, 0.1 + 0.2
     * yields 0.30000000000000004.
     */
    private double Money;                   //放款金额
    private int Days;                       //借贷天数
    private double BackMoney;               //还款金额
    private double Interest;                //利息
    private double Applyfee;                //申请费
    private double Userfee;                 //管理费
    private double Comoney;                 //优惠券面额

    /**
     * ServiceCost, SYDays and TotalDays have setters that use this. because each parameter name
     * matches its field exactly.
     */
    private double ServiceCost;
    private int SYDays;
    private int TotalDays;

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    public int getDays() {
        return Days;
    }

    public void setDays(int days) {
        Days = days;
    }

    public double getBackMoney() {
        return BackMoney;
    }

    public void setBackMoney(double backMoney) {
        BackMoney = backMoney;
    }

    public double getInterest() {
        return Interest;
    }

    public void setInterest(double interest) {
        Interest = interest;
    }

    public double getApplyfee() {
        return Applyfee;
    }

    public void setApplyfee(double applyfee) {
        Applyfee = applyfee;
    }

    public double getUserfee() {
        return Userfee;
    }

    public void setUserfee(double userfee) {
        Userfee = userfee;
    }

    public double getComoney() {
        return Comoney;
    }

    public void setComoney(double comoney) {
        Comoney = comoney;
    }

    public double getServiceCost() {
        return ServiceCost;
    }

    public void setServiceCost(double ServiceCost) {
        this.ServiceCost = ServiceCost;
    }

    public int getSYDays() {
        return SYDays;
    }

    public void setSYDays(int SYDays) {
        this.SYDays = SYDays;
    }

    public int getTotalDays() {
        return TotalDays;
    }

    public void setTotalDays(int TotalDays) {
        this.TotalDays = TotalDays;
    }
}
