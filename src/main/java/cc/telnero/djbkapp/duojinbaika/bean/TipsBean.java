/*
 * Plain mutable holder of five text values (CSLC, FHCX, CXQY, HTXY and OrderMsg), each exposed
 * through a getter and setter with no checks.
 */
package cc.telnero.djbkapp.duojinbaika.bean;

public class TipsBean {

    /**
     * All five fields start as null until they are set, so a caller that reads one must handle
     * null.
     */
    private String CSLC;
    private String FHCX;
    private String CXQY;
    private String HTXY;
    private String OrderMsg;

    public String getCSLC() {
        return CSLC;
    }

    public void setCSLC(String CSLC) {
        this.CSLC = CSLC;
    }

    public String getFHCX() {
        return FHCX;
    }

    public void setFHCX(String FHCX) {
        this.FHCX = FHCX;
    }

    public String getCXQY() {
        return CXQY;
    }

    public void setCXQY(String CXQY) {
        this.CXQY = CXQY;
    }

    public String getHTXY() {
        return HTXY;
    }

    public void setHTXY(String HTXY) {
        this.HTXY = HTXY;
    }

    public String getOrderMsg() {
        return OrderMsg;
    }

    public void setOrderMsg(String OrderMsg) {
        this.OrderMsg = OrderMsg;
    }
}
