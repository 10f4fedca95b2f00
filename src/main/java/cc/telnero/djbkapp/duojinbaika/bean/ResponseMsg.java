package cc.telnero.djbkapp.duojinbaika.bean;

import java.util.List;

/**
 * Common reply: result and message, data as a raw string, and a list of certification items.
 */
public class ResponseMsg {

    private int result;
    private String message;
    private String data;
    private List<CertBean> list;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public List<CertBean> getList() {
        return list;
    }

    public boolean isSuccess() {
        return result == 1;
    }
}
