/*
 * Tests login and what follows it: a wrong pair refused, and a distributor with a bureau stored
 * locally and named in the drawer. It also covers an inactive account activated by code, and
 * password recovery. Results are read from toasts, the next started screen, local tables and the
 * service's distributor record.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import branotro.shel.bioseamobileproject.Host;
import branotro.shel.bioseamobileproject.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /** The distributor's name in the drawer's header. */
    static String header(MainActivity main) {
        // The name sits in the first header view of the drawer.
        return Host.text(((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0), R.id.FIO);
    }

    @Test
    public void aWrongPairIsRefusedAndTheScreenStays() {
        // A known number with a wrong password.
        LoginActivity screen = Host.logIn("100001", "anna2025");
        Host.toast("Неверный Логин или Пароль");
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aDistributorWithABureauIsWrittenAndShownOnTheHomeScreen() {
        Host.logIn("100001", "anna2024");
        // A distributor who already has a bureau goes straight home, unlike one without, who is
        // sent to choose delivery.
        MainActivity main = Host.next(MainActivity.class);
        assertEquals("Анна Сергеевна Петрова", header(main));
        // Login writes the distributor's Guid and number into local tables.
        assertEquals(Host.ANNA, Host.rows("SELECT Guid FROM Guid").get(0)[0]);
        assertEquals("100001", Host.rows("SELECT Number FROM Distributors").get(0)[0]);
    }

    @Test
    public void anAccountNotYetActivatedIsActivatedByItsCode() {
        // An account not yet activated is sent to the code screen first.
        Host.logIn("100004", "maria2024");
        LoginConfirmationActivity confirm = Host.next(LoginConfirmationActivity.class);
        Host.click(confirm, "Отправить код ещё раз");
        Host.toast("Код подтверждения выслан на указанный вами при регистрации номер телефона");
        EditText code = confirm.findViewById(R.id.Symbol);
        code.setText("1111");
        Host.click(confirm, "Подтвердить");
        // A wrong code only shows an error; the correct one goes on to the delivery choice and
        // sets Activated on the service.
        Host.toast("Код введен неверно");
        code.setText("4821");
        Host.click(confirm, "Подтвердить");
        Host.next(DeliveryAddressSelectActivity.class);
        assertTrue(Host.service().distributor(100004).get("Activated").getAsBoolean());
    }

    @Test
    public void recoveryNeedsANumberTheServiceKnows() {
        // Recovery is reached from the login screen's link.
        Host.click(Host.open(LoginActivity.class, new Intent()), "Забыли пароль?");
        RememberPasswordActivity recover = Host.next(RememberPasswordActivity.class);
        Host.click(recover, "Восстановить пароль");
        // An empty number is refused with its own message.
        assertEquals("Введите номер дистрибьютора", ShadowToast.getTextOfLatestToast());
        EditText number = recover.findViewById(R.id.Login);
        number.setText("999999");
        Host.click(recover, "Восстановить пароль");
        Host.toast("Не получилось отправить пароль");
        // An unknown number keeps the screen open; a known one sends the password and closes it.
        assertFalse(recover.isFinishing());
        number.setText("100001");
        Host.click(recover, "Восстановить пароль");
        Host.toast("пароль выслан на указанный вами при регистрации номер телефона");
        assertTrue(recover.isFinishing());
    }
}
