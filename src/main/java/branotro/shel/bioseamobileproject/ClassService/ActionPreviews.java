/*
 * Wraps an ArrayList of ActionPreview and stores the given list reference itself; a null argument
 * leaves the field null.
 */
package branotro.shel.bioseamobileproject.ClassService;

import java.util.ArrayList;

public class ActionPreviews {
    protected ArrayList<ActionPreview> List=new ArrayList<>();

    public ActionPreviews(ArrayList<ActionPreview> list) {
        List = list;
    }

    public ArrayList<ActionPreview> getList() {
        return List;
    }

    public void setList(ArrayList<ActionPreview> list) {
        List = list;
    }
}
