/*
 * Wraps an ArrayList of OrderItemHistory and stores the exact list reference given to the
 * constructor or setList, so null stays null and edits by the caller show here.
 */
package branotro.shel.bioseamobileproject.ClassService;

import java.util.ArrayList;

public class OrderItemsHistory {
    protected ArrayList<OrderItemHistory> List=new ArrayList<>();

    public OrderItemsHistory(ArrayList<OrderItemHistory> list) {
        List = list;
    }

    public ArrayList<OrderItemHistory> getList() {
        return List;
    }

    public void setList(ArrayList<OrderItemHistory> list) {
        List = list;
    }
}
