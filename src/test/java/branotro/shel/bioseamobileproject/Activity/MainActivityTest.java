/*
 * Tests the home screen: the list of new products and their prices, the banner slider, and the
 * switch between promotions and new products. It also covers buying from a row's dialog and the
 * drawer for guests and distributors. Two tests build ProductIconAdapter and ActionPreviewAdapter
 * directly, without an activity, to check expandable rows and the rebinding of a reused row.
 * Results are read from views, from BasketData and from the Basket table.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import branotro.shel.bioseamobileproject.Activity.Catalog.CatalogTypeActivity;
import branotro.shel.bioseamobileproject.Activity.Profile.ProfileActivity;
import branotro.shel.bioseamobileproject.Adapter.InfoProductDescription.ActionPreviewAdapter;
import branotro.shel.bioseamobileproject.Adapter.InfoProductDescription.Description;
import branotro.shel.bioseamobileproject.Adapter.InfoProductDescription.InfoCategory;
import branotro.shel.bioseamobileproject.Adapter.ProductIconAdapter;
import branotro.shel.bioseamobileproject.Class.BasketClass;
import branotro.shel.bioseamobileproject.Class.ProductByClass;
import branotro.shel.bioseamobileproject.Host;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.BasketData;
import branotro.shel.bioseamobileproject.Singleton.DisributoreData;

import static branotro.shel.bioseamobileproject.Host.row;
import static branotro.shel.bioseamobileproject.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home screen, on a screen tall enough to show all its new products. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MainActivityTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void theNewProductsShowNewestFirstAtGuestPricesAndARowOpensItsProduct() {
        RecyclerView list = Host.start(MainActivity.class).findViewById(R.id.Recycler);
        assertEquals(3, Host.lines(list).size());
        // Newest first gives descending articles here: 1004, 1002, 1001.
        assertEquals(Arrays.asList("1004", "1002", "1001"), Arrays.asList(text(row(list, 0), R.id.art), text(row(list, 1), R.id.art), text(row(list, 2), R.id.art)));
        assertEquals("Крем для лица дневной с морскими водорослями", text(row(list, 2), R.id.name_ru));
        // List prices show without a space before the currency sign, unlike the product page.
        assertEquals("1500₽", text(row(list, 2), R.id.DistribitorsPrice));

        // Tapping the row's area opens the page and passes the article as a String extra, not an
        // int.
        row(list, 1).findViewById(R.id.rela).performClick();
        InfoAboutProductActivity product = Host.next(InfoAboutProductActivity.class);
        assertEquals("1002", product.getIntent().getStringExtra("position"));
        assertTrue(Host.texts(product).contains("Крем для лица ночной с морскими водорослями"));
    }

    @Test
    public void theBannersBecomeSlides() {
        MainActivity main = Host.start(MainActivity.class);
        SliderLayout slider = main.findViewById(R.id.slider);
        // Slides load after the screen opens, so the first is read only once one is current.
        Host.until("the slides", () -> slider.getCurrentSlider() != null);
        assertEquals("spring_sale", slider.getCurrentSlider().getBundle().getString("extra"));
        slider.moveNextPosition(false);
        assertEquals("new_line", slider.getCurrentSlider().getBundle().getString("extra"));
        // Two banners: the second move wraps back to the first.
        slider.moveNextPosition(false);
        assertEquals("spring_sale", slider.getCurrentSlider().getBundle().getString("extra"));
    }

    @Test
    public void thePromotionsOpenAndCloseAndNewBringsTheProductsBack() {
        MainActivity main = Host.start(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.Recycler);
        Host.click(main, "Акции");
        // The list keeps its RecyclerView and only its adapter is swapped.
        Host.until("the promotions", () -> list.getAdapter() instanceof ActionPreviewAdapter);
        assertEquals(2, Host.lines(list).size());
        assertEquals("Подарок к заказу от 3000", text(row(list, 0), R.id.tv_movie_category));
        assertEquals("Ночной крем со скидкой 50%", text(row(list, 1), R.id.tv_movie_category));

        // Expanding the second promotion inserts its text at index 2; tapping it again collapses
        // back to two rows.
        row(list, 1).performClick();
        assertEquals("При заказе от 2000 руб. ночной крем за полцены.", text(row(list, 2), R.id.tv_movies));
        row(list, 1).performClick();
        assertEquals(2, list.getAdapter().getItemCount());

        Host.click(main, "Новинки");
        // The new-products tab puts the product adapter back, newest first again.
        assertTrue(list.getAdapter() instanceof ProductIconAdapter);
        assertEquals("1004", text(row(list, 0), R.id.art));
    }

    @Test
    public void buyingAddsTheChosenQuantityToTheBasket() {
        MainActivity main = Host.start(MainActivity.class);
        row(main.findViewById(R.id.Recycler), 0).findViewById(R.id.by).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the guest price 1000₽, while the basket line also keeps the distributor
        // price 800.0.
        assertEquals("1000₽", text(dialog.getWindow().getDecorView(), R.id.DistribitorsPrice));
        dialog.findViewById(R.id.add).performClick();
        dialog.findViewById(R.id.add).performClick();
        dialog.findViewById(R.id.remove).performClick();
        // Two adds and one remove leave the counter at 2.
        assertEquals("2", text(dialog.getWindow().getDecorView(), R.id.count));

        // Confirming closes the dialog and adds the count as one basket line, in memory and in the
        // table.
        dialog.findViewById(R.id.by).performClick();
        assertFalse(dialog.isShowing());
        BasketClass bought = BasketData.getInstance().getProducts().get(0);
        assertEquals(Arrays.asList(1004, 2, 800.0), Arrays.asList(bought.getArt(), bought.getCount(), bought.getDistributorPrice()));
        List<String[]> basket = Host.rows("SELECT NomenclatureID, Count FROM Basket");
        assertEquals(1, basket.size());
        assertEquals(Arrays.asList("1004", "2"), Arrays.asList(basket.get(0)));
    }

    /** Also issue 2: the guest's screens open with their layouts. */
    @Test
    public void aGuestsDrawerOffersLoginAndRegistrationAndEachItemOpensItsScreen() {
        MainActivity main = Host.start(MainActivity.class);
        NavigationView drawer = main.findViewById(R.id.nav_view);
        Menu menu = drawer.getMenu();
        // A guest's header holds a single text.
        assertEquals(Collections.singletonList("OCEANLINE"), Host.texts(drawer.getHeaderView(0)));
        assertFalse(menu.findItem(R.id.nav_about).isVisible() || menu.findItem(R.id.nav_Business).isVisible() || menu.findItem(R.id.nav_Order).isVisible());
        assertTrue(menu.findItem(R.id.nav_Enter).isVisible() && menu.findItem(R.id.nav_registr).isVisible());

        // A LinkedHashMap keeps the items in this order, so the screens open in a fixed sequence.
        Map<Integer, Class<? extends Activity>> items = new LinkedHashMap<>();
        items.put(R.id.nav_home, MainActivity.class);
        items.put(R.id.nav_Catalog, CatalogTypeActivity.class);
        items.put(R.id.nav_basket, BasketActivity.class);
        items.put(R.id.nav_news, NewsActivity.class);
        items.put(R.id.nav_setting, SettingActivity.class);
        items.put(R.id.nav_Enter, LoginActivity.class);
        items.put(R.id.nav_registr, RegistrationActivity.class);
        for (Map.Entry<Integer, Class<? extends Activity>> item : items.entrySet()) {
            // Each item is opened from the same home screen and must start its screen with a
            // layout.
            assertHasLayout(Host.drawer(main, item.getKey(), item.getValue()));
        }
        // The basket is also reached through Host.basket, not only through the drawer item.
        assertHasLayout(Host.basket(main));
    }

    /**
     * Counts the views under the content frame; an activity that set no layout has none.
     */
    private static void assertHasLayout(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The message names the screen that failed.
        assertTrue(screen.getClass().getSimpleName() + " has its layout", content.getChildCount() > 0);
    }

    @Test
    public void aDistributorsDrawerShowsHimAndHisItemsAndTheListHisPrices() {
        MainActivity main = Host.startAs(Host.ANNA, MainActivity.class);
        NavigationView drawer = main.findViewById(R.id.nav_view);
        Menu menu = drawer.getMenu();
        // A distributor's header shows name and status instead of the guest's single text.
        assertEquals(Arrays.asList("Анна Сергеевна Петрова", "Лидер"), Host.texts(drawer.getHeaderView(0)));
        assertFalse(menu.findItem(R.id.nav_Enter).isVisible() || menu.findItem(R.id.nav_registr).isVisible());
        // Row 2 is product 1001: distributor price 1200 beside the catalogue price 1500.
        View row = row(main.findViewById(R.id.Recycler), 2);
        assertEquals(Arrays.asList("1200₽", "1500₽"), Arrays.asList(text(row, R.id.DistribitorsPrice), text(row, R.id.CatalogPrice)));

        assertHasLayout(Host.drawer(main, R.id.nav_about, ProfileActivity.class));
        assertHasLayout(Host.drawer(main, R.id.nav_Business, StructureVolumeActivity.class));
        // These three items are shown only to a logged-in distributor.
        assertHasLayout(Host.drawer(main, R.id.nav_Order, OrderActivity.class));
    }

    /** The expandable adapter's rule: opening a parent inserts its child rows below it, closing removes them. */
    @Test
    public void theExpandableListInsertsAndRemovesTheRowsOfTheParentTapped() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setItemAnimator(null); // rows removed leave at once, without a fade-out
        // A holds two children and B one; at first only the parent rows show.
        list.setAdapter(new ActionPreviewAdapter(context, Arrays.asList(
                new InfoCategory("A", null, Arrays.asList(new Description("a1"), new Description("a2")), context),
                new InfoCategory("B", null, Collections.singletonList(new Description("b1")), context))));
        assertEquals(Arrays.asList("A", "B"), shown(list));
        // getChildAt reads the rows laid out by the previous shown call, so parents are found by
        // their screen position: B at 1, A at 0.
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList("A", "B", "b1"), shown(list));
        list.getChildAt(0).performClick();
        // Opening A inserts its rows below it and moves B and b1 down, leaving B open.
        assertEquals(Arrays.asList("A", "a1", "a2", "B", "b1"), shown(list));
        list.getChildAt(0).performClick();
        // Closing A removes only its own rows; B stays open.
        assertEquals(Arrays.asList("A", "B", "b1"), shown(list));
    }

    /** A row bound again for a new, marked-down product shows its struck price and the new marker. */
    @Test
    public void aProductRowBoundAgainShowsTheMarkdownAndMarkerOfItsNewProduct() {
        Context context = RuntimeEnvironment.getApplication();
        ProductIconAdapter adapter = new ProductIconAdapter(context, Arrays.asList(
                new ProductByClass("A", "1", "800", "1000", "1000", "8", null, "₽", false, false, false, ""),
                new ProductByClass("B", "2", "800", "1000", "900", "8", null, "₽", true, false, false, "")), null);
        // One holder is reused for both products, as a recycled row would be.
        ProductIconAdapter.ViewHolder holder = adapter.createViewHolder(new LinearLayout(context), 0);
        for (boolean status : new boolean[]{false, true}) {
            // Status is a public field on the shared singleton; true picks the BlackPrice view to
            // check, false the CatalogPrice view.
            DisributoreData.getInstance().Status = status;
            // A is bound first, so the assertion holds only if B's bind sets the visibility itself
            // rather than relying on a fresh view.
            adapter.bindViewHolder(holder, 0);
            adapter.bindViewHolder(holder, 1);
            View price = holder.itemView.findViewById(status ? R.id.BlackPrice : R.id.CatalogPrice);
            assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE), Arrays.asList(price.getVisibility(), holder.itemView.findViewById(R.id.newitem).getVisibility()));
        }
    }

    /** Lays the list out and gives the text of each row. */
    private static List<String> shown(RecyclerView list) {
        // An unattached RecyclerView creates no child rows until it is measured and laid out;
        // exact specs fix the size without a parent.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return Host.lines(list);
    }
}
