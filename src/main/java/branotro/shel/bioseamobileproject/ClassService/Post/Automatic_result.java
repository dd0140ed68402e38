/*
 * Describes one item row: article, quantity and name, with its price and score and the catalog or
 * action it comes from, whose name is held in the single CatalogOrActionName field.
 * CalcActionsResult, CalkActions and CheckActionsResult all hold lists of this type.
 */
package branotro.shel.bioseamobileproject.ClassService.Post;

public class Automatic_result {
    /**
     * The four ints hold 0 when 0 is passed, while the boxed Price and Score below may hold null.
     */
    private int Article, Quantity, CatalogID, ActionID;
    private String NomenclatureName, CatalogOrActionName;
    private Double Price, Score;


    /**
     * The order is the four ints, then the two strings, then price and score. Swapping article and
     * quantity, or catalogID and actionID, still compiles because both are int, so argument
     * positions must match exactly.
     */
    public Automatic_result(int article, int quantity, int catalogID, int actionID, String nomenclatureName, String catalogOrActionName, Double price, Double score) {
        Article = article;
        Quantity = quantity;
        CatalogID = catalogID;
        ActionID = actionID;
        NomenclatureName = nomenclatureName;
        CatalogOrActionName = catalogOrActionName;
        Price = price;
        Score = score;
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

    public int getCatalogID() {
        return CatalogID;
    }

    public void setCatalogID(int catalogID) {
        CatalogID = catalogID;
    }

    public int getActionID() {
        return ActionID;
    }

    public void setActionID(int actionID) {
        ActionID = actionID;
    }

    public String getNomenclatureName() {
        return NomenclatureName;
    }

    public void setNomenclatureName(String nomenclatureName) {
        NomenclatureName = nomenclatureName;
    }

    public String getCatalogOrActionName() {
        return CatalogOrActionName;
    }

    public void setCatalogOrActionName(String catalogOrActionName) {
        CatalogOrActionName = catalogOrActionName;
    }

    public Double getPrice() {
        return Price;
    }

    public void setPrice(Double price) {
        Price = price;
    }

    public Double getScore() {
        return Score;
    }

    public void setScore(Double score) {
        Score = score;
    }
}
