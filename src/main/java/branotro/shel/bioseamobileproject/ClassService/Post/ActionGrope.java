/*
 * Groups the ActionGropeData entries of one action under that action's ID, type and Rezerv1.
 * CheckActionsResult carries a list of these.
 */
package branotro.shel.bioseamobileproject.ClassService.Post;

import java.util.ArrayList;

public class ActionGrope {
    private int  ActionID, Rezerv1, ActionType;
    private ArrayList<ActionGropeData> ListAction = new ArrayList<>();

    public ActionGrope(int actionID, int rezerv1, int actionType, ArrayList<ActionGropeData> listAction) {
        ActionID = actionID;
        Rezerv1 = rezerv1;
        ActionType = actionType;
        // The list reference is stored, not copied, and it replaces the empty list from the field
        // initializer, so passing null leaves ListAction null.
        ListAction = listAction;
    }

    public int getActionType() {
        return ActionType;
    }

    public void setActionType(int actionType) {
        ActionType = actionType;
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

    public ArrayList<ActionGropeData> getListAction() {
        return ListAction;
    }

    public void setListAction(ArrayList<ActionGropeData> listAction) {
        ListAction = listAction;
    }
}
