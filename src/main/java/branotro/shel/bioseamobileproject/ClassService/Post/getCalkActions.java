/*
 * Holds one action line: ActionID, Article, Quantity, and the action's price and score. All are
 * stored exactly as the constructor or setters receive them, with no checks.
 */
package branotro.shel.bioseamobileproject.ClassService.Post;

public class getCalkActions {

    private int ActionID, Article, Quantity;
    /**
     * These are boxed Doubles, so either can be null; nothing here multiplies them by Quantity.
     */
    private Double ActionPrice, ActionScore;

    /**
     * The only constructor, and it needs all five values; there is no empty form.
     */
    public getCalkActions(int actionID, int article, int quantity, Double actionPrice, Double actionScore) {
        ActionID = actionID;
        Article = article;
        Quantity = quantity;
        ActionPrice = actionPrice;
        ActionScore = actionScore;
    }

    public int getActionID() {
        return ActionID;
    }

    public void setActionID(int actionID) {
        ActionID = actionID;
    }

    public int getArticle() {
        return Article;
    }

    public void setArticle(int article) {
        Article = article;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public Double getActionPrice() {
        return ActionPrice;
    }

    public void setActionPrice(Double actionPrice) {
        ActionPrice = actionPrice;
    }

    public Double getActionScore() {
        return ActionScore;
    }

    public void setActionScore(Double actionScore) {
        ActionScore = actionScore;
    }
}
