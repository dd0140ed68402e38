package branotro.shel.bioseamobileproject.ClassService;

/**
 * One country of the getCountry list: id and name.
 */
public class Country {
    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
