/*
 * Holds one name string for a child row of the preview list; getName returns the name given to the
 * single-argument constructor.
 */
package branotro.shel.bioseamobileproject.Adapter.InfoProductDescription;

public class Description {

    private String mName;

    public Description(String name) {
        mName = name;
    }

    public Description(String name, String primaryGenre, String secondaryGenre) {


    }

    public String getName () {
        return this.mName;
    }

}
