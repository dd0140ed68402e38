/*
 * Wraps a list of Volume entries, storing the list passed to the constructor or setList by
 * reference.
 */
package branotro.shel.bioseamobileproject.ClassService;

import java.util.ArrayList;

public class Volumes {
    protected ArrayList<Volume> List = new ArrayList<>();

    public Volumes(ArrayList<Volume> list) {
        List = list;
    }

    public ArrayList<Volume> getList() {
        return List;
    }

    public void setList(ArrayList<Volume> list) {
        List = list;
    }
}
