/*
 * Wraps a list of AccountProfile. The constructor and setter store the caller's list reference
 * itself, which discards the initial empty ArrayList.
 */
package branotro.shel.bioseamobileproject.ClassService;

import java.util.ArrayList;
import java.util.List;

public class AccountProfiles {
    private List<AccountProfile> List=new ArrayList<>();

    public AccountProfiles(java.util.List<AccountProfile> list) {
        List = list;
    }

    public java.util.List<AccountProfile> getList() {
        return List;
    }

    public void setList(java.util.List<AccountProfile> list) {
        List = list;
    }
}
