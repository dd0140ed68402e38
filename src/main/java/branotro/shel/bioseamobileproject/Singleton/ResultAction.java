/*
 * Keeps the automatic results from a CalcActionsResult for later screens. setList swaps in the
 * list the response holds, and getInstance and getOurInstance return the same object.
 */
package branotro.shel.bioseamobileproject.Singleton;

import java.util.ArrayList;

import branotro.shel.bioseamobileproject.ClassService.Post.Automatic_result;
import branotro.shel.bioseamobileproject.ClassService.Post.CalcActionsResult;

public class ResultAction {

    private static final ResultAction ourInstance = new ResultAction();
    private ArrayList<Automatic_result> List = new ArrayList<>();

    public static ResultAction getOurInstance() {
        return ourInstance;
    }

    public ArrayList<Automatic_result> getList() {
        return List;
    }

    /**
     * The field is reassigned, not filled, so a list taken earlier from getList keeps its old
     * contents.
     */
    public void setList(CalcActionsResult calcActionsResult) {
        List = calcActionsResult.getListAutomatic();
    }

    public static ResultAction getInstance() {
        return ourInstance;
    }

    private ResultAction() {

    }
}
