package branotro.shel.bioseamobileproject.Activity.Catalog;

import android.app.Dialog;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import branotro.shel.bioseamobileproject.Activity.InfoAboutProductActivity;
import branotro.shel.bioseamobileproject.Activity.MainActivity;
import branotro.shel.bioseamobileproject.Activity.Finger;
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
        NavigationView drawer = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_Catalog));
        CatalogTypeActivity top = Host.next(CatalogTypeActivity.class);
        RecyclerView sections = top.findViewById(R.id.Recycler);
        Host.until("the top sections", () -> sections.getChildCount() == 3);
        assertEquals(asList("Уход за лицом", "Уход за телом", "Здоровье"), Host.texts(sections));
        Finger.tap(sections, 1);

        CatalogCategor second = Host.next(CatalogCategor.class);
        RecyclerView children = second.findViewById(R.id.Recycler);
        Host.until("the sections of Уход за телом", () -> children.getChildCount() == 2);
        assertEquals(asList("Кремы для тела и рук", "Скрабы"), Host.texts(children));
        Finger.tap(children, 1);

        CatalogProductsActivity products = Host.next(CatalogProductsActivity.class);
        assertEquals(22, products.getIntent().getIntExtra("position", 0));
        RecyclerView list = products.findViewById(R.id.recycler_trio);
        assertEquals(asList("1007 Скраб для тела солевой 1400₽ Купить", "1008 Скраб для тела сахарный 1300₽ Купить"), Finger.lines(list));
        View row = Finger.row(list, 1);
        row.findViewById(R.id.by).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.add).performClick();
        buy.findViewById(R.id.by).performClick();
        assertEquals(2, BasketData.getInstance().getProducts().get(0).getCount());
        assertArrayEquals(new String[]{"1008", "2"}, Host.rows("SELECT NomenclatureID, Count FROM Basket").get(0));

        row.findViewById(R.id.rela).performClick();
        InfoAboutProductActivity page = Host.next(InfoAboutProductActivity.class);
        assertEquals("1008", ((TextView) page.findViewById(R.id.art)).getText().toString());
    }
}
