/*
 * Holds an ArrayList of FederalReg that starts empty, since there is no constructor; setList
 * replaces it by reference.
 */
package branotro.shel.bioseamobileproject.ClassService;

import java.util.ArrayList;

public class FederalsReg {
    protected ArrayList<FederalReg> Federal=new ArrayList<>();

    public ArrayList<FederalReg> getList() {
        return Federal;
    }

    public void setList(ArrayList<FederalReg> list) {
        Federal = list;
    }
}
