/*
 * Shows the last step of an order: it prices the chosen items, adds a delivery charge and a
 * service fee, offsets part of the total with the account balance and sends the order. onCreate
 * reads the stored Guid from the local database, then starts a chain of asynchronous Retrofit
 * calls. CheckBureauType leads to SetCalkDeleveryAmount, which goes either through
 * CalkDeleveryAmount or straight to getDistributer, and getDistributer then fills the item lists,
 * the list view and the totals through CalkResult. Order data lives in shared singletons that this
 * activity reads, extends and clears. Save and CreateOrder submit the order, with the Click and
 * Homeward flags guarding repeat taps and routing after a rejection.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import branotro.shel.bioseamobileproject.Activity.Profile.ProfileAccountActivity;
import branotro.shel.bioseamobileproject.Adapter.ResultAdapter;
import branotro.shel.bioseamobileproject.Class.BasketClass;
import branotro.shel.bioseamobileproject.ClassService.AccountProfiles;
import branotro.shel.bioseamobileproject.ClassService.Disrtibutor;
import branotro.shel.bioseamobileproject.ClassService.Post.Automatic_result;
import branotro.shel.bioseamobileproject.ClassService.Post.CreateOrderClass;
import branotro.shel.bioseamobileproject.ClassService.Post.DeleveryAmaunt;
import branotro.shel.bioseamobileproject.ClassService.Post.OrderDistribItems;
import branotro.shel.bioseamobileproject.ClassService.Post.ResultCreateOrders;
import branotro.shel.bioseamobileproject.Database.DatabaseHelper;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.ActivitySingleton;
import branotro.shel.bioseamobileproject.Singleton.BasketData;
import branotro.shel.bioseamobileproject.Singleton.OrderCreateSingleton;
import branotro.shel.bioseamobileproject.Singleton.OrderDistribItemsSingleton;
import branotro.shel.bioseamobileproject.Singleton.OrderDistribItemsSourceSingleton;
import branotro.shel.bioseamobileproject.Singleton.OrderDistribSingleton;
import branotro.shel.bioseamobileproject.Singleton.PathToService;
import branotro.shel.bioseamobileproject.Singleton.ResultAction;
import branotro.shel.bioseamobileproject.getDataService.BioseaServise;

/**
 * Each network step starts the next one from its success callback, so the order of steps is fixed
 * by the callbacks rather than by onCreate. Any failure shows a toast and usually finishes the
 * activity.
 */
