package cc.telnero.djbkapp.duojinbaika.bean;

/**
 * Bank card form sent for bank certification: the card's details and the holder's name and ID number.
 */
public class BankCertModel extends BankCardInfo {

    private String Name;
    private String Cardno;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCardno() {
        return Cardno;
    }

    public void setCardno(String Cardno) {
        this.Cardno = Cardno;
    }
}
