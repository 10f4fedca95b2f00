package cc.telnero.djbkapp.duojinbaika.bean.product;

/**
 * One phone colour option of the term list.
 */
public class ProductColor {

    private int ID;
    private String Name;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
