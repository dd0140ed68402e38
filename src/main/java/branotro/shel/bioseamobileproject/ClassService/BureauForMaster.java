/*
 * Carries the same three values as Bureau (id, name and service percent) as a separate type. Its
 * fields are protected, so subclasses and classes in this package can read them directly.
 */
package branotro.shel.bioseamobileproject.ClassService;

public class BureauForMaster {
    protected int BureauID;
    protected String NameBureau;
    /**
     * May be null because it is a boxed Double; getServicePercent returns it unchanged, and
     * unboxing it without a null check would throw.
     */
    protected Double ServicePercent;

    public BureauForMaster(int bureauID, String nameBureau, Double servicePercent) {
        BureauID = bureauID;
        NameBureau = nameBureau;
        ServicePercent = servicePercent;
    }

    public int getBureauID() {
        return BureauID;
    }

    public void setBureauID(int bureauID) {
        BureauID = bureauID;
    }

    public String getNameBureau() {
        return NameBureau;
    }

    public void setNameBureau(String nameBureau) {
        NameBureau = nameBureau;
    }

    public Double getServicePercent() {
        return ServicePercent;
    }

    public void setServicePercent(Double servicePercent) {
        ServicePercent = servicePercent;
    }
}
