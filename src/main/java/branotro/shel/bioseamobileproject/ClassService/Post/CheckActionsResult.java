/*
 * Holds three lists side by side: Automatic_result rows, Action_result groups (each a named list
 * of Action) and ActionGrope entries. The constructor takes them in that order and stores each
 * reference as given, replacing the empty initial lists.
 */
package branotro.shel.bioseamobileproject.ClassService.Post;

import java.util.ArrayList;

public class CheckActionsResult {
    private ArrayList<Automatic_result> ListAutomatic = new ArrayList<>();
    private ArrayList<Action_result> ListAction = new ArrayList<>();
    private ArrayList<ActionGrope> ListGrope = new ArrayList<>();

    public CheckActionsResult(ArrayList<Automatic_result> listAutomatic, ArrayList<Action_result> listAction, ArrayList<ActionGrope> listGrope) {
        ListAutomatic = listAutomatic;
        ListAction = listAction;
        ListGrope = listGrope;
    }

    /**
     * getListAction and getListActionResult, with their setters, reach the same ListAction field,
     * so either pair reads and replaces the same list.
     */
    public ArrayList<Action_result> getListAction() {
        return ListAction;
    }

    public void setListAction(ArrayList<Action_result> listAction) {
        ListAction = listAction;
    }

    public ArrayList<ActionGrope> getListGrope() {
        return ListGrope;
    }

    public void setListGrope(ArrayList<ActionGrope> listGrope) {
        ListGrope = listGrope;
    }

    public ArrayList<Automatic_result> getListAutomatic() {
        return ListAutomatic;
    }

    public void setListAutomatic(ArrayList<Automatic_result> listAutomatic) {
        ListAutomatic = listAutomatic;
    }

    public ArrayList<Action_result> getListActionResult() {
        return ListAction;
    }

    public void setListActionResult(ArrayList<Action_result> listAction) {
        ListAction = listAction;
    }
}
