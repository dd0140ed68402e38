/*
 * Holds a sponsor's full name, id_agent, email and mobile phone, all as strings set by the
 * constructor.
 */
package branotro.shel.bioseamobileproject.ClassService;

public class SponsorProfile {
    private String Fullname;
    private String id_agent;
    private String Email;
    private String MobilePhone;

    /**
     * Four String parameters come in a row, so any two can be swapped without a compile error.
     * id_agent is a String here but an int in Sponsor.
     */
    public SponsorProfile(String fullname, String id_agent, String email, String mobilePhone) {
        Fullname = fullname;
        this.id_agent = id_agent;
        Email = email;
        MobilePhone = mobilePhone;
    }

    public String getFullname() {
        return Fullname;
    }

    public void setFullname(String fullname) {
        Fullname = fullname;
    }

    public String getId_agent() {
        return id_agent;
    }

    public void setId_agent(String id_agent) {
        this.id_agent = id_agent;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }
}
