/*
 * Carries a single CultureUser string, the same field name Disrtibutor uses, set at construction
 * and replaceable through the setter.
 */
package branotro.shel.bioseamobileproject.ClassService;

public class DistributoreCulture {
    protected String CultureUser;

    public DistributoreCulture(String cultureUser) {
        CultureUser = cultureUser;
    }

    public String getCultureUser() {
        return CultureUser;
    }

    public void setCultureUser(String cultureUser) {
        CultureUser = cultureUser;
    }

}
