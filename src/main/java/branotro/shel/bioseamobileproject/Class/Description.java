/*
 * Holds three texts of a product description, its description, application and composition, set by
 * the constructor or setters. This is not the Description type that InfoViewHolder binds, which
 * resolves to the one in the adapter package.
 */
package branotro.shel.bioseamobileproject.Class;

/**
 * Класс данных , для парсинга данных для ItemList, [Описание товара]
 */
public class Description {

    private String Description;
    private String Application;
    private String Composition;

    /**
     * The three strings are stored in the order given, and a call that swaps two of them still
     * compiles.
     */
    public Description(String description, String application, String composition) {
        Description = description;
        Application = application;
        Composition = composition;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getApplication() {
        return Application;
    }

    public void setApplication(String application) {
        Application = application;
    }

    public String getComposition() {
        return Composition;
    }

    public void setComposition(String composition) {
        Composition = composition;
    }
}
