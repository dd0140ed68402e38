/*
 * Pairs an int article number with an action string in a plain holder whose values come from the
 * constructor and can be replaced by the setters.
 */
package branotro.shel.bioseamobileproject.ClassService;

public class Action {
    private int Article;
    private String Action;

    public Action(int article, String action) {
        Article = article;
        Action = action;
    }

    public int getArticle() {
        return Article;
    }

    public void setArticle(int article) {
        Article = article;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }
}
