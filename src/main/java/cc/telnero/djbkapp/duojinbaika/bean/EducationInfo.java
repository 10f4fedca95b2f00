package cc.telnero.djbkapp.duojinbaika.bean;

/**
 * One education entry of the term list.
 */
public class EducationInfo {

    private int ID;
    private String Name;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
