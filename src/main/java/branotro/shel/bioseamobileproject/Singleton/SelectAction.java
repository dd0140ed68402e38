/*
 * Shares the selected getCalkActions entries. The list can be changed through the public field or
 * replaced by setListAction, and getInstance and getOurInstance return the same object.
 */
package branotro.shel.bioseamobileproject.Singleton;

import java.util.ArrayList;

import branotro.shel.bioseamobileproject.ClassService.Post.getCalkActions;

public class SelectAction {

    private static final SelectAction ourInstance = new SelectAction();
    public ArrayList<getCalkActions> ListAction = new ArrayList<>();

    public static SelectAction getOurInstance() {
        return ourInstance;
    }

    public ArrayList<getCalkActions> getListAction() {
        return ListAction;
    }

    public void setListAction(ArrayList<getCalkActions> listAction) {
        ListAction = listAction;
    }

    public static SelectAction getInstance() {
        return ourInstance;
    }

    private SelectAction() {
    }
}
