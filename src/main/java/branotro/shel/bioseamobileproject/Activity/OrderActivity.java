/*
 * Shows the user's order history and lets them put a past order back into the basket. onCreate
 * first reads the user id from the local Guid table. It stops if that id is empty or there is no
 * connection; otherwise getData asks the web service for that user's orders through Retrofit. The
 * reply fills Groups and an ExpandableListView adapter. The adapter's basket callback passes the
 * order number to Repeat, which fetches the order's lines. WhriteBasket then matches those lines
 * against the local Nomenclature table and adds them to BasketData and the Basket table, and only
 * then is BasketActivity started.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import branotro.shel.bioseamobileproject.Adapter.OrderAdapter;
import branotro.shel.bioseamobileproject.Class.BasketClass;
import branotro.shel.bioseamobileproject.Class.OrderClass;
import branotro.shel.bioseamobileproject.ClassService.Order;
import branotro.shel.bioseamobileproject.ClassService.OrderItemHistory;
import branotro.shel.bioseamobileproject.ClassService.OrderItemsHistory;
import branotro.shel.bioseamobileproject.ClassService.Orders;
import branotro.shel.bioseamobileproject.Database.DatabaseHelper;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.BasketData;
import branotro.shel.bioseamobileproject.Singleton.PathToService;
import branotro.shel.bioseamobileproject.getDataService.BioseaServise;

/**
 * Order history of the stored Guid's distributor: one group per order, opening into its totals.
 * The basket button of an order puts that order's lines into the basket again.
 */
public class OrderActivity extends AppCompatActivity {

    /**
     * Empty means no user id was found. getGuid sets it before any request, and it forms the last
     * segment of the request paths.
     */
    private String Guid = "";
    /**
     * Filled once, in getData's reply handler. The adapter's group positions index into it, and
     * Repeat's order number is read from it.
     */
    private ArrayList<OrderClass> Groups = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Мои заказы");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_keyboard_backspace_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This must run before the check below, because Guid is only set by getGuid.
        getGuid();
        if (Guid.equals("")) {
            Toast.makeText(getApplicationContext(),
                    "Не получилось подтвердить пользователя, попробуйте позже!",
                    Toast.LENGTH_SHORT).show();
            finish();
        } else if (StartActivity.hasConnection(this)) {
            // With no connection the screen closes without a message.
            getData();
        } else {
            finish();
        }
    }

    /**
     * A new Retrofit is built on every call and reads used_path at that moment, so an address
     * chosen in SettingActivity applies to the next request.
     */
    private BioseaServise Service() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(BioseaServise.class);
    }

    public void getData() {
        // The endpoint name and Guid form a relative path that is resolved against the base URL.
        // The reply arrives asynchronously through enqueue.
        Call<Orders> call = Service().getOrderHistory("getOrderHistory/" + Guid);
        call.enqueue(new Callback<Orders>() {
            @Override
            public void onResponse(Call<Orders> call, Response<Orders> response) {
                // Retrofit gives a null body for non-success HTTP replies as well as for empty
                // ones; both close the screen.
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // Each order is a group whose only child row is the order itself.
                    for (Order order : response.body().getList()) {
                        Groups.add(new OrderClass(new ArrayList<>(Collections.singletonList(order)),
                                order.getStatuse(), order.getOrderNumber(), order.getCreateDate()));
                    }
                    ExpandableListView list = findViewById(R.id.list);
                    list.setAdapter(new OrderAdapter(OrderActivity.this, Groups, new OrderAdapter.OrderListener() {
                        @Override
                        public void Basket(View view, int position) {
                            // position is the group position of the row whose basket control was
                            // pressed.
                            Repeat(Groups.get(position).getNumber());
                        }
                    }));
                }
            }

            @Override
            public void onFailure(Call<Orders> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Fetches the lines of order number and adds them to the basket, then opens it.
     */
    public void Repeat(int number) {
        // The order number is sent as the last path segment.
        Call<OrderItemsHistory> call = Service().GetOrderItemHistory("getOrderItemsHistory/" + number);
        call.enqueue(new Callback<OrderItemsHistory>() {
            @Override
            public void onResponse(Call<OrderItemsHistory> call, Response<OrderItemsHistory> response) {
                if (response.body() == null) {
                    // Unlike getData, a failure here leaves the screen open so the user can try
                    // another order.
                    Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                } else {
                    // The basket is written on the main thread before BasketActivity starts, so
                    // the opened basket already holds the repeated lines.
                    WhriteBasket(response.body().getList());
                    startActivity(new Intent(OrderActivity.this, BasketActivity.class));
                }
            }

            @Override
            public void onFailure(Call<OrderItemsHistory> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adds each line with its current catalogue prices to BasketData and the Basket table. Lines
     * whose article is no longer in Nomenclature are left out.
     */
    public void WhriteBasket(ArrayList<OrderItemHistory> items) {
        // Runs on the main thread inside the Retrofit callback, opening the database once for all
        // lines.
        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        myDbHelper.create_db();
        SQLiteDatabase db;
        try {
            db = myDbHelper.open();
        } catch (SQLException sqle) {
            throw sqle;
        }
        for (OrderItemHistory item : items) {
            // Lines are matched by Article equal to the line's NomenclatureID. Prices, points and
            // currency come from the local catalogue, not from the past order.
            Cursor cursor = db.rawQuery("SELECT NomenclatureName, DistributorPrice, BlackPrice, CatalogPrice, Scores, \u0421urrency, IsBAD FROM Nomenclature WHERE Article = ?",
                    new String[]{String.valueOf(item.getNomenclatureID())});
            // If several rows share the article, only the first is used.
            if (cursor.moveToFirst()) {
                // Column indexes follow the SELECT list; IsBAD is true only when the stored value
                // is exactly 1.
                BasketClass basketClass = new BasketClass(item.getNomenclatureID(), cursor.getString(0), item.getCount(),
                        cursor.getDouble(1), cursor.getDouble(2), cursor.getDouble(3), cursor.getDouble(4),
                        cursor.getString(5), cursor.getInt(6) == 1);
                BasketData.BasketAdd(basketClass);
                // The Basket table row keeps only the article and the count. Prices are looked up
                // again from Nomenclature.
                ContentValues newValues = new ContentValues();
                newValues.put("NomenclatureID", item.getNomenclatureID());
                newValues.put("Count", item.getCount());
                db.insert("Basket", null, newValues);
            }
            // The cursor is closed for each line, whether it matched or not.
            cursor.close();
        }
        db.close();
    }

    /**
     * Reads the first row of the Guid table; Guid stays "" when it is empty.
     */
    public void getGuid() {
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        databaseHelper.create_db();
        SQLiteDatabase db;
        try {
            db = databaseHelper.open();
        } catch (SQLException sqle) {
            throw sqle;
        }
        Cursor cursor = db.rawQuery("SELECT Guid FROM Guid", null);
        // Any rows after the first are ignored.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            Guid = cursor.getString(0);
        }
        cursor.close();
        db.close();
    }
}
