/*
 * Wraps an ArrayList of Banner. The constructor and setList keep the caller's list reference
 * rather than copying it.
 */
package branotro.shel.bioseamobileproject.ClassService;

import java.util.ArrayList;

public class Banners {
    protected ArrayList<Banner> List=new ArrayList<>();

    public Banners(ArrayList<Banner> list) {
        List = list;
    }

    public ArrayList<Banner> getList() {
        return List;
    }

    public void setList(ArrayList<Banner> list) {
        List = list;
    }
}
