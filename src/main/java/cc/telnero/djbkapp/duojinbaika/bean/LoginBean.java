package cc.telnero.djbkapp.duojinbaika.bean;

/**
 * Login reply: result and message, data as a raw string holding token and uid.
 */
public class LoginBean {

    private int result;
    private String message;
    private String data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
