/*
 * Mutable data holder for one help entry. It holds ids, a title, body contents, publish and
 * ordering values, an add time, a view count and several Object-typed slots. Fields are only read
 * and written through plain getters and setters. Nothing here orders entries by Sort or filters
 * them by IsPublish.
 */
package cc.telnero.djbkapp.duojinbaika.bean;

public class HelpItem {

    private int ID;
    private int CategoriesID;
    private String Title;
    /**
     * These fields are declared Object, so whatever value is set comes back as Object and is null
     * until set. Code that reads them must check the runtime type before use.
     */
    private Object Coverimage;
    /**
     * The spelling Soruce is part of the member names. Renaming the field means renaming getSoruce
     * and setSoruce for every caller.
     */
    private Object Soruce;
    private Object Author;
    private String Contents;
    /**
     * IsPublish and IsTui are ints, not booleans, so callers compare int values rather than test
     * true or false.
     */
    private int IsPublish;
    private int IsTui;
    private int Sort;
    /**
     * AddTime is kept as the String it was set to; no date parsing or format check happens here.
     */
    private String AddTime;
    private int AddUserId;
    private int ViewCount;
    private Object SEOTitle;
    private Object SEOKeyWords;
    private Object SEODescription;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getCategoriesID() {
        return CategoriesID;
    }

    public void setCategoriesID(int CategoriesID) {
        this.CategoriesID = CategoriesID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public Object getCoverimage() {
        return Coverimage;
    }

    public void setCoverimage(Object Coverimage) {
        this.Coverimage = Coverimage;
    }

    public Object getSoruce() {
        return Soruce;
    }

    public void setSoruce(Object Soruce) {
        this.Soruce = Soruce;
    }

    public Object getAuthor() {
        return Author;
    }

    public void setAuthor(Object Author) {
        this.Author = Author;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public int getIsPublish() {
        return IsPublish;
    }

    public void setIsPublish(int IsPublish) {
        this.IsPublish = IsPublish;
    }

    public int getIsTui() {
        return IsTui;
    }

    public void setIsTui(int IsTui) {
        this.IsTui = IsTui;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public int getAddUserId() {
        return AddUserId;
    }

    public void setAddUserId(int AddUserId) {
        this.AddUserId = AddUserId;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int ViewCount) {
        this.ViewCount = ViewCount;
    }

    public Object getSEOTitle() {
        return SEOTitle;
    }

    public void setSEOTitle(Object SEOTitle) {
        this.SEOTitle = SEOTitle;
    }

    public Object getSEOKeyWords() {
        return SEOKeyWords;
    }

    public void setSEOKeyWords(Object SEOKeyWords) {
        this.SEOKeyWords = SEOKeyWords;
    }

    public Object getSEODescription() {
        return SEODescription;
    }

    public void setSEODescription(Object SEODescription) {
        this.SEODescription = SEODescription;
    }
}
