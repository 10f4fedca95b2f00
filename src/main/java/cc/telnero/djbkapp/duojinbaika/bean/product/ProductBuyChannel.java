package cc.telnero.djbkapp.duojinbaika.bean.product;

/**
 * One phone purchase channel option of the term list.
 */
public class ProductBuyChannel {

    private int ID;
    private String Name;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
