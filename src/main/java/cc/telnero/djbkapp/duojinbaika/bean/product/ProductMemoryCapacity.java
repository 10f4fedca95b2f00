package cc.telnero.djbkapp.duojinbaika.bean.product;

/**
 * One phone memory capacity option of the term list.
 */
public class ProductMemoryCapacity {

    private int ID;
    private String Name;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
