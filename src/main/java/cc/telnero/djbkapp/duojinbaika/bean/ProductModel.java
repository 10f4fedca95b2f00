/*
 * Mutable, serializable holder for one product model's values: an ID and a Model string, int money
 * fields (DJMoney, FJMoney, YFKMoney, SXMoney, XJMoney), a double Money, Day, ImgUrl, Status, Sort
 * and IsDefault, plus six int ID fields that start at 0. Values enter and leave only through the
 * getters and setters, none of which checks its input. cloneEntity builds a fresh instance from a
 * chosen subset of these fields, so code that copies a model must know which values survive the
 * copy.
 */
package cc.telnero.djbkapp.duojinbaika.bean;

import java.io.Serializable;

public class ProductModel implements Serializable {

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    private int ID;

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    private String Model;

    /**
     * DJMoney and the other money fields from here to XJMoney are ints, so each setter takes whole
     * numbers only, and a computed amount such as 9.5 must be cast or rounded by the caller before
     * it can be stored.
     */
    public int getDJMoney() {
        return DJMoney;
    }

    public void setDJMoney(int DJMoney) {
        this.DJMoney = DJMoney;
    }

    private int DJMoney;

    public int getFJMoney() {
        return FJMoney;
    }

    public void setFJMoney(int FJMoney) {
        this.FJMoney = FJMoney;
    }

    private int FJMoney;

    public int getYFKMoney() {
        return YFKMoney;
    }

    public void setYFKMoney(int YFKMoney) {
        this.YFKMoney = YFKMoney;
    }

    private int YFKMoney;

    public int getSXMoney() {
        return SXMoney;
    }

    public void setSXMoney(int SXMoney) {
        this.SXMoney = SXMoney;
    }

    private int SXMoney;

    public int getXJMoney() {
        return XJMoney;
    }

    public void setXJMoney(int XJMoney) {
        this.XJMoney = XJMoney;
    }

    private int XJMoney;

    public int getDay() {
        return Day;
    }

    public void setDay(int day) {
        Day = day;
    }

    private int Day;

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    private String ImgUrl;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    private int Status;

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    private int Sort;

    public int getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(int isDefault) {
        IsDefault = isDefault;
    }

    private int IsDefault;

    public int getChengSeId() {
        return chengSeId;
    }

    public void setChengSeId(int chengSeId) {
        this.chengSeId = chengSeId;
    }

    /**
     * The explicit = 0 matches Java's default for int, so chengSeId, yanSeId, rongLiangId,
     * wangLuoId, quDaoId and isBaoXiu all read 0 until a setter runs, and 0 cannot be told apart
     * from a value that was never set.
     */
    private int chengSeId = 0;

    public int getYanSeId() {
        return yanSeId;
    }

    public void setYanSeId(int yanSeId) {
        this.yanSeId = yanSeId;
    }

    private int yanSeId = 0;

    public int getRongLiangId() {
        return rongLiangId;
    }

    public void setRongLiangId(int rongLiangId) {
        this.rongLiangId = rongLiangId;
    }

    private int rongLiangId = 0;

    public int getWangLuoId() {
        return wangLuoId;
    }

    public void setWangLuoId(int wangLuoId) {
        this.wangLuoId = wangLuoId;
    }

    private int wangLuoId = 0;

    public int getQuDaoId() {
        return quDaoId;
    }

    public void setQuDaoId(int quDaoId) {
        this.quDaoId = quDaoId;
    }

    private int quDaoId = 0;

    public int getIsBaoXiu() {
        return isBaoXiu;
    }

    public void setIsBaoXiu(int isBaoXiu) {
        this.isBaoXiu = isBaoXiu;
    }

    private int isBaoXiu = 0;

    /**
     * Money is the only double among the amounts, so it keeps fractions that the int money fields
     * cannot hold.
     */
    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    private double Money;

    /**
     * Returns a new instance that carries only Model, Money, YFKMoney, DJMoney, ImgUrl, ID, Sort
     * and Status. FJMoney, SXMoney, XJMoney, Day, IsDefault and the six ID fields keep their
     * defaults (0) in the copy. For example, a source with Day 30 and yanSeId 4 yields a copy
     * whose getDay() and getYanSeId() both return 0. The String fields are assigned by reference,
     * so the copy points at the same String objects as the source.
     */
    public ProductModel cloneEntity(){
        ProductModel productModel=new ProductModel();
        productModel.setModel(getModel());
        productModel.setMoney(getMoney());
        productModel.setYFKMoney(getYFKMoney());
        productModel.setDJMoney(getDJMoney());
        productModel.setImgUrl(getImgUrl());
        productModel.setID(getID());
        productModel.setSort(getSort());
        productModel.setStatus(getStatus());
        return productModel;
    }
}
