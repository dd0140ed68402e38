/*
 * Wraps an ArrayList of Order. The constructor and setList keep the caller's list reference
 * instead of copying it.
 */
package branotro.shel.bioseamobileproject.ClassService;

import java.util.ArrayList;

public class Orders {
    protected ArrayList<Order> List=new ArrayList<>();

    public Orders(ArrayList<Order> list) {
        List = list;
    }

    public ArrayList<Order> getList() {
        return List;
    }

    public void setList(ArrayList<Order> list) {
        List = list;
    }
}
