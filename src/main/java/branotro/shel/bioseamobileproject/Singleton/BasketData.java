/*
 * Holds the shopping basket as a static list of BasketClass entries keyed by art. Adding an entry
 * whose art is already present raises that entry's count instead of adding a second entry. Counts
 * can also be stepped up or down by art, or an entry removed.
 */
package branotro.shel.bioseamobileproject.Singleton;

import java.util.ArrayList;

import branotro.shel.bioseamobileproject.Class.BasketClass;

public class BasketData {
    private static BasketData ourInstance = new BasketData();
    private static ArrayList<BasketClass> products = new ArrayList<>();

    public static BasketData getInstance() {
        return ourInstance;
    }

    public static BasketData getOurInstance() {
        return ourInstance;
    }

    public static void setOurInstance(BasketData ourInstance) {
        BasketData.ourInstance = ourInstance;
    }

    public static void setProducts(ArrayList<BasketClass> products) {
        BasketData.products = products;
    }

    public ArrayList<BasketClass> getProducts() {
        return products;
    }

    public static void BasketAdd(BasketClass bc)
    {
        boolean add = true;
        // The loop walks an array snapshot of the list, while BasketSum walks the list itself.
        BasketClass[] bcs = products.toArray(new BasketClass[0]);

        for (int i = 0; i < bcs.length; i++)
        {
            // Example: an entry with art 5 and count 2, then adding art 5 with count 3, leaves one
            // entry with count 5.
            if (bcs[i].getArt() == bc.getArt())
            {
                BasketSum(bc);
                add = false;
            }
        }

        // The list gets a new BasketClass built from bc, not bc itself.
        if (add) products.add(new BasketClass(bc));
    }

    public static void BasketReduce(int art)
    {
        int i = 0;

        for (BasketClass bc : products)
        {

            if (bc.getArt() == art)
            {
                // i counts positions in step with the loop, so get(i) is the entry that just
                // matched, and only the first match is removed.
                products.remove(products.get(i));
                // the list was modified, so the iteration must stop here
                break;
            }
            i++;
        }
    }

    public static void BasketSum(BasketClass bc)
    {
        int i = 0;
        for (BasketClass bc_ : products)
        {
            if (bc_.getArt() == bc.getArt())
            {
                // Every entry with the same art gets the incoming count added to it.
                products.get(i).setCount(products.get(i).getCount() + bc.getCount());
            }
            i++;
        }
    }

    public static void CountAdd(int art)
    {
        for (BasketClass bc : products)
        {
            if (bc.getArt() == art)
            {
                bc.setCount(bc.getCount() + 1);
            }
        }
    }
    public static void CountReduce(int art)
    {
        for (BasketClass bc : products)
        {
            if (bc.getArt() == art)
            {
                // This step never takes a count below 1; removing an entry needs BasketReduce.
                if (bc.getCount() > 1) bc.setCount(bc.getCount() - 1);
            }
        }
    }


    private BasketData() {

    }
}
