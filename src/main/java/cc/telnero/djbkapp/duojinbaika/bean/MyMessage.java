/*
 * Holds one member message as the reply gives it: an id, title, content and the time it was added.
 */
package cc.telnero.djbkapp.duojinbaika.bean;

/**
 * One message of the member.
 */
public class MyMessage {

    private int ID;
    private String Title;
    private String Content;
    /**
     * Kept as text exactly as received; it is not parsed into a date.
     */
    private String AddTime;

    public int getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getAddTime() {
        return AddTime;
    }
}
