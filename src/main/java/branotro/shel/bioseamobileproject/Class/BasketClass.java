/*
 * Holds one basket line: article number, name, count, unit, three prices, points and a flag. It is
 * built by an empty constructor, by a field-by-field constructor with or without the flag, or by a
 * copy constructor. The eight-argument and empty constructors leave the flag null, so getBad then
 * returns null.
 */
package branotro.shel.bioseamobileproject.Class;

/**
 * Класс данных , для парсинга данных ItemList, [Корзина]
 */
public class BasketClass {
    private int Art;
    private String Name;
    /**
     * A primitive int, so it is 0 rather than null after the empty constructor.
     */
    private int Count;
    /**
     * Prices and points are boxed Doubles and can be null, and unboxing a null one throws
     * NullPointerException.
     */
    private Double DistributorPrice;
    private Double BlackPrice;
    private Double CatalogPrice;
    private Double Point;
    private String unit;
    private Boolean isBad;


    /**
     * Copies every value from bc, and a null bc throws NullPointerException at the first getter.
     * Double, String and Boolean are immutable, so setters on the copy never change the source.
     */
    public BasketClass(BasketClass bc) {
        Name = bc.getName();
        Count = bc.getCount();
        unit = bc.getUnit();
        Art = bc.getArt();
        DistributorPrice = bc.getDistributorPrice();
        BlackPrice = bc.getBlackPrice();
        CatalogPrice = bc.getCatalogPrice();
        Point = bc.getPoint();
        unit = bc.getUnit();
        // Reads the private field directly, which Java allows within the same class.
        isBad = bc.isBad;
    }

    /**
     * Leaves every object field null and Art and Count at 0 until setters fill them.
     */
    public BasketClass() {

    }

    public BasketClass(int art, String name, int count, Double distributorPrice, Double blackPrice, Double catalogPrice, Double point, String unit, Boolean isBad) {
        Art = art;
        Name = name;
        Count = count;
        DistributorPrice = distributorPrice;
        BlackPrice = blackPrice;
        CatalogPrice = catalogPrice;
        Point = point;
        this.unit = unit;
        this.isBad = isBad;
    }

    public BasketClass(int art, String name, int count, Double distributorPrice, Double blackPrice, Double catalogPrice, Double point, String unit) {
        Art = art;
        Name = name;
        Count = count;
        DistributorPrice = distributorPrice;
        BlackPrice = blackPrice;
        CatalogPrice = catalogPrice;
        Point = point;
        this.unit = unit;
    }

    public Boolean getBad() {
        return isBad;
    }

    public void setBad(Boolean bad) {
        isBad = bad;
    }

    public String getUnit() {
        return unit;
    }

    public void setCount(int count) {
        Count = count;
    }

    public int getCount() {
        return Count;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getName() {
        return Name;
    }

    public void setArt(int art) {
        Art = art;
    }

    public int getArt() {
        return Art;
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

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setPoint(Double point) {
        Point = point;
    }

    public Double getPoint() {
        return Point;
    }
}
