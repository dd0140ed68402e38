/*
 * Describes a bureau by its int id, its name and a boxed Double service percent.
 */
package branotro.shel.bioseamobileproject.ClassService;

public class Bureau {
    private int BureauID;
    private String NameBureau;
    /**
     * Boxed, so it can be null. It is stored on the same scale the caller passes, since neither
     * the constructor nor the setter checks its range or sign.
     */
    private Double ServicePercent;


    public Bureau(int bureauID, String nameBureau, Double servicePercent) {
        BureauID = bureauID;
        NameBureau = nameBureau;
        ServicePercent =servicePercent;
    }

    public Double getServicePercent() {
        return ServicePercent;
    }

    public  void setServicePercent(Double servicePercent) {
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

}
