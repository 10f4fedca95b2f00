/*
 * Plain mutable holder of string contact and service values (WeChat, WeChatQR, GFZFBZH, GFWXZH,
 * ServiceTime, Tel, RemarkGS and QQ), each read and written through its own getter and setter.
 */
package cc.telnero.djbkapp.duojinbaika.bean;

public class ServiceBean {

    /**
     * Every field is a String that stays null until its setter runs. The setters store the
     * argument as given, including null or an empty string, so readers must handle both.
     */
    private String WeChat;

    public String getWeChat() {
        return WeChat;
    }

    public void setWeChat(String weChat) {
        WeChat = weChat;
    }

    public String getWeChatQR() {
        return WeChatQR;
    }

    public void setWeChatQR(String weChatQR) {
        WeChatQR = weChatQR;
    }

    private String WeChatQR;

    public String getGFZFBZH() {
        return GFZFBZH;
    }

    public void setGFZFBZH(String GFZFBZH) {
        this.GFZFBZH = GFZFBZH;
    }

    public String getGFWXZH() {
        return GFWXZH;
    }

    public void setGFWXZH(String GFWXZH) {
        this.GFWXZH = GFWXZH;
    }

    private String GFZFBZH;
    private String GFWXZH;

    public String getServiceTime() {
        return ServiceTime;
    }

    public void setServiceTime(String ServiceTime) {
        this.ServiceTime = ServiceTime;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String Tel) {
        this.Tel = Tel;
    }

    private String ServiceTime;
    private String Tel;

    public String getRemarkGS() {
        return RemarkGS;
    }

    public void setRemarkGS(String RemarkGS) {
        this.RemarkGS = RemarkGS;
    }

    private String RemarkGS;

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    private String QQ;

}
