/*
 * Pairs a Condition string with a Types string, set by the constructor and replaceable through
 * setters.
 */
package branotro.shel.bioseamobileproject.ClassService.Post;

public class ShowDeliveryClass {

    /**
     * These are protected rather than private, so subclasses and classes in this package can read
     * them directly.
     */
    protected String Condition;
    protected String Types;

    public ShowDeliveryClass(String condition, String types) {
        Condition = condition;
        Types = types;
    }

    public String getCondition() {
        return Condition;
    }

    public void setCondition(String condition) {
        Condition = condition;
    }

    public String getTypes() {
        return Types;
    }

    public void setTypes(String types) {
        Types = types;
    }
}
