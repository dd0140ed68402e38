/*
 * Holds a sponsor's full name, city and numeric id_agent.
 */
package branotro.shel.bioseamobileproject.ClassService;

public class Sponsor {
    private String Fullname;
    private String City;
    private int id_agent;

    public Sponsor(String fullname, String city, int id_agent) {
        Fullname = fullname;
        City = city;
        // this. is required because the parameter shadows the field. SponsorProfile keeps id_agent
        // as a String instead, so values move between the two types only with a conversion.
        this.id_agent = id_agent;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getFullname() {
        return Fullname;
    }

    public void setFullname(String fullname) {
        Fullname = fullname;
    }

    public int getId_agent() {
        return id_agent;
    }

    public void setId_agent(int id_agent) {
        this.id_agent = id_agent;
    }
}
