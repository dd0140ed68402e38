/*
 * Wraps an ArrayList of Bureau, holding the exact list reference passed to the constructor or
 * setList.
 */
package branotro.shel.bioseamobileproject.ClassService;

import java.util.ArrayList;

public class Bureaus {
    protected ArrayList<Bureau> List=new ArrayList<>();

    public Bureaus(ArrayList<Bureau> list) {
        List = list;
    }

    public ArrayList<Bureau> getList() {
        return List;
    }

    public void setList(ArrayList<Bureau> list) {
        List = list;
    }
}
