package cc.telnero.djbkapp.duojinbaika.bean;

/**
 * One renewal term: its days and its price.
 */
public class LoanTime {

    private int Num;
    private double Interest;

    public int getNum() {
        return Num;
    }

    public double getInterest() {
        return Interest;
    }
}
