/*
 * Mutable holder of a member's id and a set of int status codes, one per verification item. Each
 * is read and written through a getter and a setter with no checks. Every status starts at 0
 * unless it is set, so a 0 cannot tell an unset field from one that was set to 0.
 */
package cc.telnero.djbkapp.duojinbaika.bean;

public class CertState {

    private int MemberID;
    /**
     * The meaning of each code value is not defined here, so readers compare the raw ints
     * themselves.
     */
    private int TrueNameStatus;
    private int CardStatus;
    private int AliPayStatus;
    private int SesameLetterStatus;
    private int MobileStatus;
    private int TaoBaoStatus;
    private int BankStatus;
    private int LearnNetStatus;
    private int SocialStatus;
    private int AddressStatus;
    private int MemberInfoStatus;
    private int CreditStatus;

    public int getMemberID() {
        return MemberID;
    }

    /**
     * The parameter shadows the field of the same name, so this. is needed to reach the field.
     */
    public void setMemberID(int MemberID) {
        this.MemberID = MemberID;
    }

    public int getTrueNameStatus() {
        return TrueNameStatus;
    }

    public void setTrueNameStatus(int TrueNameStatus) {
        this.TrueNameStatus = TrueNameStatus;
    }

    public int getCardStatus() {
        return CardStatus;
    }

    public void setCardStatus(int CardStatus) {
        this.CardStatus = CardStatus;
    }

    public int getAliPayStatus() {
        return AliPayStatus;
    }

    public void setAliPayStatus(int AliPayStatus) {
        this.AliPayStatus = AliPayStatus;
    }

    public int getSesameLetterStatus() {
        return SesameLetterStatus;
    }

    public void setSesameLetterStatus(int SesameLetterStatus) {
        this.SesameLetterStatus = SesameLetterStatus;
    }

    public int getMobileStatus() {
        return MobileStatus;
    }

    public void setMobileStatus(int MobileStatus) {
        this.MobileStatus = MobileStatus;
    }

    public int getTaoBaoStatus() {
        return TaoBaoStatus;
    }

    public void setTaoBaoStatus(int TaoBaoStatus) {
        this.TaoBaoStatus = TaoBaoStatus;
    }

    public int getBankStatus() {
        return BankStatus;
    }

    public void setBankStatus(int BankStatus) {
        this.BankStatus = BankStatus;
    }

    public int getLearnNetStatus() {
        return LearnNetStatus;
    }

    public void setLearnNetStatus(int LearnNetStatus) {
        this.LearnNetStatus = LearnNetStatus;
    }

    public int getSocialStatus() {
        return SocialStatus;
    }

    public void setSocialStatus(int SocialStatus) {
        this.SocialStatus = SocialStatus;
    }

    public int getAddressStatus() {
        return AddressStatus;
    }

    public void setAddressStatus(int AddressStatus) {
        this.AddressStatus = AddressStatus;
    }

    public int getMemberInfoStatus() {
        return MemberInfoStatus;
    }

    public void setMemberInfoStatus(int MemberInfoStatus) {
        this.MemberInfoStatus = MemberInfoStatus;
    }

    public int getCreditStatus() {
        return CreditStatus;
    }

    /**
     * Here the parameter is the lower-case creditStatus, so the bare name CreditStatus already
     * refers to the field and no this. is needed.
     */
    public void setCreditStatus(int creditStatus) {
        CreditStatus = creditStatus;
    }
}
