package cc.telnero.djbkapp.duojinbaika.bean.product;

/**
 * One phone network type option of the term list.
 */
public class ProductNetworkType {

    private int ID;
    private String Name;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
