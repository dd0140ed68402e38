package branotro.shel.bioseamobileproject.Activity;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import bioseaservice.ReplacementService;
import branotro.shel.bioseamobileproject.Host;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ReplacementService service;

    @Before
    public void setUp() throws IOException {
        Host.reset();
        // A service of its own, since logins elsewhere activate accounts and save default bureaus.
        service = ReplacementService.start(0);
        PathToService.getInstance().used_path = service.baseUrl();
    }

    @After
    public void tearDown() {
        service.stop();
    }

    /** Types the pair into the login screen and presses "Войти". */
    static LoginActivity logIn(String login, String password) {
        LoginActivity screen = Host.open(LoginActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.Login)).setText(login);
        ((EditText) screen.findViewById(R.id.Password)).setText(password);
        Tap.button(screen, "Войти");
        return screen;
    }

    static void toast(String text) {
        Host.until("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String header(MainActivity main) {
        NavigationView drawer = main.findViewById(R.id.nav_view);
        return ((TextView) drawer.getHeaderView(0).findViewById(R.id.FIO)).getText().toString();
    }

    @Test
    public void aWrongPairIsRefusedAndTheScreenStays() {
        LoginActivity screen = logIn("100001", "anna2025");
        toast("Неверный Логин или Пароль");
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aDistributorWithABureauIsWrittenAndShownOnTheHomeScreen() {
        logIn("100001", "anna2024");
        MainActivity main = Host.next(MainActivity.class);
        assertEquals("Анна Сергеевна Петрова", header(main));
        assertEquals("11111111-1111-4111-8111-111111111111", Host.rows("SELECT Guid FROM Guid").get(0)[0]);
        assertEquals("100001", Host.rows("SELECT Number FROM Distributors").get(0)[0]);
    }

    @Test
    public void anAccountNotYetActivatedIsActivatedByItsCode() {
        logIn("100004", "maria2024");
        LoginConfirmationActivity confirm = Host.next(LoginConfirmationActivity.class);
        Tap.button(confirm, "Отправить код ещё раз");
        toast("Код подтверждения выслан на указанный вами при регистрации номер телефона");
        EditText code = confirm.findViewById(R.id.Symbol);
        code.setText("1111");
        Tap.button(confirm, "Подтвердить");
        toast("Код введен неверно");
        code.setText("4821");
        Tap.button(confirm, "Подтвердить");
        Host.next(DeliveryAddressSelectActivity.class);
        assertTrue(service.distributor(100004).get("Activated").getAsBoolean());
    }

    @Test
    public void recoveryNeedsANumberTheServiceKnows() {
        Tap.button(Host.open(LoginActivity.class, new Intent()), "Забыли пароль?");
        RememberPasswordActivity recover = Host.next(RememberPasswordActivity.class);
        Tap.button(recover, "Восстановить пароль");
        assertEquals("Введите номер дистрибьютора", ShadowToast.getTextOfLatestToast());
        EditText number = recover.findViewById(R.id.Login);
        number.setText("999999");
        Tap.button(recover, "Восстановить пароль");
        toast("Не получилось отправить пароль");
        assertFalse(recover.isFinishing());
        number.setText("100001");
        Tap.button(recover, "Восстановить пароль");
        toast("пароль выслан на указанный вами при регистрации номер телефона");
        assertTrue(recover.isFinishing());
    }
}
