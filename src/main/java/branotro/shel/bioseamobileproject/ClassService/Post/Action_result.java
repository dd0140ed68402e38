/*
 * Names a set of Action objects and exposes them through ParentListItem, so the action list also
 * serves as the child list of one parent entry.
 */
package branotro.shel.bioseamobileproject.ClassService.Post;

import java.util.ArrayList;
import java.util.List;

import branotro.shel.bioseamobileproject.Adapter.InfoProductDescription.ParentListItem;

public class Action_result implements ParentListItem {
    private ArrayList<Action> ListAction = new ArrayList<>();
    private String ActionName;

    public Action_result(String actionName, ArrayList<Action> listAction) {
        ActionName = actionName;
        ListAction = listAction;
    }

    public String getActionName() {
        return ActionName;
    }

    public void setActionName(String actionName) {
        ActionName = actionName;
    }

    public ArrayList<Action> getListAction() {
        return ListAction;
    }

    public void setListAction(ArrayList<Action> listAction) {
        ListAction = listAction;
    }


    @Override
    public List<?> getChildItemList() {
        // Returns the same list object held in ListAction, so setListAction changes the children
        // reported here.
        return ListAction;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Reports false for every instance, whatever the list holds.
        return false;
    }
}
