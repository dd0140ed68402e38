/*
 * Wraps an ArrayList of Action. The constructor and setList store the caller's list reference,
 * replacing the default empty list.
 */
package branotro.shel.bioseamobileproject.ClassService;

import java.util.ArrayList;

public class Actionss {
    protected ArrayList<Action> List=new ArrayList<>();

    public Actionss(ArrayList<Action> list) {
        List = list;
    }

    public ArrayList<Action> getList() {
        return List;
    }

    public void setList(ArrayList<Action> list) {
        List = list;
    }
}
