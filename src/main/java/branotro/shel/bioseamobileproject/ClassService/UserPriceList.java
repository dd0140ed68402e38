/*
 * Pairs a list of UserPrice entries with a Culture string. Both fields are protected and set by
 * the constructor.
 */
package branotro.shel.bioseamobileproject.ClassService;

import java.util.ArrayList;

public class UserPriceList {
    protected ArrayList<UserPrice> List = new ArrayList<>();
    protected String Culture;

    public UserPriceList(ArrayList<UserPrice> list, String culture) {
        List = list;
        Culture = culture;
    }

    public String getCulture() {
        return Culture;
    }

    public void setCulture(String culture) {
        Culture = culture;
    }

    public ArrayList<UserPrice> getList() {
        return List;
    }

    public void setList(ArrayList<UserPrice> list) {
        List = list;
    }
}
