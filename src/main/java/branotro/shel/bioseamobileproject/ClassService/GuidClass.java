/*
 * Holds one string named Guid, set at construction and changeable through setGuid.
 */
package branotro.shel.bioseamobileproject.ClassService;

public class GuidClass {
    private String Guid;

    public GuidClass(String guid) {
        Guid = guid;
    }

    public String getGuid() {
        return Guid;
    }

    public void setGuid(String guid) {
        Guid = guid;
    }
}
