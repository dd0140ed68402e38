/*
 * Holds a store's title, address and phone as strings set by the constructor or setters.
 */
package branotro.shel.bioseamobileproject.Class;

/**
 * Класс данных , ItemList [Магазины]
 */
public class BureaClass {
    /**
     * These fields are package-private, so other classes in this package can read and write them
     * without the setters.
     */
    String Title;
    String Adres;
    String Phone;

    public BureaClass(String title, String adres, String phone) {
        Title = title;
        Adres = adres;
        Phone = phone;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getAdres() {
        return Adres;
    }

    public void setAdres(String adres) {
        Adres = adres;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }
}
