/*
 * Wraps a list of Region entries. The constructor and setList store the given list itself, not a
 * copy.
 */
package branotro.shel.bioseamobileproject.ClassService;

import java.util.ArrayList;

public class Regions {
    protected ArrayList<Region> List = new ArrayList<>();

    public Regions(ArrayList<Region> list) {
        List = list;
    }

    public ArrayList<Region> getList() {
        return List;
    }

    public void setList(ArrayList<Region> list) {
        List = list;
    }
}
