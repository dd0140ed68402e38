/*
 * Carries a default bureau number, a default bureau point string and a Guid string, all set by the
 * constructor.
 */
package branotro.shel.bioseamobileproject.ClassService;

public class SaveBureau {
    private int DefaultBureau;
    private String DefaultBureauPoint;
    private String Guid;

    /**
     * The two strings sit next to each other in the parameter list, so passing point and guid in
     * swapped order compiles and goes unnoticed.
     */
    public SaveBureau(int defaultBureau, String defaultBureauPoint, String guid) {
        DefaultBureau = defaultBureau;
        DefaultBureauPoint = defaultBureauPoint;
        Guid = guid;
    }

    public int getDefaultBureau() {
        return DefaultBureau;
    }

    public void setDefaultBureau(int defaultBureau) {
        DefaultBureau = defaultBureau;
    }

    public String getDefaultBureauPoint() {
        return DefaultBureauPoint;
    }

    public void setDefaultBureauPoint(String defaultBureauPoint) {
        DefaultBureauPoint = defaultBureauPoint;
    }

    public String getGuid() {
        return Guid;
    }

    public void setGuid(String guid) {
        Guid = guid;
    }
}
