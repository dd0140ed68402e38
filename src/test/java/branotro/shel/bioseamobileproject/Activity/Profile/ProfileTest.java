/*
 * Robolectric tests of the profile screen, opened from MainActivity's drawer item nav_about, and
 * of the screens its menu leads to. profile starts the app as a given distributor and opens the
 * screen. Tests then tap menu rows by index (0 sponsor, 1 accounts, 2 favourite bureau, 3 logout)
 * and check what the next activity shows. Other tests cover the account refill page, which opens
 * in a WebView for ANNA but not for DINA. They also cover the sponsor and account screens closing
 * with a toast when opened without signing in.
 */
package branotro.shel.bioseamobileproject.Activity.Profile;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import branotro.shel.bioseamobileproject.Activity.AccountReplenishmentActivity;
import branotro.shel.bioseamobileproject.Activity.DeliveryAddressSelectActivity;
import branotro.shel.bioseamobileproject.Activity.MainActivity;
import branotro.shel.bioseamobileproject.Host;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.DisributoreData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /** Starts the app as the distributor and opens the profile from the drawer's nav_about. */
    private static ProfileActivity profile(String guid) {
        return Host.drawer(Host.startAs(guid, MainActivity.class), R.id.nav_about, ProfileActivity.class);
    }

    @Test
    public void menuShowsTheDistributorAndOpensSponsorAccountsAndBureau() {
        ProfileActivity profile = profile(Host.ANNA);
        NavigationView nav = profile.findViewById(R.id.nav_view);
        // The drawer header shows the distributor's full name and then the status.
        assertEquals(Arrays.asList("Анна Сергеевна Петрова", "Лидер"), Host.texts(nav.getHeaderView(0)));
        RecyclerView menu = profile.findViewById(R.id.Recycler);
        assertEquals(Arrays.asList("Информация о спонсоре", "Личный счет", "Любимое бюро", "Выйти"), Host.lines(menu));

        Host.tap(menu, 0);
        // Each sponsor line joins a label with its value.
        assertEquals(Arrays.asList("ФИО Соколова Ирина Викторовна", "Номер 100000", "E-mail sokolova@example.ru",
                "Телефон +79160000000"), Host.lines(Host.next(ProfileSponsorActivity.class).findViewById(R.id.list)));
        Host.tap(menu, 1);
        // Both balances are shown with a thousands comma.
        assertEquals(Arrays.asList("Лицевой счет 20,000", "Бонусный счет 500"),
                Host.lines(Host.next(ProfileAccountActivity.class).findViewById(R.id.Recycler)));
        Host.tap(menu, 2);
        DeliveryAddressSelectActivity select = Host.next(DeliveryAddressSelectActivity.class);
        // The favourite-bureau row opens the bureau choice with the extra Screen set to 0.
        assertEquals(0, select.getIntent().getIntExtra("Screen", -1));
    }

    @Test
    public void logoutEmptiesGuidAndStartsAgainAsGuest() {
        Host.tap(profile(Host.ANNA).findViewById(R.id.Recycler), 3);
        // After logout the Guid table is empty, DisributoreData's Status is false, and the drawer
        // shows nav_Enter in place of nav_about.
        assertTrue(Host.rows("SELECT Guid FROM Guid").isEmpty());
        MainActivity main = Host.next(MainActivity.class);
        assertFalse(DisributoreData.getInstance().Status);
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.nav_Enter).isVisible());
        assertFalse(nav.getMenu().findItem(R.id.nav_about).isVisible());
    }

    @Test
    public void addMoneyOpensTheRefillPageOfTheDistributorInsideTheApp() {
        Host.tap(profile(Host.ANNA).findViewById(R.id.Recycler), 1);
        Host.click(Host.next(ProfileAccountActivity.class), "Пополнить счёт");
        WebView page = Host.next(AccountReplenishmentActivity.class).findViewById(R.id.WebView);
        // The refill page loads inside the app, with the distributor's number 100001 as userid.
        assertEquals("https://cabinet.example/section/refill?userid=100001", shadowOf(page).getLastLoadedUrl());
        String link = "https://cabinet.example/section/refill/card";
        // For a further refill link, shouldOverrideUrlLoading returns true and the WebView loads
        // the link itself, so the page stays in the app.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));
        assertEquals(link, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void addMoneyDoesNothingOutsideRussia() {
        Host.tap(profile(Host.DINA).findViewById(R.id.Recycler), 1);
        ProfileAccountActivity accounts = Host.next(ProfileAccountActivity.class);
        // DINA's balances are listed, but Пополнить счёт starts no activity.
        assertEquals(Arrays.asList("Лицевой счет 1,000", "Бонусный счет 200"), Host.lines(accounts.findViewById(R.id.Recycler)));
        Host.click(accounts, "Пополнить счёт");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void favouriteBureauShowsTheDefaultBureauAndAlterOpensTheChoice() {
        Host.startAs(Host.ANNA, MainActivity.class);
        ProfileBureauActivity bureau = Host.open(ProfileBureauActivity.class, new Intent());
        // The expected name is read from the Distributors table, not fixed; it must not be empty,
        // or the list check would prove nothing.
        String name = Host.rows("SELECT NameBureau FROM Distributors").get(0)[0];
        assertFalse(name.isEmpty());
        assertEquals(Arrays.asList(name), Host.lines(bureau.findViewById(R.id.recycler)));
        Host.click(bureau, "Изменить");
        // Изменить opens the bureau choice with the extra Order set to 0.
        assertEquals(0, Host.next(DeliveryAddressSelectActivity.class).getIntent().getIntExtra("Order", -1));
    }

    @Test
    public void withoutGuidSponsorAndAccountsSaySoAndClose() {
        for (Class<? extends Activity> screen : Arrays.asList(ProfileSponsorActivity.class, ProfileAccountActivity.class)) {
            // Without signing in, each screen finishes at once and shows the same toast.
            assertTrue(Host.open(screen, new Intent()).isFinishing());
            assertEquals("Не получилось подтвердить пользователя, попробуйте позже!", ShadowToast.getTextOfLatestToast());
        }
    }
}
