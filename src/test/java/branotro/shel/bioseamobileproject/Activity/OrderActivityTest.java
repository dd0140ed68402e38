/*
 * Tests the order history screen that the drawer's nav_Order opens. placeOrder first posts an
 * order straight to the test service, so the history holds an order whose number is known. The
 * test then starts as ANNA and checks that this order heads the list, with order 500001 also
 * shown. It expands that order and uses its basket button to refill the basket. The refill is
 * checked both in the BasketData singleton and in the Basket table.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.view.View;
import android.widget.ExpandableListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import branotro.shel.bioseamobileproject.Class.BasketClass;
import branotro.shel.bioseamobileproject.ClassService.Post.CreateOrderClass;
import branotro.shel.bioseamobileproject.ClassService.Post.OrderDistrib;
import branotro.shel.bioseamobileproject.ClassService.Post.OrderDistribItems;
import branotro.shel.bioseamobileproject.ClassService.Post.ResultCreateOrders;
import branotro.shel.bioseamobileproject.Host;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.BasketData;
import branotro.shel.bioseamobileproject.getDataService.BioseaServise;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /** Places an order of two night creams (1002) for distributor 100001 and returns its number. */
    private static String placeOrder() throws Exception {
        // A Retrofit client with a Gson converter aimed at the test service's base URL, so the
        // order is placed without going through the app's screens.
        BioseaServise service = new Retrofit.Builder().baseUrl(Host.service().baseUrl())
                .addConverterFactory(GsonConverterFactory.create()).build().create(BioseaServise.class);
        OrderDistrib head = new OrderDistrib(1, 100001, 101, 1, 3.0, "petrova@example.ru", "+79161111111", 0.0, "", "", 0);
        // The one-line list is passed twice to CreateOrderClass; the line is two of article 1002,
        // so 1400.0 × 2 = 2800.0 and 14.0 × 2 = 28.0.
        ArrayList<OrderDistribItems> lines = new ArrayList<>(Collections.singletonList(
                new OrderDistribItems(1002, 1400.0, 14.0, 2, 2800.0, 28.0, 1, 0)));
        ResultCreateOrders result = service.CreateOrder(new CreateOrderClass(head, lines, lines, 100001, 0, 0, "", "",
                0, true, 0, false, false, 1)).execute().body();
        // If the create fails, the test fails here and shows the service's message; on success the
        // same message is taken as the new order's number.
        assertTrue(result.getMessage(), result.getResult());
        return result.getMessage();
    }

    @Test
    public void historyListsTheOrdersAndItsBasketButtonRefillsTheBasket() throws Exception {
        String placed = placeOrder();
        MainActivity main = Host.startAs(Host.ANNA, MainActivity.class);
        ExpandableListView list = Host.drawer(main, R.id.nav_Order, OrderActivity.class).findViewById(R.id.list);
        // At least two group rows are needed: the order just placed and order 500001.
        Host.until("the orders", () -> list.getChildCount() >= 2);
        List<String> first = Host.texts(list.getChildAt(0));
        // The newest order comes first, shown by the number the service returned.
        assertEquals(placed, first.get(0));
        assertTrue(Host.texts(list).containsAll(Arrays.asList("500001", "Выполнен", "12.04.2024")));

        // Clicking group 0 expands it; child row 1 then holds the order type, the bureau and the
        // basket button.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Host.until("the order's totals", () -> Host.texts(list).contains("Оплачено:"));
        assertTrue(Host.texts(list.getChildAt(1)).containsAll(Arrays.asList("Обычный", "Бюро BIOSEA Москва")));
        list.getChildAt(1).findViewById(R.id.basket).performClick();
        Host.next(BasketActivity.class);
        BasketClass line = BasketData.getInstance().getProducts().get(0);
        // The basket must hold exactly that order's one line, article 1002 with count 2, in memory
        // and in the Basket table.
        assertEquals(Arrays.asList(1, 1002, 2), Arrays.asList(BasketData.getInstance().getProducts().size(), line.getArt(), line.getCount()));
        assertEquals("1002 2", String.join(" ", Host.rows("SELECT NomenclatureID, Count FROM Basket").get(0)));
    }
}
