/*
 * Tests the choice of delivery method and point after login. Helpers tap a row by its text, take
 * the next started screen and fill the address dialog. Each path ends on SelectBureauActivity,
 * whose Intent carries the chosen bureau id or the address joined into one string. Three journeys
 * are checked: a bureau saved to the service and the Distributors table, then group delivery with
 * Russian and international post, then Kazakhstan post.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import branotro.shel.bioseamobileproject.Host;
import branotro.shel.bioseamobileproject.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeliveryAddressSelectActivityTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    private static RecyclerView list(android.app.Activity screen) {
        // Every screen in this flow lists its choices in the same recycler id.
        return screen.findViewById(R.id.recycler);
    }

    /** Taps a row and returns the screen the app opens for it. */
    private static <T extends android.app.Activity> T choose(android.app.Activity screen, String row, Class<T> next) {
        Host.tap(list(screen), row);
        return Host.next(next);
    }

    /** Waits for the address dialog the tap opened, confirms it empty (nothing happens), then filled. */
    private static SelectBureauActivity address(String index, String street) {
        // The dialog appears only after the tap is handled, so the helper waits for it.
        Host.until("the address dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.by).performClick();
        assertTrue(dialog.isShowing());
        // peek leaves the queue of started activities untouched, so Host.next can still take the
        // screen the filled dialog opens.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // A null index leaves that field untouched, as for international post, which asks for no
        // index.
        if (index != null) {
            ((EditText) dialog.findViewById(R.id.Index)).setText(index);
        }
        ((EditText) dialog.findViewById(R.id.Address)).setText(street);
        dialog.findViewById(R.id.by).performClick();
        return Host.next(SelectBureauActivity.class);
    }

    /**
     * A distributor without a bureau is sent from login straight to the method list, with 0 for
     * both Order and Screen.
     */
    private static DeliveryAddressSelectActivity firstLoginWithoutABureau() {
        Host.logIn("100003", "oleg2024");
        DeliveryAddressSelectActivity methods = Host.next(DeliveryAddressSelectActivity.class);
        assertEquals(0, methods.getIntent().getIntExtra("Order", -1));
        assertEquals(0, methods.getIntent().getIntExtra("Screen", -1));
        // The list is built again once the service has given the culture.
        Host.until("the culture's delivery types", () -> list(methods).getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("Бюро BIOSEA", "Групповая адресная доставка", "Доставка Почта РФ(по России)", "Доставка Почта РФ(Международная)"), Host.lines(list(methods)));
        return methods;
    }

    @Test
    public void aFirstLoginChoosesABureauSavesItAndShowsTheDistributor() {
        DeliveryAddressSelectActivity bureaus = choose(firstLoginWithoutABureau(), "Бюро BIOSEA", DeliveryAddressSelectActivity.class);
        // Choosing the bureau method leads to a second list of bureaus; picking one shows it alone
        // on the save screen.
        SelectBureauActivity save = choose(bureaus, "Бюро BIOSEA Санкт-Петербург", SelectBureauActivity.class);
        assertEquals(Arrays.asList("Бюро BIOSEA Санкт-Петербург"), Host.lines(list(save)));
        Host.click(save, "Сохранить");
        MainActivity main = Host.next(MainActivity.class);
        assertTrue(ShadowToast.showedToast("Бюро успешно сохранено"));
        assertEquals("Олег Петрович Смирнов", LoginActivityTest.header(main));
        // The save reaches both the service's record and the local Distributors row, as 102.
        assertEquals(102, Host.service().distributor(100003).get("DefaultBureau").getAsInt());
        assertEquals("102", Host.rows("SELECT DefaultBureau FROM Distributors").get(0)[0]);
    }

    @Test
    public void organisersRegionsAndCountriesEachLeadToSaving() {
        DeliveryAddressSelectActivity methods = firstLoginWithoutABureau();
        DeliveryAddressSelectActivity organisers = choose(methods, "Групповая адресная доставка", DeliveryAddressSelectActivity.class);
        // An organiser picked goes to saving with its id, 301, as the DefaultBureau extra.
        assertEquals(301, choose(organisers, "Организатор Иванова Е. П. (Тверь)", SelectBureauActivity.class).getIntent().getIntExtra("DefaultBureau", 0));

        // The method screen is reused for each path, since each choice starts a new screen on top
        // of it.
        DeliveryAddressSelectActivity regions = choose(methods, "Доставка Почта РФ(по России)", DeliveryAddressSelectActivity.class);
        Host.tap(list(regions), "Москва");
        SelectBureauActivity post = address("101000", "ул. Ленина, д. 1");
        assertEquals("Доставка Почтой России в регион «Москва»: 300 руб.", Host.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.Title));
        // Post within Russia joins country, index, region and street with bare semicolons.
        assertEquals("Россия;101000;Москва;ул. Ленина, д. 1", post.getIntent().getStringExtra("DefaultBureauPoint"));

        DeliveryAddressSelectActivity countries = choose(methods, "Доставка Почта РФ(Международная)", DeliveryAddressSelectActivity.class);
        Host.tap(list(countries), "Германия");
        // International post has no index or region, so only country and street are joined.
        assertEquals("Германия;Unter den Linden 1", address(null, "Unter den Linden 1").getIntent().getStringExtra("DefaultBureauPoint"));
    }

    @Test
    public void kazakhstanOffersItsPostWithAnAddressDialog() {
        Host.logIn("100002", "dina2024");
        Host.next(MainActivity.class);
        // Opened directly with the extras the login path sets, 0 for Order and for Screen.
        Intent favourite = new Intent().putExtra("Order", 0).putExtra("Screen", 0);
        DeliveryAddressSelectActivity methods = Host.open(DeliveryAddressSelectActivity.class, favourite);
        assertEquals(Arrays.asList("Бюро BIOSEA", "Групповая адресная доставка", "Доставка Почта Казахстан"), Host.lines(list(methods)));
        Host.tap(list(methods), "Доставка Почта Казахстан");
        // This tap first opens another method screen, and the address dialog appears over it.
        Host.next(DeliveryAddressSelectActivity.class);
        SelectBureauActivity save = address("050000", "ул. Абая, д. 1");
        // Kazakhstan post saves a fixed DefaultBureau id, while its list shows the address with ";
        // " separators rather than bare semicolons.
        assertEquals(4756, save.getIntent().getIntExtra("DefaultBureau", 0));
        assertEquals(Arrays.asList("Казахстан; 050000; ул. Абая, д. 1"), Host.lines(list(save)));
    }

    @Test
    public void pickPointOpens() {
        // Only checks that the screen shows the text PickPoint.
        assertTrue(Host.texts(Host.open(PickPointActivity.class, new Intent())).contains("PickPoint"));
    }
}
