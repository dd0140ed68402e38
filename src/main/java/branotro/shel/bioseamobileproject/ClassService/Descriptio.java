/*
 * Holds the text for one article: its int article number plus description, application and
 * composition strings.
 */
package branotro.shel.bioseamobileproject.ClassService;

public class Descriptio {
    private int Article;
    private String Description;
    private String Application;
    private String Composition;

    /**
     * The three trailing String parameters are description, application and composition, in that
     * order. Because they share a type, swapping them compiles without error and stores text in
     * the wrong field, and null strings are accepted.
     */
    public Descriptio(int article, String description, String application, String composition) {
        Article = article;
        Description = description;
        Application = application;
        Composition = composition;
    }

    public int getArticle() {
        return Article;
    }

    public void setArticle(int article) {
        Article = article;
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
