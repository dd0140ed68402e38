/*
 * Mutable holder for one order line: article, unit price and score, quantity, their totals,
 * catalog ID and ActionID. Totals are stored as passed, and nothing here derives them from the
 * unit values and Quantity. Changing Quantity through its setter leaves PriceTotal and ScoreTotal
 * as they were.
 */
package branotro.shel.bioseamobileproject.ClassService.Post;

public class OrderDistribItems {

    private int Article, Quantity, CatalogID, ActionID;
    /**
     * These are boxed Doubles, so the constructors accept null for any of them.
     */
    private Double PriceOne, ScoreOne, PriceTotal, ScoreTotal;

    /**
     * Full form, used when the line carries an ActionID.
     */
    public OrderDistribItems(int article, Double priceOne, Double scoreOne, int quantity,
                             Double priceTotal, Double scoreTotal, int catalogID, int actionID) {
        Article = article;
        PriceOne = priceOne;
        ScoreOne = scoreOne;
        Quantity = quantity;
        PriceTotal = priceTotal;
        ScoreTotal = scoreTotal;
        CatalogID = catalogID;
        ActionID = actionID;
    }

    /**
     * This seven-argument form leaves ActionID at the int default 0, which getActionID then
     * returns.
     */
    public OrderDistribItems(int article, Double priceOne, Double scoreOne, int quantity, Double priceTotal, Double scoreTotal, int catalogID) {
        Article = article;
        PriceOne = priceOne;
        ScoreOne = scoreOne;
        Quantity = quantity;
        PriceTotal = priceTotal;
        ScoreTotal = scoreTotal;
        CatalogID = catalogID;
    }

    public int getArticle() {
        return Article;
    }

    public void setArticle(int article) {
        Article = article;
    }

    public Double getPriceOne() {
        return PriceOne;
    }

    public void setPriceOne(Double priceOne) {
        PriceOne = priceOne;
    }

    public Double getScoreOne() {
        return ScoreOne;
    }

    public void setScoreOne(Double scoreOne) {
        ScoreOne = scoreOne;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    /**
     * A caller with PriceOne 2.5 and Quantity 4 must pass or set PriceTotal 10.0 itself.
     */
    public Double getPriceTotal() {
        return PriceTotal;
    }

    public void setPriceTotal(Double priceTotal) {
        PriceTotal = priceTotal;
    }

    public Double getScoreTotal() {
        return ScoreTotal;
    }

    public void setScoreTotal(Double scoreTotal) {
        ScoreTotal = scoreTotal;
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
}
