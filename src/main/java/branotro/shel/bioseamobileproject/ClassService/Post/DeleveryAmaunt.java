/*
 * Holds one Amaunt together with the Type and City it belongs to. The constructor sets all three,
 * and each getter or setter reads or replaces one field without any check.
 */
package branotro.shel.bioseamobileproject.ClassService.Post;

public class DeleveryAmaunt {
    private Double Amaunt;
    private String Type, City;

    public DeleveryAmaunt(Double amaunt, String type, String city) {
        Amaunt = amaunt;
        Type = type;
        City = city;
    }

    public Double getAmaunt() {
        return Amaunt;
    }

    public void setAmaunt(Double amaunt) {
        Amaunt = amaunt;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }
}
