package branotro.shel.bioseamobileproject.ClassService;

/**
 * One federal district of the getFederal and getFederalSponsor lists: id and name.
 */
public class FederalReg {
    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
