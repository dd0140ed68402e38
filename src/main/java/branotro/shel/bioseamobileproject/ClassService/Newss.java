/*
 * Wraps an ArrayList of News and stores the caller's list reference from the constructor or
 * setList rather than a copy.
 */
package branotro.shel.bioseamobileproject.ClassService;

import java.util.ArrayList;

public class Newss {
    protected ArrayList<News> List=new ArrayList<>();

    public Newss(ArrayList<News> list) {
        List = list;
    }

    public ArrayList<News> getList() {
        return List;
    }

    public void setList(ArrayList<News> list) {
        List = list;
    }
}
