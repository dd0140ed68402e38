/*
 * Wraps an ArrayList of BureauForMaster. Its accessors are named getBureauForMaster and
 * setBureauForMaster instead of getList and setList, and both work on the caller's list reference.
 */
package branotro.shel.bioseamobileproject.ClassService;

import java.util.ArrayList;

public class BureausForMaster {
    protected ArrayList<BureauForMaster> List=new ArrayList<>();

    public BureausForMaster(ArrayList<BureauForMaster> list) {
        List = list;
    }

    public ArrayList<BureauForMaster> getBureauForMaster() {
        return List;
    }

    public void setBureauForMaster(ArrayList<BureauForMaster> list) {
        List = list;
    }
}
