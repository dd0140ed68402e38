/*
 * Holds registration form state on one shared instance. This covers the sponsor and region ids,
 * the chosen country, the address text, and the sponsor widgets a screen stores here.
 */
package branotro.shel.bioseamobileproject.Singleton;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import branotro.shel.bioseamobileproject.ClassService.Countrys;

public class RegistrationSingleton {

    public static final RegistrationSingleton ourInstance = new RegistrationSingleton();
    static RegistrationSingleton getInstance() {return ourInstance;}

    public int FederalSponsor;
    public int idSponsor;
    public int AddressCountry;
    public int FederalDistrict;
    public Countrys Country;
    /**
     * The text fields start as empty strings, so they are non-null before the form fills them.
     */
    public String Adres = "";
    public String City = "";
    public String Index = "";
    public TextView TextSponsor;
    public EditText EntrSponsor;
    public Button SelectSponsor;


    private RegistrationSingleton() {}

}
