/*
 * First step of order creation, where the user picks an ordinary or a gift order. If the
 * distributor Status flag is false, the screen sends the user to login instead. Picking a gift
 * checks every basket product's NotSaledInPresent flag in the Nomenclature table and refuses if
 * any is 1. An allowed choice fills the shared order singletons from the Distributors table and
 * opens DeliveryAddressActivity. The NotSaledInPresent and NomenclatureName fields carry over
 * between clicks, so once a product blocks a gift order, later gift clicks refuse without checking
 * the basket again.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import branotro.shel.bioseamobileproject.Adapter.RecyclerItemClickListener;
import branotro.shel.bioseamobileproject.Adapter.SelectionAdapter;
import branotro.shel.bioseamobileproject.Class.BasketClass;
import branotro.shel.bioseamobileproject.Database.DatabaseHelper;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.ActivitySingleton;
import branotro.shel.bioseamobileproject.Singleton.BasketData;
import branotro.shel.bioseamobileproject.Singleton.DisributoreData;
import branotro.shel.bioseamobileproject.Singleton.OrderCreateSingleton;
import branotro.shel.bioseamobileproject.Singleton.OrderDistribSingleton;

public class TypeOfOrderActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private SelectionAdapter adapter;
    private int Distributor;
    private int MasterOfBureau, NotSaledInPresent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_of_order);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Этап 1: Тип заказа");
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon( getResources().getDrawable(R.drawable.ic_keyboard_backspace_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Status is the flag set after distributor data has loaded; while it is false, no list is
        // built.
        if(!DisributoreData.getInstance().Status){
            Intent intent = new Intent(this,LoginActivity.class);
            startActivity(intent);
            finish();
        }else {
            // List order matters: index 0 is the ordinary order and index 1 the gift order, and
            // the click handler relies on that.
            List<String> list = new ArrayList<>();
            list.add("Обычный заказ");
            list.add("Подарочный заказ");

            DatabaseHelper sqlHelper = new DatabaseHelper(this);
            sqlHelper.create_db();
            SQLiteDatabase db;
            try {
                db = sqlHelper.open();
            } catch (android.database.SQLException sqle) {
                throw sqle;
            }
            Cursor cursor = db.rawQuery("SELECT MasterOfBureau, FirstName, SecondName, LastName FROM Distributors", null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // Goes through every Distributors row, so MasterOfBureau ends up with the last
                    // row's value; an empty table leaves it at 0.
                    while (!cursor.isAfterLast()) {
                        MasterOfBureau = cursor.getInt(0);
                        cursor.moveToNext();
                    }
                }
            }
            cursor.close();
            db.close();
// Reset once per onCreate, so the gift check runs on the first gift click of each new screen.
NotSaledInPresent = 0;
            recyclerView = findViewById(R.id.recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addOnItemTouchListener(
                    new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            DatabaseHelper sqlHelper = new DatabaseHelper(TypeOfOrderActivity.this);
                            sqlHelper.create_db();
                            SQLiteDatabase db;
                            try {
                                db = sqlHelper.open();
                            } catch (android.database.SQLException sqle) {
                                throw sqle;
                            }
                            // Only the second entry, the gift order, triggers the basket check.
                            if (position == 1) {
                                if(NotSaledInPresent == 0){
                                    // Stops at the first product with a row flagged 1. For
                                    // example, with a basket of articles A (flag 0) and B (flag
                                    // 1), A leaves the value at 0, B sets it to 1 and breaks, and
                                    // the toast names B's nomenclature.
                                    for (BasketClass product : BasketData.getInstance().getProducts()) {
                                        Cursor cursor = db.rawQuery("SELECT NotSaledInPresent, NomenclatureName FROM Nomenclature Where Article = ?", new String[]{String.valueOf(product.getArt())});
                                        if (cursor != null) {
                                            if (cursor.getCount() > 0) {
                                                cursor.moveToFirst();
                                                while (!cursor.isAfterLast()) {
                                                    // After a full scan with no break, this holds the
                                                    // flag of the last row read. Products with no
                                                    // Nomenclature row do not change it.
                                                    NotSaledInPresent = cursor.getInt(0);
                                                    NomenclatureName = cursor.getString(1);
                                                    if(NotSaledInPresent == 1){break;}
                                                    cursor.moveToNext();
                                                }
                                            }
                                        }
                                        cursor.close();
                                        if(NotSaledInPresent == 1){break;}
                                    }
                                    // A blocked gift order closes the screen after the toast
                                    // instead of moving on.
                                    if (NotSaledInPresent == 1) {
                                        Toast.makeText(getApplicationContext(), "Подарочный заказ невозможен! Удалите из корзины" + NomenclatureName + ".", Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        NewActivity(position);
                                    }
                                }else{
                                    // Reached when an earlier gift click already found a blocking
                                    // product; it shows the name saved back then.
                                    Toast.makeText(getApplicationContext(), "Подарочный заказ невозможен! Удалите из корзины" + NomenclatureName + ".", Toast.LENGTH_SHORT).show();
                                    finish();
                                }


                            }else{
                                NewActivity(position);
                            }

                            // The database is closed after NewActivity has run, which opens its
                            // own connection in getDistributor.
                            db.close();
                        }

                        @Override
                        public void onLongItemClick(View view, int position) {

                        }
                    })
            );

            adapter = new SelectionAdapter(TypeOfOrderActivity.this, list);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Number, DistributorEmail and DistributorPhone are filled by getDistributor and read right
     * after it in NewActivity.
     */
    private int Number;
    private String DistributorEmail, DistributorPhone;
    /**
     * Turns the zero-based position into the order type (ordinary 1, gift 2), writes it with the
     * distributor's contact data into the order singleton, and passes the same value as the
     * "position" extra.
     */
    public void NewActivity(int position){
            // Must come first, because the setters below read the fields it fills.
            getDistributor();
            OrderDistribSingleton.getOurInstance().Order.setDistributorOrderType(position + 1);
            OrderDistribSingleton.getOurInstance().Order.setDistributorID(Number);
            OrderDistribSingleton.getOurInstance().Order.setDistributorEmail(DistributorEmail);
            OrderDistribSingleton.getOurInstance().Order.setDistributorPhone(DistributorPhone);
            OrderDistribSingleton.getOurInstance().Order.setOrderStatus(1);
            OrderDistribSingleton.getOurInstance().Order.setComment("Мобильное приложение");
            OrderCreateSingleton.getOurInstance().setAgreeBAD(true);
            OrderCreateSingleton.getOurInstance().setUserid(2589);
            // Keeps a reference to this activity in a shared singleton, outside the normal back
            // stack.
            ActivitySingleton.ourInstance.Type = this;
            Intent intent = new Intent(TypeOfOrderActivity.this, DeliveryAddressActivity.class);
            intent.putExtra("position", position + 1);
            startActivity(intent);
    }
    /**
     * Takes Number, phone and email from the last Distributors row. With an empty table Number is
     * reset to 0, while email and phone keep their earlier values (null on first use).
     */
    public void getDistributor() {
        Number = 0;
        DatabaseHelper sqlHelper = new DatabaseHelper(this);
        sqlHelper.create_db();
        SQLiteDatabase db;
        try {
            db = sqlHelper.open();
        } catch (android.database.SQLException sqle) {
            throw sqle;
        }
        Cursor cursor = db.rawQuery("SELECT Number, MobilePhone, Email FROM Distributors", null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Number = cursor.getInt(0);
                    // Column indexes follow the SELECT order, so 1 is MobilePhone and 2 is Email.
                    DistributorEmail = cursor.getString(2);
                    DistributorPhone = cursor.getString(1);
                    cursor.moveToNext();
                }
            }
        }
        cursor.close();
        db.close();
    }

    /**
     * Name of the product that blocks a gift order; it is used in the refusal toast.
     */
    private String NomenclatureName;
    private ArrayList<BasketClass> List = new ArrayList<>();

}
