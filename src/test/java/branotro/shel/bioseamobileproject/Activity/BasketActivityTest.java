package branotro.shel.bioseamobileproject.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import branotro.shel.bioseamobileproject.Host;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.BasketData;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BasketActivityTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /** Buys one of the product of the home screen's row through its dialog. */
    private static void buy(MainActivity main, int row) {
        Finger.row(main.findViewById(R.id.Recycler), row).findViewById(R.id.by).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.by).performClick();
    }

    private static BasketActivity basket(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        main.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.basket));
        return Host.next(BasketActivity.class);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aGuestChangesTheBasketAndIsSentToLoginToOrder() {
        MainActivity main = Host.start(MainActivity.class);
        buy(main, 0);
        buy(main, 1);
        BasketActivity basket = basket(main);
        RecyclerView lines = basket.findViewById(R.id.recycler);
        View screen = basket.getWindow().getDecorView();
        assertEquals(asList("Маска для лица альгинатная 1004 1000.0 ₽ 8.0 − 1 + Удалить 1,000 8",
                "Крем для лица ночной с морскими водорослями 1002 1750.0 ₽ 14.0 − 1 + Удалить 1,750 14"), Finger.lines(lines));
        assertEquals("2,750 ₽", text(screen, R.id.Sum));
        View first = Finger.row(lines, 0);
        first.findViewById(R.id.addButton).performClick();
        assertEquals("2 2,000 3,750 ₽", text(first, R.id.countView) + " " + text(first, R.id.SumPrice) + " " + text(screen, R.id.Sum));
        assertArrayEquals(new String[]{"1004", "2"}, Host.rows("SELECT NomenclatureID, Count FROM Basket").get(0));
        first.findViewById(R.id.removeButton).performClick();
        assertEquals("1 1,000 2,750 ₽", text(first, R.id.countView) + " " + text(first, R.id.SumPrice) + " " + text(screen, R.id.Sum));
        assertArrayEquals(new String[]{"1004", "1"}, Host.rows("SELECT NomenclatureID, Count FROM Basket").get(0));
        Finger.row(lines, 1).findViewById(R.id.deleted).performClick();
        assertEquals(1, Finger.lines(lines).size());
        assertEquals("1,000 ₽", text(screen, R.id.Sum));
        assertEquals(1, Host.rows("SELECT NomenclatureID, Count FROM Basket").size());
        Finger.click(basket.getWindow().getDecorView(), "Оформить заказ");
        Host.next(TypeOfOrderActivity.class);
        Host.next(LoginActivity.class);
    }

    @Test
    public void anEmptyBasketSaysSo() {
        BasketActivity basket = Host.open(BasketActivity.class, new Intent());
        assertEquals("Ваша корзина пуста!", text(basket.getWindow().getDecorView(), R.id.TextError));
        Finger.click(basket.getWindow().getDecorView(), "Оформить заказ");
        assertEquals("Ваша корзина пуста!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theBasketKeepsItsQuantitiesAfterALogin() {
        MainActivity main = Host.start(MainActivity.class);
        buy(main, 0);
        NavigationView drawer = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_Enter));
        LoginActivity login = Host.next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.Login)).setText("100001");
        ((EditText) login.findViewById(R.id.Password)).setText("anna2024");
        Finger.click(login.getWindow().getDecorView(), "Войти");
        main = Host.next(MainActivity.class);
        View line = Finger.row(basket(main).findViewById(R.id.recycler), 0);
        // Now priced for the distributor.
        assertEquals("1004 800.0 ₽ 1", text(line, R.id.Art) + " " + text(line, R.id.price) + " " + text(line, R.id.countView));
        assertEquals(1, BasketData.getInstance().getProducts().size());
    }
}
