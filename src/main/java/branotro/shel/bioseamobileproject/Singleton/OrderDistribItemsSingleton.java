/*
 * Shares one mutable list of OrderDistribItems, empty when the class loads; callers change it
 * directly through the public Order field.
 */
package branotro.shel.bioseamobileproject.Singleton;

import java.util.ArrayList;

import branotro.shel.bioseamobileproject.ClassService.Post.OrderDistribItems;

public class OrderDistribItemsSingleton {
    public static final OrderDistribItemsSingleton ourInstance = new OrderDistribItemsSingleton();

    public ArrayList<OrderDistribItems> Order = new ArrayList<>();

    public static OrderDistribItemsSingleton getOurInstance() {
        return ourInstance;
    }

}
