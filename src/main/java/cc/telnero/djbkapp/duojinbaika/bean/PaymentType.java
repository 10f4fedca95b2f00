package cc.telnero.djbkapp.duojinbaika.bean;

/**
 * One payment type: 1 Alipay, 2 WeChat, 3 online.
 */
public class PaymentType {

    private int ID;
    private String Name;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
