/*
 * Keeps references to several Activity objects in public fields of one shared instance, so one
 * screen can reach another.
 */
package branotro.shel.bioseamobileproject.Singleton;

import android.app.Activity;

public class ActivitySingleton {

    public static final ActivitySingleton ourInstance = new ActivitySingleton();

    /**
     * Package-private, but ourInstance is public, so code outside this package can still reach the
     * fields.
     */
    static ActivitySingleton getInstance() {

        return ourInstance;

    }

    public Activity SelectDelivery;
    public Activity ActionActivity;
    public Activity Delivery;
    public Activity Type;//Активити выбора способа доставки

    private ActivitySingleton() {

    }
}
