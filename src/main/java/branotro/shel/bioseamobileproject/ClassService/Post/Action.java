/*
 * Holds one promotional line: an item article with its quantity and name, the action and group it
 * belongs to, and boxed price, score, order sum and selection flag. The eleven-argument
 * constructor fills every field at once, and each field has a plain getter and setter that reads
 * or writes it without checks. Action_result keeps lists of these objects in its ListAction.
 */
package branotro.shel.bioseamobileproject.ClassService.Post;

public class Action {
    /**
     * The int fields are primitives and can never be null, unlike the Double and Boolean fields
     * below, which store whatever is passed, null included.
     */
    private int  ActionID, Article, Quantity, ActionType, Group, Rezerv1;
    private String NomenclatureName;
    /**
     * A null stored here is returned as-is, and unboxing it to double throws a
     * NullPointerException.
     */
    private Double ActionPrice, ActionScore, OrderSum;
    private Boolean Select;


    /**
     * Six ints come first, so swapping article and quantity, or any other two of them, compiles
     * without error.
     */
    public Action(int actionID, int article, int quantity, int actionType, int group, int rezerv1, String nomenclatureName, Double actionPrice, Double actionScore, Double orderSum, Boolean select) {
        ActionID = actionID;
        Article = article;
        Quantity = quantity;
        ActionType = actionType;
        Group = group;
        Rezerv1 = rezerv1;
        NomenclatureName = nomenclatureName;
        ActionPrice = actionPrice;
        ActionScore = actionScore;
        OrderSum = orderSum;
        Select = select;
    }

    public int getRezerv1() {
        return Rezerv1;
    }

    public void setRezerv1(int rezerv1) {
        Rezerv1 = rezerv1;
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

    public int getActionType() {
        return ActionType;
    }

    public void setActionType(int actionType) {
        ActionType = actionType;
    }

    public int getGroup() {
        return Group;
    }

    public void setGroup(int group) {
        Group = group;
    }

    public String getNomenclatureName() {
        return NomenclatureName;
    }

    public void setNomenclatureName(String nomenclatureName) {
        NomenclatureName = nomenclatureName;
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

    public Double getOrderSum() {
        return OrderSum;
    }

    public void setOrderSum(Double orderSum) {
        OrderSum = orderSum;
    }

    /**
     * Returns the boxed Boolean; testing it directly in a condition unboxes it and throws on null.
     */
    public Boolean getSelect() {
        return Select;
    }

    public void setSelect(Boolean select) {
        Select = select;
    }
}
