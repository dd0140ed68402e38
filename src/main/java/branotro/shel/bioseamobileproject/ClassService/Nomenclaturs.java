/*
 * Wraps an ArrayList of Nomenclature under accessors named getNomen and setNomen, which return and
 * store the caller's list reference itself.
 */
package branotro.shel.bioseamobileproject.ClassService;

import java.util.ArrayList;

public class Nomenclaturs {
    protected ArrayList<Nomenclature> List=new ArrayList<>();

    public Nomenclaturs(ArrayList<Nomenclature> list) {
        List = list;
    }

    public ArrayList<Nomenclature> getNomen() {
        return List;
    }

    public void setNomen(ArrayList<Nomenclature> list) {
        List = list;
    }
}
