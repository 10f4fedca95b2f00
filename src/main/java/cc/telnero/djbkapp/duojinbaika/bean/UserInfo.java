/*
 * Mutable holder of one user's profile and account values: double sums (AmountSum, NumberSum,
 * SXMoney), int counts (CouponSum, FriendSum), a Status, identity fields, and two parallel
 * location groups prefixed JT and GZ. Each location group has province, city and Dis names as
 * strings and matching IDs as ints. Every accessor stores or returns its field unchanged, and no
 * method derives one value from another or checks that an ID matches its name. CompanyName,
 * Birthday, JTAddress and GZAddress are typed Object, so their runtime type is whatever was set.
 */
package cc.telnero.djbkapp.duojinbaika.bean;

public class UserInfo {

	/**
	 * AmountSum, NumberSum and SXMoney are doubles, so amounts are held as binary approximations.
	 * For example, 0.1 + 0.2 is stored as 0.30000000000000004, not as an exact decimal.
	 */
	public double getAmountSum() {
		return AmountSum;
	}

	public void setAmountSum(double amountSum) {
		AmountSum = amountSum;
	}

	/**
	 * NumberSum is a double, unlike the int CouponSum and FriendSum, so setting 3 reads back as
	 * 3.0.
	 */
	public double getNumberSum() {
		return NumberSum;
	}

	public void setNumberSum(double numberSum) {
		NumberSum = numberSum;
	}

	public double getSXMoney() {
		return SXMoney;
	}

	public void setSXMoney(double SXMoney) {
		this.SXMoney = SXMoney;
	}

	private double AmountSum;

	public int getCouponSum() {
		return CouponSum;
	}

	public void setCouponSum(int couponSum) {
		CouponSum = couponSum;
	}

	private double NumberSum;
	private double SXMoney;
	private int CouponSum;

	public int getFriendSum() {
		return FriendSum;
	}

	public void setFriendSum(int friendSum) {
		FriendSum = friendSum;
	}

	private int FriendSum;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	/**
	 * Status is a raw int, and this class defines no constants or checks for its allowed values.
	 */
	private int Status;

	public String getJTProvinceName() {
		return JTProvinceName;
	}

	public void setJTProvinceName(String JTProvinceName) {
		this.JTProvinceName = JTProvinceName;
	}

	public String getJTCityName() {
		return JTCityName;
	}

	public void setJTCityName(String JTCityName) {
		this.JTCityName = JTCityName;
	}

	public String getJTDisName() {
		return JTDisName;
	}

	public void setJTDisName(String JTDisName) {
		this.JTDisName = JTDisName;
	}

	public String getGZProvinceName() {
		return GZProvinceName;
	}

	public void setGZProvinceName(String GZProvinceName) {
		this.GZProvinceName = GZProvinceName;
	}

	public String getGZCityName() {
		return GZCityName;
	}

	public void setGZCityName(String GZCityName) {
		this.GZCityName = GZCityName;
	}

	public String getGZDisName() {
		return GZDisName;
	}

	public void setGZDisName(String GZDisName) {
		this.GZDisName = GZDisName;
	}

	/**
	 * The JT name strings pair with JTProvinceID, JTCityID and JTDisID below. Setting an ID leaves
	 * its name unchanged, so code that changes a location must update both to keep them in step.
	 */
	private String JTProvinceName;
	private String JTCityName;
	private String JTDisName;

	/**
	 * The GZ names follow the same rule with GZProvinceID, GZCityID and GZDisID: each name and its
	 * ID are stored independently.
	 */
	private String GZProvinceName;
	private String GZCityName;
	private String GZDisName;

	public int getUID() {
		return UID;
	}

	public void setUID(int UID) {
		this.UID = UID;
	}

	/**
	 * CompanyName is typed Object, so the getter may return null, a String or any other object set
	 * earlier. Callers need an instanceof check or a cast before treating it as text.
	 */
	public Object getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(Object CompanyName) {
		this.CompanyName = CompanyName;
	}

	public String getHeadImg() {
		return HeadImg;
	}

