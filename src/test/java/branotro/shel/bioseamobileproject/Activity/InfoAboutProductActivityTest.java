/*
 * Tests the product page opened with an article as a String extra. It covers the title, prices and
 * points, the expandable sections, the quantity counter with buying, and the related products. The
 * first test runs as a guest and the second as a logged-in distributor.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import branotro.shel.bioseamobileproject.Host;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.BasketData;

import static branotro.shel.bioseamobileproject.Host.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InfoAboutProductActivityTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void aGuestSeesTheProductItsSectionsAndRelatedProductsAndBuysACount() {
        Host.start(MainActivity.class);
        InfoAboutProductActivity page = Host.open(InfoAboutProductActivity.class, new Intent().putExtra("position", "1001"));
        assertEquals("Крем для лица дневной с морскими водорослями", page.getSupportActionBar().getTitle().toString());
        // A guest sees the catalogue price 1500 in the distributor-price view and an empty points
        // text, hence the trailing space.
        assertEquals("1001 1500 ₽ ", text(page, R.id.art) + " " + text(page, R.id.DistribitorsPrice) + " " + text(page, R.id.Point));
        // The catalogue price is no markdown of the black price, so no struck-through price shows.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.CatalogPrice).getVisibility());
        RecyclerView sections = page.findViewById(R.id.main_recycler);
        // Tapping the first section inserts its text below it and pushes the other headers down by
        // one.
        Host.row(sections, 0).performClick();
        assertEquals(asList("Описание", "Лёгкий дневной крем с экстрактом ламинарии увлажняет кожу и защищает её в течение дня.",
                "Применение", "Состав"), Host.lines(sections));
        // Row 3 is now the last header, so its text lands at index 4.
        Host.row(sections, 3).performClick();
        assertEquals("Вода, экстракт ламинарии, масло ши, глицерин.", Host.lines(sections).get(4));

        Host.click(page, "+");
        Host.click(page, "+");
        Host.click(page, "−");
        Host.click(page, "+");
        // Three increments and one decrement net +2 and the counter reads 2; buying stores exactly
        // that count.
        assertEquals("2", text(page, R.id.count));
        Host.click(page, "Купить");
        assertEquals(2, BasketData.getInstance().getProducts().get(0).getCount());
        assertArrayEquals(new String[]{"1001", "2"}, Host.rows("SELECT NomenclatureID, Count FROM Basket").get(0));

        RecyclerView related = page.findViewById(R.id.recycler_product);
        assertEquals(asList("Крем для лица ночной с морскими водорослями 1002"), Host.lines(related));
        // Tapping a related product opens its own page by article.
        Host.tap(related, 0);
        InfoAboutProductActivity next = Host.next(InfoAboutProductActivity.class);
        assertEquals("1002", text(next, R.id.art));
    }

    @Test
    public void aDistributorSeesHisPriceAndPoints() {
        Host.startAs(Host.ANNA, MainActivity.class);
        InfoAboutProductActivity page = Host.open(InfoAboutProductActivity.class, new Intent().putExtra("position", "1001"));
        // A distributor sees his price 1200 with the catalogue price 1500 beside it and 12 points.
        assertEquals("1200 ₽ 1500 ₽ Баллы: 12", text(page, R.id.DistribitorsPrice) + " " + text(page, R.id.CatalogPrice) + " " + text(page, R.id.Point));
    }
}
