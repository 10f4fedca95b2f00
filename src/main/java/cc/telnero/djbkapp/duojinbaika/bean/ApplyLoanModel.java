/*
 * Holds the figures of a loan application as plain mutable fields, each with one getter and one
 * setter. Nothing is computed or checked, so every value reads back exactly as it was last set.
 * The class implements Serializable, so a whole instance can pass through Java serialization. No
 * serialVersionUID is declared, so the default id is derived from the class structure; adding or
 * renaming a field makes older serialized copies fail to load.
 */
package cc.telnero.djbkapp.duojinbaika.bean;

import java.io.Serializable;

public class ApplyLoanModel implements Serializable{

    /**
     * These fields are typed Object, so they hold whatever value was set and read back as Object.
     * Callers must check the type or cast, and both fields are null until set.
     */
    private Object BankName;
    private Object BankNo;
    /**
     * Amounts are doubles that start at 0.0, so an unset amount and a real zero look the same.
     */
    private double AdoptApplyfee;
    private double AdoptBackM;
    private String AdoptBackTime;
    private double AdoptInterest;
    private double AdoptMoney;
    private double AdoptUserfee;
    private double CoMoney;
    private double FinePayable;
    private int Time;

    public Object getBankName() {
        return BankName;
    }

    public void setBankName(Object bankName) {
        BankName = bankName;
    }

    public Object getBankNo() {
        return BankNo;
    }

    public void setBankNo(Object bankNo) {
        BankNo = bankNo;
    }

    public double getAdoptApplyfee() {
        return AdoptApplyfee;
    }

    public void setAdoptApplyfee(double adoptApplyfee) {
        AdoptApplyfee = adoptApplyfee;
    }

    public double getAdoptBackM() {
        return AdoptBackM;
    }

    public void setAdoptBackM(double adoptBackM) {
        AdoptBackM = adoptBackM;
    }

    public String getAdoptBackTime() {
        return AdoptBackTime;
    }

    public void setAdoptBackTime(String adoptBackTime) {
        AdoptBackTime = adoptBackTime;
    }

    public double getAdoptInterest() {
        return AdoptInterest;
    }

    public void setAdoptInterest(double adoptInterest) {
        AdoptInterest = adoptInterest;
    }

    public double getAdoptMoney() {
        return AdoptMoney;
    }

    public void setAdoptMoney(double adoptMoney) {
        AdoptMoney = adoptMoney;
    }

    public double getAdoptUserfee() {
        return AdoptUserfee;
    }

    public void setAdoptUserfee(double adoptUserfee) {
        AdoptUserfee = adoptUserfee;
    }

    public double getCoMoney() {
        return CoMoney;
    }

    public void setCoMoney(double coMoney) {
        CoMoney = coMoney;
    }

    public double getFinePayable() {
        return FinePayable;
    }

    public void setFinePayable(double finePayable) {
        FinePayable = finePayable;
    }

    public int getTime() {
        return Time;
    }

    public void setTime(int time) {
        Time = time;
    }
}