public class ResultActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ResultAdapter adapter;
    /**
     * Read synchronously from the local database in getGuid before any request that needs it. It
     * stays empty when the Guid table has no rows.
     */
    private String Guid = "";
    private AlertDialog dialog;
    private AccountProfiles Account = null;
    /**
     * Set only in getDistributer's success callback. CalkResult multiplies by it, so CalkResult
     * must run after that response arrives.
     */
    private Double ServicePercent;
    /**
     * Becomes true after the server rejects an order. From then on Save only sends the user to the
     * main screen.
     */
    private Boolean Homeward;
    /**
     * Guards against double submission. Save clears it, and only failure or rejection paths set it
     * back to true.
     */
    private Boolean Click;
    /**
     * Value of the "order" intent extra, 0 when the extra is absent.
     */
    private int Order;
    /**
     * Groups by thousands and keeps at most two fraction digits, dropping trailing zeros. For
     * example, 1234.5 is formatted as 1,234.5 using the default locale's separators.
     */
    private DecimalFormat df;
    /**
     * Loading indicator. It animates from onCreate until CalkResult's callback clears and hides
     * it.
     */
    private ImageView img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // The animation starts before any request, so it stays visible during the whole callback
        // chain.
        img = (ImageView) findViewById(R.id.ImageDownload);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.download_animation);
        img.startAnimation(animation);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Этап 3: " + "Итог");
        Order = getIntent().getIntExtra("order",0);
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        setSupportActionBar(toolbar);
        // The default bureau point is a semicolon-separated string. After the loop, Address holds
        // the text after the last semicolon, e.g. "a;b;c" gives "c", and a string without ';' is
        // used whole.
        String[] result = OrderDistribSingleton.getOurInstance().Order.getDefaultBureauPoint().split(";");
        // the last segment of the bureau point is used as the pickup terminal
        String Address = "";
        for (String s: result) {
            Address = s;
        }

        // The full bureau point string is stored as the delivery address. Bureau 4772 in
        // SetCalkDeleveryAmount reads this value back.
        OrderCreateSingleton.getOurInstance().setDeliveryAddress(OrderDistribSingleton.getOurInstance().Order.getDefaultBureauPoint());
        OrderCreateSingleton.getOurInstance().setPicpointTerminal(Address);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_keyboard_backspace_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both flags are reset on every creation, so a recreated activity accepts a fresh Save.
        Homeward = false;
        Click = true;
        df = new DecimalFormat("###,###.##");
        LinearLayout layout = (LinearLayout) findViewById(R.id.PaymentBar);
        // Must run before CheckBureauType, because later requests build their paths from Guid.
        // Being synchronous, it finishes first.
        getGuid();
        // Starts the asynchronous chain. The payment bar is passed along so the callback can hide
        // it.
        CheckBureauType(OrderDistribSingleton.getOurInstance().Order.getBureauID(),layout);
    }

    /**
     * Rebuilds both order item lists from scratch. Clearing first keeps a repeated call from
     * adding the same items twice.
     */
    public void CollectList()
    {
        OrderDistribItemsSingleton.getOurInstance().Order.clear();
        OrderDistribItemsSourceSingleton.getOurInstance().Order.clear();
        for (Automatic_result item: ResultAction.getInstance().getList()) {
            // Each result entry becomes an order item whose totals are its unit price and score
            // times the quantity, e.g. price 150 and quantity 3 give 450. Any delivery entry added
            // by CalkDeleveryAmount is included, since it is already in this list.
            OrderDistribItemsSingleton.getOurInstance().Order.add(new OrderDistribItems(item.getArticle(), item.getPrice(), item.getScore(), item.getQuantity(), item.getPrice() * item.getQuantity(), item.getScore() * item.getQuantity(), item.getCatalogID(), item.getActionID()));
        }
        for (BasketClass product: BasketData.getInstance().getProducts()) {
            // Basket products form the source list. Each takes the catalog ID of the first result
            // entry, so the result list is expected to hold at least one item here.
            OrderDistribItemsSourceSingleton.getOurInstance().Order.add(new OrderDistribItems( product.getArt(), product.getDistributorPrice(),product.getPoint(),product.getCount(),product.getDistributorPrice() * product.getCount(),product.getPoint() * product.getCount(), ResultAction.getInstance().getList().get(0).getCatalogID()));
        }
    }

    /**
     * Fetches distributor data for the Guid. On success it runs, in order, CollectList,
     * setRecyclerView and CalkResult, which depend on the result list being complete and on
     * ServicePercent being set.
     */
    public void getDistributer(String guid)
    {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        BioseaServise getData = retrofit.create(BioseaServise.class);
        // The Guid is appended as a path segment of the request.
        String path = "getDistributoreData/" + guid;
        Call<Disrtibutor> call = getData.GetDisrtibutor(path);
        call.enqueue(new Callback<Disrtibutor>() {
            @Override
            public void onResponse(Call<Disrtibutor> call, Response<Disrtibutor> response) {
                // A null body, for example from a non-2xx status, is handled as a connection error
                // and closes the activity.
                if (response.body() == null)
                {
                    Toast toast = Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT);
                    toast.show();
                    finish();
                }
                else {
                    // Must be assigned before CalkResult, which reads it to compute the service
                    // fee.
                    ServicePercent = response.body().getServicePercent();
                    CollectList();
                    setRecyclerView();
                    CalkResult();
                }
            }
            @Override
            public void onFailure(Call<Disrtibutor> call, Throwable t) {
                Toast toast = Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT);
                toast.show();
                finish();
            }
        });
    }

    /**
     * Binds the adapter directly to the shared result list, so the list shown is the same object
     * CalkResult sums.
     */
    public void setRecyclerView(){
        recyclerView = (RecyclerView)findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ResultAdapter(this, ResultAction.getInstance().getList());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Picks how the delivery charge is computed from the bureau ID. It also records a bureau type
     * in OrderCreateSingleton, which CreateOrder sends. Without a connection, nothing further
     * runs.
     */
    public void SetCalkDeleveryAmount()
    {
        if (StartActivity.hasConnection(this)) {
            // Total score is the sum of score times quantity, e.g. items (10 × 2) and (5 × 1) give
            // 25, and it is sent as the basis for the delivery charge.
            Double SumScore = 0.0;
            for (Automatic_result item: ResultAction.getInstance().getList()
                    ) {
                SumScore += item.getScore() * item.getQuantity();
            }
            String[] result = OrderDistribSingleton.getOurInstance().Order.getDefaultBureauPoint().split(";");
            int BureauId = OrderDistribSingleton.getOurInstance().Order.getBureauID();
            // The four listed bureaus get a delivery charge from the service. Each passes a code
            // and an address taken from a fixed segment of the bureau point or from the stored
            // delivery address.
            switch (BureauId)
            {
                case 3613:
                    String Address = result[0];
                    CalkDeleveryAmount(new DeleveryAmaunt(SumScore, "PPT", Address));
                    // Only bureau 4243 sets bureau type 1. The other three listed cases set 2, and
                    // the default case sets none.
                    OrderCreateSingleton.getOurInstance().setBureauType(2);
                    break;
                case 4243:
                    // Uses the third segment of the bureau point, while bureaus 3613 and 3771 use
                    // the first.
                    String Address2 = result[2];
                    CalkDeleveryAmount(new DeleveryAmaunt(SumScore, "PSTR", Address2));
                    OrderCreateSingleton.getOurInstance().setBureauType(1);
                    break;
                case 3771:
                    String Address3 = result[0];
                    CalkDeleveryAmount(new DeleveryAmaunt(SumScore, "EST", Address3));
                    OrderCreateSingleton.getOurInstance().setBureauType(2);
                    break;
                case 4772:
                    String Address4 = OrderCreateSingleton.getOurInstance().getDeliveryAddress();
                    CalkDeleveryAmount(new DeleveryAmaunt(SumScore, "DPD", Address4));
                    OrderCreateSingleton.getOurInstance().setBureauType(2);
                    break;
                // Other bureaus add no delivery entry and go straight to the distributor lookup.
                default:
                    getDistributer(Guid);
                    break;
            }
        }
    }

    /**
     * Posts the delivery request. A successful response adds a delivery entry to the shared result
     * list and then continues the chain through getDistributer.
     */
    public void CalkDeleveryAmount(DeleveryAmaunt ammaunt)
    {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        BioseaServise getData = retrofit.create(BioseaServise.class);
        Call<Double> call = getData.CalkDeleveryAmmaunt(ammaunt);
        call.enqueue(new Callback<Double>() {
            @Override
            public void onResponse(Call<Double> call, Response<Double> response) {
                // Any status other than 200 closes the activity. Click is restored as well.
                if (response.code() != 200)
                {
                    Toast toast = Toast.makeText(getApplicationContext(), "Ошибка подсчете доставки", Toast.LENGTH_SHORT);
                    toast.show();
                    finish();
                    Click = true;
                }
                else {
                    // With status 200 but a null body, only a toast is shown. The chain stops
                    // there, getDistributer is not called, and the totals are not filled.
                    if (response.body() == null)
                    {
                        Toast toast = Toast.makeText(getApplicationContext(), "Ошибка сети", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    else {
                        // delivery is added to the result list as a separate item
                        Automatic_result automatic_result = new Automatic_result(13005,1,0,0,"","",response.body(),0d);
                        // Appended before getDistributer, so CollectList, the list view and the
                        // sums in CalkResult all include the delivery entry.
                        ResultAction.getInstance().getList().add(automatic_result);
                        getDistributer(Guid);
                    }
                }
            }
            @Override
            public void onFailure(Call<Double> call, Throwable t) {
                Toast toast = Toast.makeText(getApplicationContext(), "Ошибка сети", Toast.LENGTH_SHORT);
                toast.show();
                finish();
            }
        });
    }

    /**
     * Asks the service whether the bureau supports the payment option. A false answer hides the
     * payment bar, and either answer continues to the delivery calculation.
     */
    public void CheckBureauType(int Id,LinearLayout PaymentBar)
    {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        BioseaServise getData = retrofit.create(BioseaServise.class);
        String path = "CheckBureauType/" + Id;
        Call<Boolean> call = getData.CheckBureauType(path);
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                // The Boolean body is null on error responses, and then the activity closes.
                if (response.body() == null)
                {
                    Toast toast = Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT);
                    toast.show();
                    finish();
                }
                else {
                    // INVISIBLE hides the bar but keeps its space in the layout.
                    if (!response.body())
                    {
                        PaymentBar.setVisibility(View.INVISIBLE);
                    }
                    // Runs only after the bureau check succeeds. This keeps delivery pricing after
                    // the Guid read and the check.
                    SetCalkDeleveryAmount();
                }
            }
            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                Toast toast = Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT);
                toast.show();
                finish();
            }
        });
    }

    /**
     * Computes the totals from the shared result list, then fetches the account balance and fills
     * the summary views in the callback. Views are set only when the account has a balance entry.
     */
    public void CalkResult(){
        TextView SumpriceSB, SumscoreSB, SB, SubtotalSB, Sum, Bonus;
        SumpriceSB = (TextView) findViewById(R.id.Subtotal);
        SumscoreSB = (TextView) findViewById(R.id.Score);
        SB = (TextView) findViewById(R.id.SB);
        SubtotalSB = (TextView) findViewById(R.id.SBSubtotal);
        Sum = (TextView) findViewById(R.id.Sum);
        Bonus = (TextView) findViewById(R.id.Bonus);
        // Price and score are both sums of unit value times quantity over the same list, so a
        // delivery entry counts here like any item.
        Double price = 0.0;
        for (Automatic_result item: ResultAction.getInstance().getList()
                ) {
            price += item.getPrice() * item.getQuantity();
        }
        String SumpriceOrder =df.format(price);
        Double score = 0.0;
        for (Automatic_result item: ResultAction.getInstance().getList()
                ) {
            score += item.getScore() * item.getQuantity();
        }
        String SumscoreOrder =df.format(score);
        // Service fee as a percent of the price. For example, price 1000 and ServicePercent 5 give
        // 50, and the subtotal becomes 1050.
        Double sb = (price * ServicePercent) / 100;
        String SB2 = df.format(sb);
        String SubtotalSB2 = df.format(price + sb);
        if (StartActivity.hasConnection(this)) {
            // A copy for use inside the anonymous callback, which can only capture effectively
            // final locals.
            Double finalPrice = price;
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        BioseaServise getData = retrofit.create(BioseaServise.class);
        // The bonus lookup also uses the Guid as a path segment.
        String path = "getAccountProfileBonuse/" + Guid;
        Call<AccountProfiles> call = getData.GetAccountProfile(path);
            call.enqueue(new Callback<AccountProfiles>() {
            @Override
            public void onResponse(Call<AccountProfiles> call, Response<AccountProfiles> response) {
                if (response.body() == null)
                {
                    Toast toast = Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT);
                    toast.show();
                    img.clearAnimation();
                    img.setVisibility(View.GONE);
                    finish();
                }
                else {
                    Account = response.body();
                    // bonuses may cover at most 60% of the total
                    Double maxBonus = ((finalPrice + sb) * 60) / 100;
                    // Only the first account entry is read. An empty list means there is
                    // no balance, and the user is sent to the profile screen to top it up.
                    if (Account.getList().size()!=0) {
                        // Worked example: price 1000 and fee 50 give a cap of 630. A balance of
                        // 800 applies 630 and leaves 420 to pay, while a balance of 200 applies
                        // 200 and leaves 850.
                        String subtotal;
                        if (Account.getList().get(0).getAmount() >= maxBonus) {
                            Bonus.setText(df.format(maxBonus));
                            Double res = finalPrice + sb - maxBonus;
                            subtotal = df.format(res);
                            // The applied amount is stored on the shared order that CreateOrder
                            // sends.
                            OrderDistribSingleton.getOurInstance().Order.setDiscountUsed(maxBonus);
                        } else {
                            Bonus.setText(df.format(Account.getList().get(0).getAmount()));
                            Double res = finalPrice + sb - Account.getList().get(0).getAmount();
                            subtotal = df.format(res);
                            OrderDistribSingleton.getOurInstance().Order.setDiscountUsed(Account.getList().get(0).getAmount());
                        }
                        SumpriceSB.setText(SumpriceOrder);
                        SumscoreSB.setText(SumscoreOrder);
                        SB.setText(SB2);
                        SubtotalSB.setText(SubtotalSB2);
                        Sum.setText(subtotal);
                    }
                    else
                    {
                        Toast toast = Toast.makeText(getApplicationContext(), "Для покупки Вам необходимо пополнить счет!", Toast.LENGTH_SHORT);
                        toast.show();
                        Intent intent = new Intent(ResultActivity.this, ProfileAccountActivity.class);
                        // SelectDelivery is checked for null before finishing, whereas Delivery,
                        // ActionActivity and Type are finished without a check.
                        if (ActivitySingleton.ourInstance.SelectDelivery != null) {
                            ActivitySingleton.ourInstance.SelectDelivery.finish();
                        }
                        ActivitySingleton.ourInstance.Delivery.finish();
                        ActivitySingleton.ourInstance.ActionActivity.finish();
                        ActivitySingleton.ourInstance.Type.finish();
                        startActivity(intent);
                        finish();
                    }
                    // Runs for both the balance and no-balance branches, so the indicator stops
                    // once the account response arrives.
                    img.clearAnimation();
                    img.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<AccountProfiles> call, Throwable t) {
                Toast toast = Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT);
                toast.show();
                finish();
                img.clearAnimation();
                img.setVisibility(View.GONE);
            }
        });
        }
        else
        {
            // Without a connection the account request is skipped and the activity closes.
            finish();
            Toast toast = Toast.makeText(getApplicationContext(), "Нет подключения к интернету", Toast.LENGTH_SHORT);
            toast.show();
            finish();
        }
    }

    /**
     * Click handler of the submit button. When Click is false the tap is ignored.
     */
    public void Save(View view){
        if (Click) {
        Click = false;
        // After a rejected order the button only leads back to the main screen.
        if (Homeward) {
            startActivity(new Intent(ResultActivity.this, MainActivity.class));
            finish();
            return;
        }
        // If any basket product is marked BAD, the user must confirm in a non-cancelable dialog.
        // Otherwise the order is sent at once.
        if (CheckBAD()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Внимание! В Вашем заказе имеются товары БАД")
                    .setMessage("Нажимая продолжить я подтверждаю, что с образцом(ами) Товара(ов) полностью ознакомлен (в том числе с условиями применения, хранения)," +
                            "информацию о продавце и изготовителе Товара(ов) получил.")
                    .setCancelable(false)
                    .setNegativeButton("Отказаться",
                            new DialogInterface.OnClickListener() {
                                // Refusing closes the earlier screens and returns to the main
                                // screen. Click stays false, but the activity finishes anyway.
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Intent intent = new Intent(ResultActivity.this, MainActivity.class);
                                    if (ActivitySingleton.ourInstance.SelectDelivery != null) {
                                        ActivitySingleton.ourInstance.SelectDelivery.finish();
                                    }
                                    ActivitySingleton.ourInstance.Delivery.finish();
                                    ActivitySingleton.ourInstance.ActionActivity.finish();
                                    ActivitySingleton.ourInstance.Type.finish();
                                    startActivity(intent);
                                    finish();
                                }
                            })
                    .setPositiveButton("Продолжить",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    // The agreement is recorded before CreateOrder, which refuses
                                    // to send unless this flag is set.
                                    OrderCreateSingleton.getOurInstance().setAgreeBAD(true);
                                    CreateOrder();
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            CreateOrder();
        }
    }
    }

    /**
     * Builds the order from the singletons and posts it. The post happens only when the BAD
     * agreement flag is set and the bureau is not 4348.
     */
    public void CreateOrder()
    {
        TextView Eror = (TextView) findViewById(R.id.Error);
        CheckBox checkBox = (CheckBox) findViewById(R.id.CheckPayment);
        // The checkbox state is read at submit time, so changes made after the totals load still
        // count.
        OrderCreateSingleton.getOurInstance().setUsedPersonalAccount(checkBox.isChecked());
        // When no BAD products are present, Save calls this method directly, so the flag must
        // already be true from the singleton's existing state.
        if (OrderCreateSingleton.getOurInstance().isAgreeBAD()){
        CreateOrderClass order = new CreateOrderClass(
                OrderDistribSingleton.getOurInstance().Order,
                OrderDistribItemsSingleton.getOurInstance().Order,
                OrderDistribItemsSourceSingleton.getOurInstance().Order,
                OrderCreateSingleton.getOurInstance().getUserid(),
                OrderCreateSingleton.getOurInstance().getBureauType(),
                OrderCreateSingleton.getOurInstance().getRegionID(),
                OrderCreateSingleton.getOurInstance().getDeliveryAddress(),
                OrderCreateSingleton.getOurInstance().getPicpointTerminal(),
                OrderCreateSingleton.getOurInstance().getCityID(),
                OrderCreateSingleton.getOurInstance().isAgreeBAD(),
                OrderCreateSingleton.getOurInstance().getDeliveryOperatorId(),
                OrderCreateSingleton.getOurInstance().isUsedPersonalAccount(),
                OrderCreateSingleton.getOurInstance().isWithOutDeliverySum(),1);
        // For bureau 4348 no request is made, and only a toast is shown.
        if (order.getOrderDistrib().getBureauID() != 4348) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(PathToService.getInstance().used_path)
                    .addConverterFactory(GsonConverterFactory.create());
            Retrofit retrofit = builder.build();
            BioseaServise getData = retrofit.create(BioseaServise.class);
            Call<ResultCreateOrders> call = getData.CreateOrder(order);
            call.enqueue(new Callback<ResultCreateOrders>() {
                @Override
                public void onResponse(Call<ResultCreateOrders> call, Response<ResultCreateOrders> response) {
                    // Non-200 responses keep the user on this screen and re-enable Save.
                    if (response.code() != 200) {
                        Toast toast = Toast.makeText(getApplicationContext(), "Ошибка при попытке сохранить заказ", Toast.LENGTH_SHORT);
                        toast.show();
                        Click = true;
                    } else {
                        // Only reached if Homeward became true while this request was in flight.
                        if (Homeward) {
                            Intent intent = new Intent(ResultActivity.this, MainActivity.class);
                            startActivity(intent);
                        } else {
                            // A positive result carries the order number in the message. That
                            // number is shown and passed to ResultEndActivity under the key
                            // "Number".
                            if (response.body().getResult()) {
                                Toast toast = Toast.makeText(getApplicationContext(), "Заказ успешно создан! Номер заказа " + response.body().getMessage(), Toast.LENGTH_SHORT);
                                toast.show();
                                ClearSingleton();
                                if (ActivitySingleton.ourInstance.SelectDelivery != null) {
                                    ActivitySingleton.ourInstance.SelectDelivery.finish();
                                }
                                ActivitySingleton.ourInstance.Delivery.finish();
                                ActivitySingleton.ourInstance.ActionActivity.finish();
                                ActivitySingleton.ourInstance.Type.finish();
                                Intent intent = new Intent(ResultActivity.this, ResultEndActivity.class);
                                intent.putExtra("Number", response.body().getMessage());
                                startActivity(intent);
                                finish();
                            } else {
                                // On rejection the server message is shown in the error view and
                                // the button is relabeled. Homeward makes the next tap go to the
                                // main screen.
                                Button button = (Button) findViewById(R.id.Alter);
                                button.setText("на главную");
                                Eror.setText(response.body().getMessage());
                                if (ActivitySingleton.ourInstance.SelectDelivery != null) {
                                    ActivitySingleton.ourInstance.SelectDelivery.finish();
                                }
                                ActivitySingleton.ourInstance.Delivery.finish();
                                ActivitySingleton.ourInstance.ActionActivity.finish();
                                ActivitySingleton.ourInstance.Type.finish();
                                // The item lists are cleared after the rejection, so a later Save
                                // cannot resend them.
                                ClearSingleton();
                                Homeward = true;
                                Click = true;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResultCreateOrders> call, Throwable t) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT);
                    toast.show();
                    // Network failure re-enables Save so the user can retry.
                    Click = true;
                }
            });
        }
        else {
            Toast toast = Toast.makeText(getApplicationContext(), "Ивините, в данный момент невозможно совершить заказ через Почта России Международная", Toast.LENGTH_SHORT);
            toast.show();
        }
        }
        else
        {
            // Sending without BAD agreement is refused, and Save is re-enabled so the user can try
            // again.
            Toast toast = Toast.makeText(getApplicationContext(), "Внимание! В Вашем заказе имеются товары БАД. Невозможно создать заказ без подтверждения", Toast.LENGTH_SHORT);
            toast.show();
            Click = true;
        }
    }

    /**
     * Builds the dialog from the dialog_bad layout. Refusing clears the item lists and returns to
     * the main screen. Accepting only records the BAD agreement and does not send the order.
     */
    @Override
    public android.app.Dialog onCreateDialog(int id)
    {
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(this);
        LinearLayout viewDialog = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_bad, null);
        mDialogBuilder.setView(viewDialog);
        // The refuse button closes the same chain of earlier screens as the other exit paths, with
        // only SelectDelivery checked for null.
        Button button = (Button) viewDialog.findViewById(R.id.refused);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                ClearSingleton();
                Intent intent = new Intent(ResultActivity.this, MainActivity.class);
                if (ActivitySingleton.ourInstance.SelectDelivery != null) {
                    ActivitySingleton.ourInstance.SelectDelivery.finish();
                }
                ActivitySingleton.ourInstance.Delivery.finish();
                ActivitySingleton.ourInstance.ActionActivity.finish();
                ActivitySingleton.ourInstance.Type.finish();
                startActivity(intent);
                finish();
            }
        });
        // Accepting only sets the agreement flag, and a separate Save is still needed to submit.
        Button button2 = (Button) viewDialog.findViewById(R.id.select);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                OrderCreateSingleton.getOurInstance().setAgreeBAD(true);
            }
        });
        return mDialogBuilder.create();
    }

    /**
     * Returns true if any basket product reports BAD. The loop checks every product instead of
     * stopping at the first match, and an empty basket gives false.
     */
    public Boolean CheckBAD()
    {
        Boolean result = false;
        for (BasketClass product: BasketData.getInstance().getProducts()) {
            if (product.getBad())
            {
                result = true;
            }
        }
        return result;
    }

    /**
     * Clears both order item lists. A later CollectList call can rebuild them from ResultAction
     * and BasketData.
     */
    public void ClearSingleton()
    {
        OrderDistribItemsSingleton.getOurInstance().Order.clear();
        OrderDistribItemsSourceSingleton.getOurInstance().Order.clear();
    }

    /**
     * Reads the Guid synchronously on the calling thread. create_db is called before open, and an
     * open failure is rethrown unchanged.
     */
    public void getGuid() {
        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        myDbHelper.create_db();
        SQLiteDatabase db;
        try {
            db = myDbHelper.open();
        } catch (SQLException sqle) {
            throw sqle;
        }
        // Only the first row is used if the table holds several.
        String str = "SELECT Guid FROM Guid";
        Cursor cursor = db.rawQuery(str, null);
        if (cursor != null) {
            // With no rows, Guid keeps its initial empty value, and later request paths end right
            // after the slash.
            if(cursor.getCount()>0) {
                cursor.moveToFirst();
                Guid = cursor.getString(0);
            }
        }
        // The cursor is closed before the database. This runs whether or not a row was found.
        cursor.close();
        db.close();
    }
}
