package cc.telnero.djbkapp.duojinbaika.bean.product;

/**
 * One phone condition option of the term list.
 */
public class ProductCondition {

    private int ID;
    private String Name;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
