/*
 * Keeps a list of Sponsor entries in the Sponsore field, which getList reads and setList replaces.
 */
package branotro.shel.bioseamobileproject.ClassService;

import java.util.ArrayList;

public class Sponsors {
    protected ArrayList<Sponsor> Sponsore = new ArrayList<>();

    public ArrayList<Sponsor> getList() {
        return Sponsore;
    }

    public void setList(ArrayList<Sponsor> list) {
        Sponsore = list;
    }
}
