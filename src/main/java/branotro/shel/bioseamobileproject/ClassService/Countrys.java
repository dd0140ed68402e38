/*
 * Holds an ArrayList of Country. It starts empty because no constructor replaces it, and setList
 * swaps in the caller's reference.
 */
package branotro.shel.bioseamobileproject.ClassService;

import java.util.ArrayList;

public class Countrys {
    protected ArrayList<Country> Country=new ArrayList<>();

    public ArrayList<Country> getList() {
        return Country;
    }

    public void setList(ArrayList<Country> list) {
        Country = list;
    }
}
