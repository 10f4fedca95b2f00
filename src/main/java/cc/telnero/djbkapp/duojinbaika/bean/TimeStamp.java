/*
 * Mutable holder with an int result, a message string and a data string, plus references to a
 * nested ModelBean and a DynamicBean. ModelBean groups an int ID with the Val and Time strings.
 * DynamicBean declares no members, so an instance of it carries nothing beyond its own presence.
 */
package cc.telnero.djbkapp.duojinbaika.bean;

public class TimeStamp {

    public ModelBean getModel() {
        return model;
    }

    public void setModel(ModelBean model) {
        this.model = model;
    }

    public DynamicBean getDynamic() {
        return dynamic;
    }

    public void setDynamic(DynamicBean dynamic) {
        this.dynamic = dynamic;
    }

    private ModelBean model;
    private DynamicBean dynamic;
    /**
     * result, message and data are independent of model and dynamic, and no code here keeps them
     * consistent with each other.
     */
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String message;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    private String data;

    public static class ModelBean {

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getVal() {
            return Val;
        }

        public void setVal(String Val) {
            this.Val = Val;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        private int ID;
        private String Val;
        /**
         * Time is a plain String, and nothing in this class parses or validates it.
         */
        private String Time;

    }

    /**
     * Empty static nested class, so getDynamic returns either null or an instance that has no
     * fields to read.
     */
    public static class DynamicBean {
    }
}
