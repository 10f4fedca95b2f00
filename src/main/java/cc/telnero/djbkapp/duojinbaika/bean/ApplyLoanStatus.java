package cc.telnero.djbkapp.duojinbaika.bean;

/**
 * State of the member's current application.
 */
public class ApplyLoanStatus {

    private int Status;

    public int getStatus() {
        return Status;
    }
}
