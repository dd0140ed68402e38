/*
 * Wraps an ArrayList of Descriptio and keeps the exact list reference given to the constructor or
 * setList, so later changes by the caller show here.
 */
package branotro.shel.bioseamobileproject.ClassService;

import java.util.ArrayList;

public class Descriptions {
    protected ArrayList<Descriptio> List=new ArrayList<>();

    public Descriptions(ArrayList<Descriptio> list) {
        List = list;
    }

    public ArrayList<Descriptio> getList() {
        return List;
    }

    public void setList(ArrayList<Descriptio> list) {
        List = list;
    }
}
