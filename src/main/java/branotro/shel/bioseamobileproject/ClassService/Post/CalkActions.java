/*
 * Gathers getCalkActions entries for one distributor number, plus a separate list of
 * Automatic_result rows. It has no explicit constructor, so it starts with both lists empty and
 * DistributorNumber at 0.
 */
package branotro.shel.bioseamobileproject.ClassService.Post;

import java.util.ArrayList;

public class CalkActions {
    private int DistributorNumber;
    private ArrayList<getCalkActions> ListAction = new ArrayList<>();
    private ArrayList<Automatic_result> ListAutomatic = new ArrayList<>();


    public int getDistributorNumber() {
        return DistributorNumber;
    }

    public void setDistributorNumber(int distributorNumber) {
        DistributorNumber = distributorNumber;
    }

    /**
     * Appends to whatever list ListAction currently holds, so after setListAction it adds to the
     * caller's list, and after setListAction(null) it throws a NullPointerException.
     */
    public void AddEl(getCalkActions calkActions) {
        ListAction.add(calkActions);
    }

    public ArrayList<getCalkActions> getListAction() {
        return ListAction;
    }

    public void setListAction(ArrayList<getCalkActions> listAction) {
        ListAction = listAction;
    }

    public ArrayList<Automatic_result> getListAutomatic() {
        return ListAutomatic;
    }

    public void setListAutomatic(ArrayList<Automatic_result> listAutomatic) {
        ListAutomatic = listAutomatic;
    }

}
