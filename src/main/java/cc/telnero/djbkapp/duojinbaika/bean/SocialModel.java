/*
 * Serializable holder for one social contact entry: the int fields MemberID, PropertyID,
 * ProParamID and ID, plus the Name, Mobile, ProRelation, ParamRelation, qq and wechat strings.
 * toString renders seven of these as a JSON-shaped string and leaves out ID, qq and wechat.
 */
package cc.telnero.djbkapp.duojinbaika.bean;

import java.io.Serializable;

public class SocialModel implements Serializable {

	private int MemberID;

	public int getMemberID() {
		return MemberID;
	}

	public void setMemberID(int memberID) {
		MemberID = memberID;
	}

	public int getPropertyID() {
		return PropertyID;
	}

	public void setPropertyID(int propertyID) {
		PropertyID = propertyID;
	}

	public int getProParamID() {
		return ProParamID;
	}

	public void setProParamID(int proParamID) {
		ProParamID = proParamID;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getProRelation() {
		return ProRelation;
	}

	public void setProRelation(String proRelation) {
		ProRelation = proRelation;
	}

	public String getParamRelation() {
		return ParamRelation;
	}

	public void setParamRelation(String paramRelation) {
		ParamRelation = paramRelation;
	}

	/**
	 * %s wraps every value in double quotes, ints included. So MemberID 12 becomes
	 * "MemberID":"12", and a null Name becomes "Name":"null" rather than a JSON null.
	 */
	@Override
	public String toString() {
		return String.format("{\"MemberID\":\"%s\",\"PropertyID\":\"%s\",\"ProParamID\":\"%s\",\"Name\":\"%s\",\"Mobile\":\"%s\",\"ProRelation\":\"%s\",\"ParamRelation\":\"%s\"}", MemberID, PropertyID, ProParamID, Name, Mobile,
				ProRelation, ParamRelation);
	}

	private int PropertyID;
	private int ProParamID;
	private String Name;
	private String Mobile;
	private String ProRelation;
	private String ParamRelation;
	private int ID;
	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	/**
	 * qq and wechat use lower-case names, unlike the other fields, and they do not appear in the
	 * toString output.
	 */
	private String qq;
	private String wechat;

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getWechat() {
		return wechat;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}
}
