/*
 * Groups a date string with three lists: catalogs, description entries and nomenclature items.
 * With no constructor, each list starts empty and the date starts null until its setter runs; each
 * setter replaces a list by reference.
 */
package branotro.shel.bioseamobileproject.ClassService;

import java.util.ArrayList;

public class Catalogs {
    /**
     * Null until setDate is called, and nothing here ties it to the contents of the lists.
     */
    protected String Date;
    protected ArrayList<Catalog> ListCatalog = new ArrayList<>();
    protected ArrayList<Descriptio> ListDescriptio = new ArrayList<>();
    protected ArrayList<Nomenclature> ListNomenclature = new ArrayList<>();

    public ArrayList<Catalog> getListCatalog() {
        return ListCatalog;
    }

    public void setListCatalog(ArrayList<Catalog> list) {
        ListCatalog = list;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public ArrayList<Descriptio> getListDescriptio() {
        return ListDescriptio;
    }

    public void setListDescriptio(ArrayList<Descriptio> list) {
        ListDescriptio = list;
    }

    public ArrayList<Nomenclature> getListNomenclature() {
        return ListNomenclature;
    }

    public void setListNomenclature(ArrayList<Nomenclature> list) {
        ListNomenclature = list;
    }
}