	public void setHeadImg(String HeadImg) {
		this.HeadImg = HeadImg;
	}

	public String getEducationName() {
		return EducationName;
	}

	public void setEducationName(String EducationName) {
		this.EducationName = EducationName;
	}

	public String getInComeName() {
		return InComeName;
	}

	public void setInComeName(String InComeName) {
		this.InComeName = InComeName;
	}

	public String getOccupationName() {
		return OccupationName;
	}

	public void setOccupationName(String OccupationName) {
		this.OccupationName = OccupationName;
	}

	public String getTrueName() {
		return TrueName;
	}

	public void setTrueName(String TrueName) {
		this.TrueName = TrueName;
	}

	/**
	 * CardNo and Mobile are Strings, so leading zeros and any formatting survive exactly as given,
	 * with no validation applied.
	 */
	public String getCardNo() {
		return CardNo;
	}

	public void setCardNo(String CardNo) {
		this.CardNo = CardNo;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String NickName) {
		this.NickName = NickName;
	}

	public int getSex() {
		return Sex;
	}

	public void setSex(int Sex) {
		this.Sex = Sex;
	}

	/**
	 * Birthday is also typed Object, so no date type or format is enforced here.
	 */
	public Object getBirthday() {
		return Birthday;
	}

	public void setBirthday(Object Birthday) {
		this.Birthday = Birthday;
	}

	public int getJTProvinceID() {
		return JTProvinceID;
	}

	public void setJTProvinceID(int JTProvinceID) {
		this.JTProvinceID = JTProvinceID;
	}

	public int getJTCityID() {
		return JTCityID;
	}

	public void setJTCityID(int JTCityID) {
		this.JTCityID = JTCityID;
	}

	public int getJTDisID() {
		return JTDisID;
	}

	public void setJTDisID(int JTDisID) {
		this.JTDisID = JTDisID;
	}

	public int getGZProvinceID() {
		return GZProvinceID;
	}

	public void setGZProvinceID(int GZProvinceID) {
		this.GZProvinceID = GZProvinceID;
	}

	public int getGZCityID() {
		return GZCityID;
	}

	public void setGZCityID(int GZCityID) {
		this.GZCityID = GZCityID;
	}

	public int getGZDisID() {
		return GZDisID;
	}

	public void setGZDisID(int GZDisID) {
		this.GZDisID = GZDisID;
	}

	/**
	 * JTAddress and GZAddress are Object, while the matching province and city name fields are
	 * String. An address and its names are stored and updated separately.
	 */
	public Object getJTAddress() {
		return JTAddress;
	}

	public void setJTAddress(Object JTAddress) {
		this.JTAddress = JTAddress;
	}

	public int getInComeID() {
		return InComeID;
	}

	public void setInComeID(int InComeID) {
		this.InComeID = InComeID;
	}

	public int getEducationID() {
		return EducationID;
	}

	public void setEducationID(int EducationID) {
		this.EducationID = EducationID;
	}

	public Object getGZAddress() {
		return GZAddress;
	}

	public void setGZAddress(Object GZAddress) {
		this.GZAddress = GZAddress;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String Mobile) {
		this.Mobile = Mobile;
	}

	/**
	 * The int fields such as UID, Sex, InComeID and the location IDs default to 0, and the object
	 * fields default to null until set. A stored 0 therefore cannot be told apart from a value
	 * that was never set.
	 */
	private String CardNo;
	private String NickName;
	private String Mobile;
	private String HeadImg;
	private int InComeID;
	private Object Birthday;
	private int EducationID;
	private int Sex;
	private String EducationName;
	private String OccupationName;
	private int JTCityID;
	private int JTDisID;
	private int JTProvinceID;
	private String InComeName;
	private int GZProvinceID;
	private String TrueName;
	private int GZCityID;
	private int GZDisID;
	private Object JTAddress;
	private Object GZAddress;
	/**
	 * UID is the int returned by getUID, and nothing in this class ties it to Mobile or CardNo.
	 */
	private int UID;
	private Object CompanyName;
}
