/*
 * Wraps a Boolean result flag together with a list of Automatic_result rows.
 */
package branotro.shel.bioseamobileproject.ClassService.Post;

import java.util.ArrayList;

public class CalcActionsResult {
    private ArrayList<Automatic_result> List = new ArrayList<>();
    private Boolean result;


    public CalcActionsResult(Boolean result, ArrayList<Automatic_result> list) {
        this.result = result;
        List = list;
    }

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public ArrayList<Automatic_result> getList() {
        return List;
    }

    public void setList(ArrayList<Automatic_result> list) {
        List = list;
    }

    /**
     * Reads the same field as getList, and setListAutomatic writes the same field as setList, so a
     * change through either pair is seen by both.
     */
    public ArrayList<Automatic_result> getListAutomatic() {
        return List;
    }

    public void setListAutomatic(ArrayList<Automatic_result> listAutomatic) {
        List = listAutomatic;
    }

}
