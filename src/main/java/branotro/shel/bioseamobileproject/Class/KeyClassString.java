/*
 * Holds one service answer entry whose title is a string rather than an int, with a string value
 * and an optional percentage. The two-argument constructor leaves ServicePercent null, and the
 * three-argument one sets it.
 */
package branotro.shel.bioseamobileproject.Class;

/**
 * Класс данных , для парсинга данных для ItemList, [Описание товара]
 */
public class KeyClassString {

    private String Titl;//Ответа Сервиса , Название
    private String Element;//Ответа Сервиса , Значение

    public KeyClassString(String titl, String element) {
        Titl = titl;
        Element = element;
    }

    /**
     * The only constructor that sets ServicePercent.
     */
    public KeyClassString(String titl, String element, Double servicePercent) {
        Titl = titl;
        Element = element;
        ServicePercent = servicePercent;
    }

    public Double getServicePercent() {
        return ServicePercent;
    }

    public void setServicePercent(Double servicePercent) {
        ServicePercent = servicePercent;
    }

    /**
     * A boxed Double that is null after the two-argument constructor, and unboxing it then throws
     * NullPointerException.
     */
    private Double ServicePercent; //Ответа Сервиса , %

    public String getTitl() {
        return Titl;
    }

    public void setTitl(String titl) {
        Titl = titl;
    }

    public String getElement() {
        return Element;
    }

    public void setElement(String element) {
        Element = element;
    }

}
