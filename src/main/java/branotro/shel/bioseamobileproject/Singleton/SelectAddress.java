/*
 * Package-private singleton whose address fields are private and start null or zero; only code
 * inside this class can read or write them.
 */
package branotro.shel.bioseamobileproject.Singleton;

class SelectAddress {

    private static final SelectAddress ourInstance = new SelectAddress();

    static SelectAddress getInstance() {
        return ourInstance;
    }

    private SelectAddress() {

    }

    private String DeliveryAddress;
    private int BureauID;
    private int RegionID;
    private String PicpointTerminal;
    private int CityID;
}
