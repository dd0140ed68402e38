/*
 * Robolectric tests of placing an order. The path runs from the basket through order type,
 * delivery bureau, promotions and summary to ResultEndActivity, driven through Host as a user
 * would. Small helpers chain the steps: buy or Host.buy fill the basket, orderFrom picks a type,
 * deliveryTo takes the default bureau and waits for the promotions, and summary waits for the
 * totals. Results are checked on the screens and, through call and newestOrder, against what the
 * test service recorded. Other tests cover refusals and extras: pressing Next while loading, a
 * gift order with a barred article, an account too small to pay, and a pickup point's delivery
 * cost.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import branotro.shel.bioseamobileproject.Host;
import branotro.shel.bioseamobileproject.R;

import static branotro.shel.bioseamobileproject.Host.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Placing orders, from buying on MainActivity to ResultEndActivity. */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /** Buys one of the article on its product page. */
    private static InfoAboutProductActivity buy(String article) {
        // The product page receives its article as the string extra "position".
        InfoAboutProductActivity page = Host.open(InfoAboutProductActivity.class, new Intent().putExtra("position", article));
        Host.click(page, "Купить");
        return page;
    }

    /** Opens the basket from the screen's toolbar and goes on to "Оформить заказ" with the order type's row. */
    private static TypeOfOrderActivity orderFrom(Activity screen, int type) {
        Host.click(Host.basket(screen), "Оформить заказ");
        TypeOfOrderActivity order = Host.next(TypeOfOrderActivity.class);
        // In these tests, types row 0 gives a normal order and row 1 a gift order; deliveryTo then
        // sees these as position 1 and 2.
        Host.tap(order.findViewById(R.id.recycler), type);
        return order;
    }

    /** Takes the default bureau on DeliveryAddressActivity and returns the promotions step, loaded. */
    private static ActionActivity deliveryTo(String bureau, int orderType) {
        DeliveryAddressActivity delivery = Host.next(DeliveryAddressActivity.class);
        // The step tests this type (2: gift) to choose what it sends on.
        assertEquals(orderType, delivery.getIntent().getIntExtra("position", 0));
        RecyclerView list = delivery.findViewById(R.id.recycler);
        // Waits for the adapter and for exactly one row, which is the distributor's default
        // bureau.
        Host.until("the default bureau", () -> list.getAdapter() != null && list.getChildCount() == 1);
        assertEquals(bureau, Host.texts(list).get(0));
        Host.tap(list, 0);
        ActionActivity actions = Host.next(ActionActivity.class);
        // Only the adapter is awaited, not a row count, because the number of promotions changes
        // with the basket: three, one or none in these tests.
        Host.until("the promotions", () -> ((RecyclerView) actions.findViewById(R.id.recycler)).getAdapter() != null);
        return actions;
    }

    private static ResultActivity summary() {
        ResultActivity result = Host.next(ResultActivity.class);
        // The summary counts as loaded once the Sum field has any text.
        Host.until("the totals", () -> text(result, R.id.Sum).length() > 0);
        return result;
    }

    private static void addPromotion(RecyclerView promotions, int row, String toast) {
        // Clicks the row's AddBasket button and expects the toast that the caller passes in.
        Host.row(promotions, row).findViewById(R.id.AddBasket).performClick();
        Host.toast(toast);
    }

    private static boolean green(RecyclerView promotions, int row) {
        CharSequence name = ((TextView) Host.row(promotions, row).findViewById(R.id.Name)).getText();
        // A promotion counts as chosen only when its name is a Spanned that carries at least one
        // ForegroundColorSpan; plain text, or a Spanned with no such span, counts as not chosen.
        return name instanceof Spanned && ((Spanned) name).getSpans(0, name.length(), ForegroundColorSpan.class).length > 0;
    }

    /** The distributor's newest order as the service keeps it. */
    private static JsonObject newestOrder(String guid) throws IOException {
        // Asks the service for the distributor's order history and takes element 0 of its List
        // array as the newest order.
        return new JsonParser().parse(call("getOrderHistory/" + guid, null)).getAsJsonObject()
                .getAsJsonArray("List").get(0).getAsJsonObject();
    }

    private static String call(String path, String body) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(Host.service().baseUrl() + path).openConnection();
        // With a body, the request sends UTF-8 JSON, and setDoOutput makes HttpURLConnection use
        // POST; with a null body it stays a GET.
        if (body != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = http.getInputStream()) {
            // The \A delimiter makes next() return the whole response as one token; an empty
            // response would throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void aNormalOrderWithAPromotionThenAGiftOrder() throws IOException {
        MainActivity main = Host.startAs(Host.ANNA, MainActivity.class);
        Host.buy(main.findViewById(R.id.Recycler), 1, 1);
        Host.buy(main.findViewById(R.id.Recycler), 0, 0);
        orderFrom(main, 0);
        ActionActivity actions = deliveryTo("Бюро BIOSEA Москва", 1);
        RecyclerView promotions = actions.findViewById(R.id.recycler);
        // Three promotions are offered for this basket, in this order.
        assertEquals(asList("Подарок к заказу от 3000", "Ночной крем со скидкой 50%", "Скрабы по специальной цене"), Host.lines(promotions));
        Host.row(promotions, 0).performClick();
        addPromotion(promotions, 1, "Акция добавлена");
        assertTrue(green(promotions, 1));
        Host.row(promotions, 2).performClick();
        // Row 3 is refused as a barred combination while row 1's promotion is chosen, and its name
        // stays uncoloured.
        addPromotion(promotions, 3, "Недопустимое сочетание акций!");
        assertFalse(green(promotions, 3));
        // Removing row 1's promotion with its deleted button clears its colour, after which row 3
        // is accepted.
        Host.row(promotions, 1).findViewById(R.id.deleted).performClick();
        assertEquals("Акция убрана", ShadowToast.getTextOfLatestToast());
        assertFalse(green(promotions, 1));
        addPromotion(promotions, 3, "Акция добавлена");

        Host.click(actions, "Далее");
        // The summary is opened, left with back and opened again; the lines and totals below are
        // checked on this second opening.
        summary().onBackPressed();
        Host.click(actions, "Далее");
        ResultActivity result = summary();
        // The lines add up to 2800 + 800 + 700 = 4300 and the points to 28 + 8 + 7 = 43; the third
        // line is the promotion's night cream at 700.
        assertEquals(asList("Крем для лица ночной с морскими водорослями 1002 2 шт. 2800.0 28.0",
                "Маска для лица альгинатная 1004 1 шт. 800.0 8.0",
                "Крем для лица ночной с морскими водорослями 1002 1 шт. 700.0 7.0"), Host.lines(result.findViewById(R.id.recycler)));
        // 4300 + 3 % service charge 129, less the bonus account's 500; the totals' table is looked
        // up from Subtotal, since the lines' rows share the id Score.
        View totals = (View) result.findViewById(R.id.Subtotal).getParent().getParent();
        assertEquals(asList("Сумма:", "4,300", "Баллы:", "43", "Сервисный сбор:", "129", "Сумма со сбором:", "4,429",
                "Бонус:", "500", "К оплате:", "3,929"), Host.texts(totals));
        Host.click(result, "Оформить заказ");
        ResultEndActivity end = Host.next(ResultEndActivity.class);
        // The service's latest order must carry the number that ResultEndActivity shows, with type
        // Обычный and TotalSum equal to the payable 3929.
        JsonObject order = newestOrder(Host.ANNA);
        assertEquals(order.get("OrderNumber").getAsString(), text(end, R.id.Number));
        assertEquals("Обычный 3929", order.get("OrderTypes").getAsString() + " " + order.get("TotalSum").getAsString());

        Host.click(end, "На главную");
        // A second order, a gift one from types row 1, starts on the main screen that На главную
        // opened.
        orderFrom(Host.next(MainActivity.class), 1);
        actions = deliveryTo("Бюро BIOSEA Москва", 2);
        // For the gift order only one promotion is offered.
        assertEquals(asList("Скрабы по специальной цене"), Host.lines(actions.findViewById(R.id.recycler)));
        Host.click(actions, "Далее");
        result = summary();
        // The gift order's summary shows PaymentBar.
        assertEquals(View.VISIBLE, result.findViewById(R.id.PaymentBar).getVisibility());
        Host.click(result, "Оформить заказ");
        end = Host.next(ResultEndActivity.class);
        order = newestOrder(Host.ANNA);
        assertEquals(order.get("OrderNumber").getAsString(), text(end, R.id.Number));
        assertEquals("Подарочный Бюро BIOSEA Москва", order.get("OrderTypes").getAsString() + " " + order.get("NameBureau").getAsString());
    }

    @Test
    public void nextIsIgnoredWhileThePromotionsAreLoading() {
        ActionActivity actions;
        // The service answers nothing while its lock is held.
        synchronized (Host.service()) {
            // Opened with an empty Intent inside the lock, so Далее is clicked before any
            // promotions can arrive.
            actions = Host.open(ActionActivity.class, new Intent());
            Host.click(actions, "Далее");
        }
        // Next, clicked during loading, must leave the screen open.
        assertFalse(actions.isFinishing());
    }

    @Test
    public void aGiftOrderIsRefusedWhileTheBasketHoldsAnArticleNotAllowedInGifts() {
        Host.startAs(Host.ANNA, MainActivity.class);
        buy("1006");
        // Article 1006 is bought first; the gift order then starts from 1001's product page, with
        // both articles in the basket.
        TypeOfOrderActivity type = orderFrom(buy("1001"), 1);
        // The refusal names the barred product. The type screen finishes, and no activity is
        // started.
        assertEquals("Подарочный заказ невозможен! Удалите из корзиныКрем для рук защитный.", ShadowToast.getTextOfLatestToast());
        assertTrue(type.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anOrderTheAccountDoesNotCoverIsRefusedWithTheServiceMessage() {
        Host.startAs(Host.DINA, MainActivity.class);
        orderFrom(buy("1009"), 0);
        Host.click(deliveryTo("Бюро BIOSEA Алматы", 1), "Далее");
        ResultActivity result = summary();
        result.findViewById(R.id.CheckPayment).performClick();
        Host.click(result, "Оформить заказ");
        // Sending the order first raises an AlertDialog warning about БАД goods; its positive
        // button sends the order on.
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(warning.getWindow().getDecorView()).contains("Внимание! В Вашем заказе имеются товары БАД"));
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The service's refusal appears in the Error field, and the Alter button then reads "на
        // главную".
        Host.until("the refusal", () -> text(result, R.id.Error).length() > 0);
        assertTrue(text(result, R.id.Error), text(result, R.id.Error).startsWith("Недостаточно средств на лицевом счете"));
        assertEquals("на главную", text(result, R.id.Alter));
    }

    @Test
    public void aPickupPointAddsItsDeliveryCostToTheOrder() throws IOException {
        MainActivity main = Host.startAs(Host.ANNA, MainActivity.class);
        // Saves a pickup point on the service as ANNA's default bureau before ordering, so
        // deliveryTo finds it as the single row.
        call("SaveDefaultBureau", "{\"DefaultBureau\":3613,\"DefaultBureauPoint\":\"Москва;Постамат 7701-012, ул. Тверская, д. 12\",\"Guid\":\"" + Host.ANNA + "\"}");
        Host.buy(main.findViewById(R.id.Recycler), 0, 0);
        orderFrom(main, 0);
        // No promotion reaches 800, so the promotions step goes straight on.
        deliveryTo("Постамат PickPoint", 1);
        ResultActivity result = summary();
        // The pickup point adds a delivery line, article 13005, at 250.0 with no points, so the
        // subtotal is 800 + 250 = 1,050.
        assertEquals("Доставка 13005 1 шт. 250.0 0.0", Host.lines(result.findViewById(R.id.recycler)).get(1));
        assertEquals("1,050", text(result, R.id.Subtotal));
    }
}
