/*
 * Robolectric tests of the basket screen and of BasketData. They cover changing counts, deleting
 * lines and ordering as a guest, and counts kept across an app restart and a login. They also
 * cover the empty basket. Most tests check both what the screen shows and the rows of the Basket
 * table, so the view and the stored basket must agree after every step.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import branotro.shel.bioseamobileproject.Class.BasketClass;
import branotro.shel.bioseamobileproject.Host;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.BasketData;

import static branotro.shel.bioseamobileproject.Host.text;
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

    @Test
    public void aGuestChangesTheBasketAndIsSentToLoginToOrder() {
        MainActivity main = Host.start(MainActivity.class);
        Host.buy(main.findViewById(R.id.Recycler), 0, 0);
        Host.buy(main.findViewById(R.id.Recycler), 1, 0);
        BasketActivity basket = Host.basket(main);
        RecyclerView lines = basket.findViewById(R.id.recycler);
        View screen = basket.getWindow().getDecorView();
        // Two lines at 1000 and 1750, each with a count of 1, so the total is 1000 + 1750 = 2,750,
        // shown with a thousands separator.
        assertEquals(asList("Маска для лица альгинатная 1004 1000.0 ₽ 8.0 − 1 + Удалить 1,000 8",
                "Крем для лица ночной с морскими водорослями 1002 1750.0 ₽ 14.0 − 1 + Удалить 1,750 14"), Host.lines(lines));
        assertEquals("2,750 ₽", text(screen, R.id.Sum));
        View first = Host.row(lines, 0);
        first.findViewById(R.id.addButton).performClick();
        // One more of the first product: 2 × 1000 = 2,000 for the line and 2,000 + 1750 = 3,750
        // for the total, and the stored Count follows at once.
        assertEquals("2 2,000 3,750 ₽", text(first, R.id.countView) + " " + text(first, R.id.SumPrice) + " " + text(screen, R.id.Sum));
        assertArrayEquals(new String[]{"1004", "2"}, Host.rows("SELECT NomenclatureID, Count FROM Basket").get(0));
        first.findViewById(R.id.removeButton).performClick();
        assertEquals("1 1,000 2,750 ₽", text(first, R.id.countView) + " " + text(first, R.id.SumPrice) + " " + text(screen, R.id.Sum));
        assertArrayEquals(new String[]{"1004", "1"}, Host.rows("SELECT NomenclatureID, Count FROM Basket").get(0));
        // Deleting the second line leaves only the first, 1 × 1000 = 1,000, and removes its stored
        // row as well.
        Host.row(lines, 1).findViewById(R.id.deleted).performClick();
        assertEquals(1, Host.lines(lines).size());
        assertEquals("1,000 ₽", text(screen, R.id.Sum));
        assertEquals(1, Host.rows("SELECT NomenclatureID, Count FROM Basket").size());
        // A guest's order passes through the order-type screen and then lands on login.
        Host.click(basket, "Оформить заказ");
        Host.next(TypeOfOrderActivity.class);
        Host.next(LoginActivity.class);
    }

    @Test
    public void aProductBoughtTwiceKeepsTheCountTheBasketShowedAfterARestart() {
        MainActivity main = Host.start(MainActivity.class);
        // Product 1004 is bought twice and kept as one line; after one more add the count reads 4
        // and the total 4 × 1000 = 4,000.
        Host.buy(main.findViewById(R.id.Recycler), 0, 1);
        Host.buy(main.findViewById(R.id.Recycler), 0, 0);
        BasketActivity basket = Host.basket(main);
        View line = Host.row(basket.findViewById(R.id.recycler), 0);
        line.findViewById(R.id.addButton).performClick();
        assertEquals("1004 4", text(line, R.id.Art) + " " + text(line, R.id.countView));
        TextView sum = basket.findViewById(R.id.Sum);
        // The total is read only once its view has been laid out with a width.
        Host.until("the total laid out", () -> sum.getWidth() > 0);
        assertEquals("4,000 ₽", sum.getText().toString());

        // A second start of the app reads the basket back, so the count must still be 4.
        main = Host.start(MainActivity.class);
        line = Host.row(Host.basket(main).findViewById(R.id.recycler), 0);
        assertEquals("1004 4", text(line, R.id.Art) + " " + text(line, R.id.countView));
    }

    @Test
    public void aCountOfTwoIsReducedToOne() {
        // The count of 2 is the third constructor argument; CountReduce lowers it by one and keeps
        // the line.
        BasketData.BasketAdd(new BasketClass(1004, "Маска", 2, 800.0, 1000.0, 1000.0, 8.0, "₽"));
        BasketData.CountReduce(1004);
        assertEquals(1, BasketData.getInstance().getProducts().get(0).getCount());
    }

    @Test
    public void anEmptyBasketSaysSo() {
        BasketActivity basket = Host.open(BasketActivity.class, new Intent());
        assertEquals("Ваша корзина пуста!", text(basket, R.id.TextError));
        // With an empty basket, ordering shows only the toast and starts no screen.
        Host.click(basket, "Оформить заказ");
        assertEquals("Ваша корзина пуста!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theBasketKeepsItsQuantitiesAfterALogin() {
        MainActivity main = Host.start(MainActivity.class);
        Host.buy(main.findViewById(R.id.Recycler), 0, 0);
        Host.logIn(Host.drawer(main, R.id.nav_Enter, LoginActivity.class), "100001", "anna2024");
        main = Host.next(MainActivity.class);
        View line = Host.row(Host.basket(main).findViewById(R.id.recycler), 0);
        // Now priced for the distributor.
        assertEquals("1004 800.0 ₽ 1", text(line, R.id.Art) + " " + text(line, R.id.price) + " " + text(line, R.id.countView));
        // The login reprices the line but neither merges nor duplicates it: still one product with
        // count 1.
        assertEquals(1, BasketData.getInstance().getProducts().size());
    }
}
