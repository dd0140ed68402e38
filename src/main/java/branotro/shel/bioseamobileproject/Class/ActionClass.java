/*
 * Holds a promotion item's name, points and price in plain fields with getters and setters.
 */
package branotro.shel.bioseamobileproject.Class;

/**
 * Класс данных , ItemList [Акции]
 */
public class ActionClass {


    private String Name;// Название
    private int Point;// Баллы
    private int Price;// Цена

    /**
     * Because this constructor is protected, only classes in this package or subclasses can create
     * instances.
     */
    protected ActionClass(String name, int points, int price) {
        Name = name;
        Point = points;
        Price = price;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getName() {
        return Name;
    }

    public void setPoints(int points) {
        Point = points;
    }

    public int getPoints() {
        return Point;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public int getPrice() {
        return Price;
    }
}
