/*
 * Holds a second list of OrderDistribItems, apart from the one in OrderDistribItemsSingleton and
 * empty when the class loads. Callers reach it through the public Order field.
 */
package branotro.shel.bioseamobileproject.Singleton;

import java.util.ArrayList;

import branotro.shel.bioseamobileproject.ClassService.Post.OrderDistribItems;

public class OrderDistribItemsSourceSingleton {
    public ArrayList<OrderDistribItems> Order = new ArrayList<>();
    public static final OrderDistribItemsSourceSingleton ourInstance = new OrderDistribItemsSourceSingleton();

    public static OrderDistribItemsSourceSingleton getOurInstance() {
        return ourInstance;
    }
}
