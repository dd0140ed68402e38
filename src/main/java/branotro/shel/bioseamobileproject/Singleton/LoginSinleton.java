/*
 * Holds login values in public fields of one shared instance; the strings start null and the flags
 * start false until assigned.
 */
package branotro.shel.bioseamobileproject.Singleton;

public class LoginSinleton {

    public static final LoginSinleton ourInstance = new LoginSinleton();

    static LoginSinleton getInstance() {
        return ourInstance;
    }

    public  String Guid;
    public  String Id_distrebutors;
    public  boolean DefoltBureau;
    public  boolean Activated;

    private LoginSinleton() {


    }
}
