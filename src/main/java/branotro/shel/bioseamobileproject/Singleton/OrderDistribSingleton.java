/*
 * Shares one OrderDistrib, created when the class loads; callers read or replace it through the
 * public Order field.
 */
package branotro.shel.bioseamobileproject.Singleton;

import branotro.shel.bioseamobileproject.ClassService.Post.OrderDistrib;

public class OrderDistribSingleton {

    public static final OrderDistribSingleton ourInstance = new OrderDistribSingleton();
    public OrderDistrib Order = new OrderDistrib();
    public static OrderDistribSingleton getOurInstance() {

        return ourInstance;

    }
}
