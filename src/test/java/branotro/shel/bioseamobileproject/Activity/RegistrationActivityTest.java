/*
 * Robolectric tests of registering a distributor. LoginActivity's Регистрация opens the form, a
 * sponsor and an address are chosen on RegistrationSelectActivity lists, and the filled form is
 * sent to the test service. setUp resets RegistrationSingleton's shared instance by reflection,
 * because the form keeps its state there between tests. fill, choose and address drive the form,
 * the list screens and the address dialog. One test registers and then recovers the new number's
 * password. The other is refused first for a missing birth date and then for a sponsor the service
 * doesn't know.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import branotro.shel.bioseamobileproject.Host;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.RegistrationSingleton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.reset();
        // The form's state as a new process has it: the fields of a newly built singleton.
        Constructor<RegistrationSingleton> create = RegistrationSingleton.class.getDeclaredConstructor();
        create.setAccessible(true);
        RegistrationSingleton fresh = create.newInstance();
        // getFields lists only public fields; skipping static ones keeps ourInstance and any other
        // static field out of the copy.
        for (Field field : RegistrationSingleton.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.set(RegistrationSingleton.ourInstance, field.get(fresh));
            }
        }
    }

    private static void fill(RegistrationActivity form) {
        // fields and values pair up by index: the three names, phone, e-mail, and a birth date of
        // 04.06.1992.
        int[] fields = {R.id.FirstName, R.id.SecondName, R.id.LastdName, R.id.Phone, R.id.Email, R.id.Day, R.id.Month, R.id.Year};
        String[] values = {"Ольга", "Ивановна", "Белова", "+79161234567", "belova@example.ru", "04", "06", "1992"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        ((CheckBox) form.findViewById(R.id.Woman)).performClick();
        ((CheckBox) form.findViewById(R.id.Consent)).setChecked(true);
    }

    /** Taps the row on the list screen the app opened next. */
    private static RegistrationSelectActivity choose(String row) {
        RegistrationSelectActivity list = Host.next(RegistrationSelectActivity.class);
        // Here the row is picked by its text, not by its index.
        Host.tap((RecyclerView) list.findViewById(R.id.recycler), row);
        return list;
    }

    /** Fills the address dialog that the list opened and confirms it. */
    private static void address(String index, String city, String street) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.Index)).setText(index);
        ((EditText) dialog.findViewById(R.id.City)).setText(city);
        ((EditText) dialog.findViewById(R.id.Adres)).setText(street);
        // The by button confirms the dialog and writes the address into the form.
        dialog.findViewById(R.id.by).performClick();
    }

    @Test
    public void aNewDistributorRegistersWithASponsorOfTheRegionAndAnAddress() {
        Host.click(Host.open(LoginActivity.class, new Intent()), "Регистрация");
        RegistrationActivity form = Host.next(RegistrationActivity.class);
        Host.click(form, "Выбрать спонсора");
        choose("Московская область");
        choose("Москва - Петрова Анна Сергеевна");
        // Choosing the sponsor puts the sponsor's number, 100001, into the form's Number field.
        assertEquals("100001", Host.text(form, R.id.Number));
        fill(form);
        Host.click(form, "Зарегистрироваться");
        // Without an address, the form is still refused as incomplete.
        assertEquals("Не все поля заполнены", ShadowToast.getTextOfLatestToast());

        Host.click(form, "Указать адрес");
        choose("Россия");
        RegistrationSelectActivity districts = choose("Северо-Западный федеральный округ");
        address("190000", "Санкт-Петербург", "ул. Садовая, д. 1");
        // The address appears as index, city and street joined by spaces.
        assertEquals("190000 Санкт-Петербург ул. Садовая, д. 1", Host.text(form, R.id.Adres));
        // The district list closes after the dialog; the form is sent only once it has closed.
        Host.until("the districts to close", districts::isFinishing);
        Host.click(form, "Зарегистрироваться");
        // The new distributor is expected on the service as number 100005, with the chosen
        // district and sponsor.
        Host.until("the registration", () -> Host.service().distributor(100005) != null);
        assertEquals("Северо-Западный федеральный округ", Host.service().distributor(100005).get("FederalDistrict").getAsString());
        assertEquals(100001, Host.service().distributor(100005).get("Sponsor").getAsInt());

        // The new number can recover its password, and a toast confirms that it was sent.
        RememberPasswordActivity recover = Host.open(RememberPasswordActivity.class, new Intent());
        ((EditText) recover.findViewById(R.id.Login)).setText("100005");
        Host.click(recover, "Восстановить пароль");
        Host.toast("пароль выслан на указанный вами при регистрации номер телефона");
    }

    @Test
    public void aFormWithoutABirthDateOrWithASponsorTheServiceDoesNotKnowIsRefused() {
        RegistrationActivity form = Host.open(RegistrationActivity.class, new Intent());
        fill(form);
        Host.click(form, "Указать адрес");
        // Choosing Germany leads straight to the address dialog, with no district step.
        choose("Германия");
        address("10115", "Берлин", "Unter den Linden 1");
        // The sponsor list offers only sponsors the service knows; this one is set as the list would.
        RegistrationSingleton.ourInstance.idSponsor = 999999;
        ((EditText) form.findViewById(R.id.Number)).setText("999999");
        // Clearing the three date fields makes the form incomplete.
        int[] date = {R.id.Day, R.id.Month, R.id.Year};
        for (int field : date) {
            ((EditText) form.findViewById(field)).setText("");
        }
        Host.click(form, "Зарегистрироваться");
        assertEquals("Не все поля заполнены", ShadowToast.getTextOfLatestToast());
        // With the date back, the service refuses the unknown sponsor, and the form stays open.
        for (int i = 0; i < date.length; i++) {
            ((EditText) form.findViewById(date[i])).setText(new String[]{"04", "06", "1992"}[i]);
        }
        Host.click(form, "Зарегистрироваться");
        Host.toast("Данные заполнены не верно, проверьте введенные данные");
        assertFalse(form.isFinishing());
    }
}
