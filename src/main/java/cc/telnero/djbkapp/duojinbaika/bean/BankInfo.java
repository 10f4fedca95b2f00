package cc.telnero.djbkapp.duojinbaika.bean;

/**
 * One bank of the bank list.
 */
public class BankInfo {

    private int ID;
    private String Name;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
