package cc.telnero.djbkapp.duojinbaika.bean;

/**
 * One profession entry of the term list.
 */
public class ProfessionInfo {

    private int ID;
    private String Name;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
