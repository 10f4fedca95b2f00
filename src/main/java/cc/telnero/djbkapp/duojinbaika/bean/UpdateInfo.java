/*
 * Mutable holder describing one version entry: ID, VerSionNO, OPID, OPName, Addr, Type, Contents,
 * AddTime, Status, IsUpdate and Versonapk. The only logic is isMustUpdate, which turns the int
 * IsUpdate into a boolean. Every other accessor stores or returns its field unchanged.
 */
package cc.telnero.djbkapp.duojinbaika.bean;

public class UpdateInfo {

    private int ID;
    /**
     * VerSionNO is a String, so this class does no numeric comparison of versions.
     */
    private String VerSionNO;
    private int OPID;
    /**
     * OPName and Versonapk are typed Object, so any value or null can be stored in them, and
     * callers must check the runtime type before using either as text.
     */
    private Object OPName;
    private String Addr;
    private int Type;
    private String Contents;
    /**
     * AddTime is kept as a String, and nothing here parses it.
     */
    private String AddTime;
    private int Status;
    /**
     * IsUpdate is a raw int that is read only by isMustUpdate.
     */
    private int IsUpdate;
    private Object Versonapk;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getVerSionNO() {
        return VerSionNO;
    }

    public void setVerSionNO(String VerSionNO) {
        this.VerSionNO = VerSionNO;
    }

    public int getOPID() {
        return OPID;
    }

    public void setOPID(int OPID) {
        this.OPID = OPID;
    }

    public Object getOPName() {
        return OPName;
    }

    public void setOPName(Object OPName) {
        this.OPName = OPName;
    }

    public String getAddr() {
        return Addr;
    }

    public void setAddr(String Addr) {
        this.Addr = Addr;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getIsUpdate() {
        return IsUpdate;
    }

    public void setIsUpdate(int IsUpdate) {
        this.IsUpdate = IsUpdate;
    }

    public Object getVersonapk() {
        return Versonapk;
    }

    public void setVersonapk(Object Versonapk) {
        this.Versonapk = Versonapk;
    }

    /**
     * Returns true only when IsUpdate is exactly 1. A value of 0 gives false, and so does any
     * other value such as 2 or -1.
     */
    public boolean isMustUpdate() {
        return getIsUpdate() == 1;
    }
}
