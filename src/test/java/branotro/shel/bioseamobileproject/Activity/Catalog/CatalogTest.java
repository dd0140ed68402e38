/*
 * Walks the catalogue as a guest from the drawer: three top sections, then the children of the
 * second, then its products. On the products screen, buying adds to BasketData and the Basket
 * table, and a row opens the product page. A second test opens the product list straight from the
 * section id the walk passed. There it buys a product whose black price has a fractional part.
 */
package branotro.shel.bioseamobileproject.Activity.Catalog;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import branotro.shel.bioseamobileproject.Activity.InfoAboutProductActivity;
import branotro.shel.bioseamobileproject.Activity.MainActivity;
import branotro.shel.bioseamobileproject.Host;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.BasketData;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void sectionsLeadToProductsThatGoIntoTheBasketAndOpenTheirPage() {
        // A guest sees catalogue prices.
        MainActivity main = Host.start(MainActivity.class);
        CatalogTypeActivity top = Host.drawer(main, R.id.nav_Catalog, CatalogTypeActivity.class);
        RecyclerView sections = top.findViewById(R.id.Recycler);
        assertEquals(asList("Уход за лицом", "Уход за телом", "Здоровье"), Host.lines(sections));
        Host.tap(sections, 1);

        CatalogCategor second = Host.next(CatalogCategor.class);
        RecyclerView children = second.findViewById(R.id.Recycler);
        assertEquals(asList("Кремы для тела и рук", "Скрабы"), Host.lines(children));
        Host.tap(children, 1);

        CatalogProductsActivity products = Host.next(CatalogProductsActivity.class);
        // The chosen subsection reaches the product list as the int extra "position", here 22.
        assertEquals(22, products.getIntent().getIntExtra("position", 0));
        RecyclerView list = products.findViewById(R.id.recycler_trio);
        assertEquals(asList("1007 Скраб для тела солевой 1400₽ Купить", "1008 Скраб для тела сахарный 1300₽ Купить"), Host.lines(list));
        // Buying the second product with one extra tap gives count 2, held both in memory and in
        // the table.
        Host.buy(list, 1, 1);
        assertEquals(2, BasketData.getInstance().getProducts().get(0).getCount());
        assertArrayEquals(new String[]{"1008", "2"}, Host.rows("SELECT NomenclatureID, Count FROM Basket").get(0));

        // The row's tappable area, not the buy button, opens the product page.
        Host.row(list, 1).findViewById(R.id.rela).performClick();
        InfoAboutProductActivity page = Host.next(InfoAboutProductActivity.class);
        assertEquals("1008", Host.text(page, R.id.art));
    }

    @Test
    public void aProductWhoseBlackPriceHasKopecksIsBought() {
        Host.start(MainActivity.class);
        // MainActivity is started first, and the price is then changed in the database before the
        // product list reads it.
        Host.sql("UPDATE Nomenclature SET BlackPrice = 1300.5 WHERE Article = 1008");
        // Opens the list directly with the same section id the walk carried.
        CatalogProductsActivity products = Host.open(CatalogProductsActivity.class, new Intent().putExtra("position", 22));
        Host.buy(products.findViewById(R.id.recycler_trio), 1, 0);
        assertEquals(1008, BasketData.getInstance().getProducts().get(0).getArt());
    }
}
