/*
 * Holds a single date string, set at construction and replaceable through setDate.
 */
package branotro.shel.bioseamobileproject.ClassService;

public class DataCatalog {
    private String Date;

    public DataCatalog(String date) {
        Date = date;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }
}
