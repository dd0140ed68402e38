/*
 * Shares one boolean status flag, false until setStatus runs. getInstance and getOurInstance
 * return the same object, and the flag is also public.
 */
package branotro.shel.bioseamobileproject.Singleton;

public class DisributoreData {

    public static final DisributoreData ourInstance = new DisributoreData();
    public boolean Status;

    public static DisributoreData getInstance() {
        return ourInstance;
    }

    public static DisributoreData getOurInstance() {
        return ourInstance;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    private DisributoreData() {
    }
}
