/*
 * Pairs a category string with a list of the adapter package's Description items and declares
 * itself a parent row. The list is reachable only through getArray. getChildItemList returns null
 * and isInitiallyExpanded returns false, so code that reads children through the ParentListItem
 * contract gets null rather than this list.
 */
package branotro.shel.bioseamobileproject.Class;

import java.util.ArrayList;
import java.util.List;

import branotro.shel.bioseamobileproject.Adapter.InfoProductDescription.ParentListItem;

/**
 * Класс данных , для парсинга данных ItemExpand, [Описание товара]
 */
public class ExpendtGropeClass implements ParentListItem {
    /**
     * The fully qualified name picks the adapter package's Description instead of this package's
     * class with the same simple name.
     */
    private ArrayList<branotro.shel.bioseamobileproject.Adapter.InfoProductDescription.Description> Array;
    private String Categor;

    public ExpendtGropeClass(ArrayList<branotro.shel.bioseamobileproject.Adapter.InfoProductDescription.Description> array, String categor) {
        // Stores the caller's list itself, so later changes the caller makes to it show here.
        Array = array;
        Categor = categor;
    }

    public ArrayList<branotro.shel.bioseamobileproject.Adapter.InfoProductDescription.Description> getArray() {
        return Array;
    }

    public void setArray(ArrayList<branotro.shel.bioseamobileproject.Adapter.InfoProductDescription.Description> array) {
        Array = array;
    }

    public String getCategor() {
        return Categor;
    }

    public void setCategor(String categor) {
        Categor = categor;
    }


    @Override
    public List<?> getChildItemList() {
        return null;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
