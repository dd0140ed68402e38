/*
 * Describes one nomenclature entry: its article number, three prices, scores, image, name, several
 * boolean flags, a catalog id and a linked id, a date string and an action string. All are given
 * to a sixteen-argument constructor and can then be read and changed through accessors. Nothing
 * validates or derives one value from another.
 */
package branotro.shel.bioseamobileproject.ClassService;

public class Nomenclature {
    protected int Article;
    /**
     * The four Double fields are boxed, so any of them may be null, and unboxing a null one in
     * arithmetic throws NullPointerException.
     */
    protected Double DistributorPrice;
    protected Double BlackPrice;
    protected Double CatalogPrice;
    protected Double Scores;
    protected String Image;
    protected String Name;
    protected boolean isNew;
    protected boolean isSail;
    protected boolean NotSaledInPresent;
    protected int CatalogID;
    protected int NameLinedID;
    protected boolean ShowInLK;
    protected String Date;
    protected boolean IsBAD;
    protected String Action;


    /**
     * Arguments must follow the field order exactly. Several runs share a type (the four Doubles,
     * isNew and isSail, catalogID and nameLinedID), so a misplaced argument compiles without error
     * and silently lands in the wrong field.
     */
    public Nomenclature(int article, Double distributorPrice, Double blackPrice, Double catalogPrice, Double scores, String image, String name, boolean isNew, boolean isSail, boolean notSaledInPresent, int catalogID, int nameLinedID, boolean showInLK, String date, boolean isBAD, String action) {
        Article = article;
        DistributorPrice = distributorPrice;
        BlackPrice = blackPrice;
        CatalogPrice = catalogPrice;
        Scores = scores;
        Image = image;
        Name = name;
        // The this. prefix is needed because the parameters isNew and isSail share the fields'
        // names; without it the fields would stay false.
        this.isNew = isNew;
        this.isSail = isSail;
        NotSaledInPresent = notSaledInPresent;
        CatalogID = catalogID;
        NameLinedID = nameLinedID;
        ShowInLK = showInLK;
        Date = date;
        IsBAD = isBAD;
        Action = action;
    }

    /**
     * The accessors for the IsBAD field are named isBAD and setBAD rather than after the field.
     */
    public boolean isBAD() {
        return IsBAD;
    }

    public void setBAD(boolean BAD) {
        IsBAD = BAD;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public boolean isNotSaledInPresent() {
        return NotSaledInPresent;
    }

    public void setNotSaledInPresent(boolean notSaledInPresent) {
        NotSaledInPresent = notSaledInPresent;
    }

    public Double getDistributorPrice() {
        return DistributorPrice;
    }

    public void setDistributorPrice(Double distributorPrice) {
        DistributorPrice = distributorPrice;
    }

    public Double getBlackPrice() {
        return BlackPrice;
    }

    public void setBlackPrice(Double blackPrice) {
        BlackPrice = blackPrice;
    }

    public Double getCatalogPrice() {
        return CatalogPrice;
    }

    public void setCatalogPrice(Double catalogPrice) {
        CatalogPrice = catalogPrice;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public boolean isShowInLK() {
        return ShowInLK;
    }

    public void setShowInLK(boolean showInLK) {
        ShowInLK = showInLK;
    }

    public int getArticle() {
        return Article;
    }

    public void setArticle(int article) {
        Article = article;
    }

    /**
     * getPrice and setPrice read and write DistributorPrice, making them aliases of
     * getDistributorPrice and setDistributorPrice; changing the price through either pair changes
     * both.
     */
    public Double getPrice() {
        return DistributorPrice;
    }

    public int getCatalogID() {
        return CatalogID;
    }

    public void setCatalogID(int catalogID) {
        CatalogID = catalogID;
    }

    public void setPrice(Double price) {
        DistributorPrice = price;
    }

    public Double getScores() {
        return Scores;
    }

    public void setScores(Double scores) {
        Scores = scores;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * The method isNew() shares its name with the isNew field, which Java allows because methods
     * and fields live in separate namespaces.
     */
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public boolean isSail() {
        return isSail;
    }

    public void setSail(boolean sail) {
        isSail = sail;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public int getNameLinedID() {
        return NameLinedID;
    }

    public void setNameLinedID(int nameLinedID) {
        NameLinedID = nameLinedID;
    }
}
