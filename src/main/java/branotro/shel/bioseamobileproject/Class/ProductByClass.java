/*
 * Holds one product row: name, article number, three prices and points as strings, an image key, a
 * currency, the new, sale, open and BAD flags, and a red label text. The twelve-argument
 * constructor sets everything except open. The three-argument one sets only name, article number
 * and image, leaving the other strings null and the flags false.
 */
package branotro.shel.bioseamobileproject.Class;

/**
 * Класс данных , для парсинга данных для ItemList, [ Products ]
 */
public class ProductByClass {

    private String Name;//Название
    private String Art;//Артикул
    /**
     * Prices are kept as strings, so callers must parse them before any arithmetic.
     */
    private String DistributorPrice;//Цена для руководителя , Цена для дистрибютера
    private String BlackPrice;//Специальная цена
    private String CatalogPrice;//Цена каталога

    private String Bal;
    private String image;
    private boolean isNew;
    private boolean isSail;


    /**
     * This name starts with a Cyrillic С, so the field, its getter and its setter must be typed
     * with that letter, and a Latin C names a different member.
     */
    private String Сurrency;//Валюта

    public String getСurrency() {
        return Сurrency;
    }

    public void setСurrency(String сurrency) {
        Сurrency = сurrency;
    }

    /**
     * Neither constructor sets this, so it starts false until setOpen is called.
     */
    private boolean open;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    private boolean IsBAD;

    public boolean isBAD() {
        return IsBAD;
    }

    public void setBAD(boolean BAD) {
        IsBAD = BAD;
    }

    private String Action;// Надпись красная

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    /**
     * DistProd, SpecProd and CatalogProd go to the distributor, special (BlackPrice) and catalog
     * prices in that order. curr goes to the currency field.
     */
    public ProductByClass(String name, String art, String DistProd, String SpecProd, String CatalogProd, String bal, String image, String curr, boolean New, boolean Sail, boolean BAD, String Action) {
        Name = name;
        Art = art;
        DistributorPrice = DistProd;
        BlackPrice = SpecProd;
        CatalogPrice = CatalogProd;
        Bal = bal;
        this.image = image;
        Сurrency = curr;
        this.isNew = New;
        this.isSail = Sail;
        this.IsBAD = BAD;
        this.Action = Action;
    }

    /**
     * Leaves the prices, points, currency and label null and all four flags false.
     */
    public ProductByClass(String name, String art, String image) {
        Name = name;
        Art = art;
        this.image = image;
    }

    public String getDistributorPrice() {
        return DistributorPrice;
    }

    public void setDistributorPrice(String distributorPrice) {
        DistributorPrice = distributorPrice;
    }

    public String getBlackPrice() {
        return BlackPrice;
    }

    public void setBlackPrice(String blackPrice) {
        BlackPrice = blackPrice;
    }

    public String getCatalogPrice() {
        return CatalogPrice;
    }

    public void setCatalogPrice(String catalogPrice) {
        CatalogPrice = catalogPrice;
    }


    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }


    public String getArt() {
        return Art;
    }

    public void setArt(String art) {
        Art = art;
    }

    public String getBal() {
        return Bal;
    }

    public void setBal(String bal) {
        Bal = bal;
    }


    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }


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
}
