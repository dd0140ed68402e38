package branotro.shel.bioseamobileproject.Activity.Profile;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
    static final String ANNA = "11111111-1111-4111-8111-111111111111";
    static final String DINA = "22222222-2222-4222-8222-222222222222";

    @Before
    public void setUp() {
        Host.reset();
    }

    /** Starts the app as the distributor and opens the profile from the drawer's nav_about. */
    static ProfileActivity profile(String guid) {
        MainActivity main = Host.startAs(guid, MainActivity.class);
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_about));
        return Host.next(ProfileActivity.class);
    }

    /** Taps a row of a list whose taps go through RecyclerItemClickListener. */
    static void tap(RecyclerView list, int position) {
        Host.until("row " + position, () -> list.getChildCount() > position);
        View row = list.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void click(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    static List<String> shown(Activity screen, int list) {
        RecyclerView recycler = screen.findViewById(list);
        Host.until("the list", () -> recycler.getChildCount() > 0);
        return Host.texts(recycler);
    }

    @Test
    public void menuShowsTheDistributorAndOpensSponsorAccountsAndBureau() {
        ProfileActivity profile = profile(ANNA);
        NavigationView nav = profile.findViewById(R.id.nav_view);
        assertEquals(Arrays.asList("Анна Сергеевна Петрова", "Лидер"), Host.texts(nav.getHeaderView(0)));
        RecyclerView menu = profile.findViewById(R.id.Recycler);
        assertEquals(Arrays.asList("Информация о спонсоре", "Личный счет", "Любимое бюро", "Выйти"), shown(profile, R.id.Recycler));

        tap(menu, 0);
        assertEquals(Arrays.asList("ФИО", "Соколова Ирина Викторовна", "Номер", "100000", "E-mail", "sokolova@example.ru",
                "Телефон", "+79160000000"), shown(Host.next(ProfileSponsorActivity.class), R.id.list));
        tap(menu, 1);
        assertEquals(Arrays.asList("Лицевой счет", "20000.0", "Бонусный счет", "500.0"),
                shown(Host.next(ProfileAccountActivity.class), R.id.Recycler));
        tap(menu, 2);
        DeliveryAddressSelectActivity select = Host.next(DeliveryAddressSelectActivity.class);
        assertEquals(0, select.getIntent().getIntExtra("Screen", -1));
    }

    @Test
    public void logoutEmptiesGuidAndStartsAgainAsGuest() {
        tap(profile(ANNA).findViewById(R.id.Recycler), 3);
        assertTrue(Host.rows("SELECT Guid FROM Guid").isEmpty());
        MainActivity main = Host.next(MainActivity.class);
        assertFalse(DisributoreData.getInstance().Status);
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.nav_Enter).isVisible());
        assertFalse(nav.getMenu().findItem(R.id.nav_about).isVisible());
    }

    @Test
    public void addMoneyOpensTheRefillPageOfTheDistributorInsideTheApp() {
        tap(profile(ANNA).findViewById(R.id.Recycler), 1);
        click(Host.next(ProfileAccountActivity.class), "Пополнить счёт");
        WebView page = Host.next(AccountReplenishmentActivity.class).findViewById(R.id.WebView);
        assertEquals("https://cabinet.example/section/refill?userid=100001", shadowOf(page).getLastLoadedUrl());
        String link = "https://cabinet.example/section/refill/card";
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));
        assertEquals(link, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void addMoneyDoesNothingOutsideRussia() {
        tap(profile(DINA).findViewById(R.id.Recycler), 1);
        ProfileAccountActivity accounts = Host.next(ProfileAccountActivity.class);
        assertEquals(Arrays.asList("Лицевой счет", "1000.0", "Бонусный счет", "200.0"), shown(accounts, R.id.Recycler));
        click(accounts, "Пополнить счёт");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void favouriteBureauShowsTheDefaultBureauAndAlterOpensTheChoice() {
        Host.startAs(ANNA, MainActivity.class);
        ProfileBureauActivity bureau = Host.open(ProfileBureauActivity.class, new Intent());
        String name = Host.rows("SELECT NameBureau FROM Distributors").get(0)[0];
        assertFalse(name.isEmpty());
        assertEquals(Arrays.asList(name), shown(bureau, R.id.recycler));
        click(bureau, "Изменить");
        assertEquals(0, Host.next(DeliveryAddressSelectActivity.class).getIntent().getIntExtra("Order", -1));
    }

    @Test
    public void withoutGuidSponsorAndAccountsSaySoAndClose() {
        Host.service();
        for (Class<? extends Activity> screen : Arrays.asList(ProfileSponsorActivity.class, ProfileAccountActivity.class)) {
            assertTrue(Host.open(screen, new Intent()).isFinishing());
            assertEquals("Не получилось подтвердить пользователя, попробуйте позже!", ShadowToast.getTextOfLatestToast());
        }
    }
}
