package branotro.shel.bioseamobileproject.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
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

import bioseaservice.ReplacementService;
import branotro.shel.bioseamobileproject.Host;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Placing orders, from buying on MainActivity to ResultEndActivity. Each test orders from its own
 * copy of the replacement service, so the orders and the bonus it spends stay out of other tests.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {
    private static final String ANNA = "11111111-1111-4111-8111-111111111111";
    private static final String DINA = "22222222-2222-4222-8222-222222222222";
    private ReplacementService own;

    @Before
    public void setUp() {
        Host.reset();
    }

    @After
    public void tearDown() {
        if (own != null) {
            own.stop();
        }
    }

    /** Starts the app as the distributor, then points it at a fresh copy of the service. */
    private MainActivity startAs(String guid) throws IOException {
        MainActivity main = Host.startAs(guid, MainActivity.class);
        own = ReplacementService.start(0);
        PathToService.getInstance().used_path = own.baseUrl();
        return main;
    }

    /** Buys the product of the home screen's row through its dialog, with "+" pressed more times. */
    private static void buy(MainActivity main, int row, int more) {
        Finger.row(main.findViewById(R.id.Recycler), row).findViewById(R.id.by).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < more; i++) {
            dialog.findViewById(R.id.add).performClick();
        }
        dialog.findViewById(R.id.by).performClick();
    }

    /** Buys one of the article on its product page. */
    private static InfoAboutProductActivity buy(String article) {
        InfoAboutProductActivity page = Host.open(InfoAboutProductActivity.class, new Intent().putExtra("position", article));
        Finger.click(page.findViewById(R.id.drawer_layout), "Купить");
        return page;
    }

    /** Opens the basket from the screen's toolbar and goes on to "Оформить заказ" with the order type's row. */
    private static TypeOfOrderActivity orderFrom(Activity screen, int type) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        screen.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.basket));
        BasketActivity basket = Host.next(BasketActivity.class);
        Finger.click(basket.findViewById(R.id.drawer_layout), "Оформить заказ");
        TypeOfOrderActivity order = Host.next(TypeOfOrderActivity.class);
        Finger.tap(order.findViewById(R.id.recycler), type);
        return order;
    }

    /** Takes the default bureau on DeliveryAddressActivity and returns the promotions step, loaded. */
    private static ActionActivity deliveryTo(String bureau, int orderType) {
        DeliveryAddressActivity delivery = Host.next(DeliveryAddressActivity.class);
        // The step tests this type (2: gift) to choose what it sends on.
        assertEquals(orderType, delivery.getIntent().getIntExtra("position", 0));
        RecyclerView list = delivery.findViewById(R.id.recycler);
        Host.until("the default bureau", () -> list.getAdapter() != null && list.getChildCount() == 1);
        assertEquals(bureau, Host.texts(list).get(0));
        Finger.tap(list, 0);
        ActionActivity actions = Host.next(ActionActivity.class);
        Host.until("the promotions", () -> ((RecyclerView) actions.findViewById(R.id.recycler)).getAdapter() != null);
        return actions;
    }

    private static ResultActivity summary() {
        ResultActivity result = Host.next(ResultActivity.class);
        Host.until("the totals", () -> text(result, R.id.Sum).length() > 0);
        return result;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void addPromotion(RecyclerView promotions, int row, String toast) {
        Finger.row(promotions, row).findViewById(R.id.AddBasket).performClick();
        Host.until(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static boolean green(RecyclerView promotions, int row) {
        CharSequence name = ((TextView) Finger.row(promotions, row).findViewById(R.id.Name)).getText();
        return name instanceof Spanned && ((Spanned) name).getSpans(0, name.length(), ForegroundColorSpan.class).length > 0;
    }

    /** The distributor's newest order as the service keeps it. */
    private JsonObject newestOrder(String guid) throws IOException {
        return new JsonParser().parse(call("getOrderHistory/" + guid, null)).getAsJsonObject()
                .getAsJsonArray("List").get(0).getAsJsonObject();
    }

    private String call(String path, String body) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(own.baseUrl() + path).openConnection();
        if (body != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = http.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void aNormalOrderWithAPromotionThenAGiftOrder() throws IOException {
        MainActivity main = startAs(ANNA);
        buy(main, 1, 1);
        buy(main, 0, 0);
        orderFrom(main, 0);
        ActionActivity actions = deliveryTo("Бюро BIOSEA Москва", 1);
        RecyclerView promotions = actions.findViewById(R.id.recycler);
        assertEquals(asList("Подарок к заказу от 3000", "Ночной крем со скидкой 50%", "Скрабы по специальной цене"), Finger.lines(promotions));
        Finger.row(promotions, 0).performClick();
        addPromotion(promotions, 1, "Акция добавлена");
        assertTrue(green(promotions, 1));
        Finger.row(promotions, 2).performClick();
        addPromotion(promotions, 3, "Недопустимое сочетание акций!");
        assertFalse(green(promotions, 3));
        Finger.row(promotions, 1).findViewById(R.id.deleted).performClick();
        assertEquals("Акция убрана", ShadowToast.getTextOfLatestToast());
        assertFalse(green(promotions, 1));
        addPromotion(promotions, 3, "Акция добавлена");

        Finger.click(actions.getWindow().getDecorView(), "Далее");
        summary().onBackPressed();
        Finger.click(actions.getWindow().getDecorView(), "Далее");
        ResultActivity result = summary();
        assertEquals(asList("Крем для лица ночной с морскими водорослями 1002 2 шт. 2800.0 28.0",
                "Маска для лица альгинатная 1004 1 шт. 800.0 8.0",
                "Крем для лица ночной с морскими водорослями 1002 1 шт. 700.0 7.0"), Finger.lines(result.findViewById(R.id.recycler)));
        // 4300 + 3 % service charge 129, less the bonus account's 500; the totals' table is looked
        // up from Subtotal, since the lines' rows share the id Score.
        View totals = (View) result.findViewById(R.id.Subtotal).getParent().getParent();
        assertEquals(asList("Сумма:", "4,300", "Баллы:", "43", "Сервисный сбор:", "129", "Сумма со сбором:", "4,429",
                "Бонус:", "500", "К оплате:", "3,929"), Host.texts(totals));
        Finger.click(result.getWindow().getDecorView(), "Оформить заказ");
        ResultEndActivity end = Host.next(ResultEndActivity.class);
        JsonObject order = newestOrder(ANNA);
        assertEquals(order.get("OrderNumber").getAsString(), text(end, R.id.Number));
        assertEquals("Обычный 3929", order.get("OrderTypes").getAsString() + " " + order.get("TotalSum").getAsString());

        Finger.click(end.getWindow().getDecorView(), "На главную");
        orderFrom(Host.next(MainActivity.class), 1);
        actions = deliveryTo("Бюро BIOSEA Москва", 2);
        assertEquals(asList("Скрабы по специальной цене"), Finger.lines(actions.findViewById(R.id.recycler)));
        Finger.click(actions.getWindow().getDecorView(), "Далее");
        result = summary();
        assertEquals(View.VISIBLE, result.findViewById(R.id.PaymentBar).getVisibility());
        Finger.click(result.getWindow().getDecorView(), "Оформить заказ");
        end = Host.next(ResultEndActivity.class);
        order = newestOrder(ANNA);
        assertEquals(order.get("OrderNumber").getAsString(), text(end, R.id.Number));
        assertEquals("Подарочный Бюро BIOSEA Москва", order.get("OrderTypes").getAsString() + " " + order.get("NameBureau").getAsString());
    }

    @Test
    public void aGiftOrderIsRefusedWhileTheBasketHoldsAnArticleNotAllowedInGifts() throws IOException {
        startAs(ANNA);
        buy("1006");
        TypeOfOrderActivity type = orderFrom(buy("1001"), 1);
        assertEquals("Подарочный заказ невозможен! Удалите из корзиныКрем для рук защитный.", ShadowToast.getTextOfLatestToast());
        assertTrue(type.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anOrderTheAccountDoesNotCoverIsRefusedWithTheServiceMessage() throws IOException {
        startAs(DINA);
        orderFrom(buy("1009"), 0);
        Finger.click(deliveryTo("Бюро BIOSEA Алматы", 1).getWindow().getDecorView(), "Далее");
        ResultActivity result = summary();
        result.findViewById(R.id.CheckPayment).performClick();
        Finger.click(result.getWindow().getDecorView(), "Оформить заказ");
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(warning.getWindow().getDecorView()).contains("Внимание! В Вашем заказе имеются товары БАД"));
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.until("the refusal", () -> text(result, R.id.Error).length() > 0);
        assertTrue(text(result, R.id.Error), text(result, R.id.Error).startsWith("Недостаточно средств на лицевом счете"));
        assertEquals("на главную", text(result, R.id.Alter));
    }

    @Test
    public void aPickupPointAddsItsDeliveryCostToTheOrder() throws IOException {
        MainActivity main = startAs(ANNA);
        call("SaveDefaultBureau", "{\"DefaultBureau\":3613,\"DefaultBureauPoint\":\"Москва;Постамат 7701-012, ул. Тверская, д. 12\",\"Guid\":\"" + ANNA + "\"}");
        buy(main, 0, 0);
        orderFrom(main, 0);
        // No promotion reaches 800, so the promotions step goes straight on.
        deliveryTo("Постамат PickPoint", 1);
        ResultActivity result = summary();
        assertEquals("Доставка 13005 1 шт. 250.0 0.0", Finger.lines(result.findViewById(R.id.recycler)).get(1));
        assertEquals("1,050", text(result, R.id.Subtotal));
    }
}
