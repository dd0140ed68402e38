/*
 * Second ordering step: shows the distributor's default bureau as a single selectable entry and
 * forwards the choice to ActionActivity. onCreate reads the order type, stores itself in
 * ActivitySingleton, reads the Guid synchronously from the local Guid table, and then requests
 * distributor data for that Guid. Only when the response arrives are the bureau fields filled and
 * the list built, so the row tap and Alter both read values that the response set.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import branotro.shel.bioseamobileproject.Adapter.RecyclerItemClickListener;
import branotro.shel.bioseamobileproject.Adapter.SelectionTwoAdapter;
import branotro.shel.bioseamobileproject.Class.KeyClassString;
import branotro.shel.bioseamobileproject.ClassService.Disrtibutor;
import branotro.shel.bioseamobileproject.Database.DatabaseHelper;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.ActivitySingleton;
import branotro.shel.bioseamobileproject.Singleton.OrderCreateSingleton;
import branotro.shel.bioseamobileproject.Singleton.PathToService;
import branotro.shel.bioseamobileproject.getDataService.BioseaServise;

public class DeliveryAddressActivity extends AppCompatActivity {
    /**
     * Stays empty if the Guid table has no rows, and the request path then ends at
     * "getDistributoreData/".
     */
    String Guid = "";
    /**
     * Gets one entry per successful response, pairing the bureau name with a point or an address.
     */
    protected ArrayList<KeyClassString> BureauForMaster = new ArrayList<>();
    private int DefaultBureau;
    private Disrtibutor Distr;
    private Double ServicePercent;
    private int TypeDefaultBureau;
    private String DefaultBureauPoint;
    private RecyclerView recyclerView;
    private SelectionTwoAdapter adapter;
    /**
     * Read from the "position" extra; it defaults to 0 when the extra is absent.
     */
    private int OrderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_adres);
        DefaultBureau = 0;
        Intent intent = getIntent();
        OrderType = intent.getIntExtra("position", 0);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Этап 2: Доставка");
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_keyboard_backspace_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ActivitySingleton.ourInstance.Delivery = this;
        // Must run before getDistributer, because it fills the Guid that the request path uses.
        getGuid();
        getDistributer(Guid);
    }

    public void getDistributer(final String Guid) {
        Retrofit retrofit;
        retrofit = new Retrofit.Builder().baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create()).build();
        BioseaServise bioseaServise = retrofit.create(BioseaServise.class);
        Call<Disrtibutor> call = bioseaServise.GetDisrtibutor("getDistributoreData/" + Guid);
        call.enqueue(new Callback<Disrtibutor>() {
            @Override
            public void onResponse(Call<Disrtibutor> call, Response<Disrtibutor> response) {
                // An empty body or a failed call shows a toast and finishes, so the screen never
                // shows an empty list.
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // For the five listed bureau ids, the entry's second value is the default
                    // bureau point; for any other id it is the bureau address. A DefaultBureau of
                    // 3771 shows the point, while 1000 shows the address.
                    if (response.body().getDefaultBureau() == 3613 || response.body().getDefaultBureau() == 3771 || response.body().getDefaultBureau() == 4243 || response.body().getDefaultBureau() == 4348 || response.body().getDefaultBureau() == 4772) {
                        BureauForMaster.add(new KeyClassString(response.body().getNameBureau(), response.body().getDefaultBureauPoint()));
                    } else {
                        BureauForMaster.add(new KeyClassString(response.body().getNameBureau(), response.body().getBureauAddress()));
                    }
                    // The fields are filled before setAdapter, so a tap on the row always sees the
                    // response's values.
                    DefaultBureau = response.body().getDefaultBureau();
                    ServicePercent = response.body().getServicePercent();
                    TypeDefaultBureau = response.body().getTypeDefaultBureau();
                    DefaultBureauPoint = response.body().getDefaultBureauPoint();
                    setAdapter();
                }
            }

            @Override
            public void onFailure(Call<Disrtibutor> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Each call adds another touch listener and replaces the adapter. A tap on any row runs the
     * same handler whatever its position.
     */
    public void setAdapter() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For OrderType 2, delivery type 1 is set and "bureau" carries the default bureau,
                // with type 0 and a blank point. Every other type sends the numeric DefaultBureau
                // with the stored type and point, the same as Alter.
                if (OrderType == 2) {
                    OrderCreateSingleton.getOurInstance().setDeliveryType(1);
                    Intent intent = new Intent(DeliveryAddressActivity.this, ActionActivity.class);
                    intent.putExtra("ServicePercent", ServicePercent);
                    intent.putExtra("bureau", DefaultBureau);
                    intent.putExtra("TypeDefaultBureau", 0);
                    intent.putExtra("DefaultBureauPoint", "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(DeliveryAddressActivity.this, ActionActivity.class);
                    intent.putExtra("ServicePercent", ServicePercent);
                    intent.putExtra("bureau", DefaultBureau);
                    intent.putExtra("TypeDefaultBureau", TypeDefaultBureau);
                    intent.putExtra("DefaultBureauPoint", DefaultBureauPoint);
                    startActivity(intent);
                }
            }

            // Long presses are ignored.
            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
        adapter = new SelectionTwoAdapter(this, BureauForMaster);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only the first row of the Guid table is read.
     */
    public void getGuid() {
        DatabaseHelper mDbHelper;
        mDbHelper = new DatabaseHelper(this);
        mDbHelper.create_db();
        SQLiteDatabase db;
        try {
            db = mDbHelper.open();
        } catch (SQLException sqle) {
            throw sqle;
        }

        Cursor c = db.rawQuery("SELECT Guid FROM Guid", null);
        if (c != null) {
            if (c.getCount() > 0) {
                c.moveToFirst();
                Guid = c.getString(0);
                c.moveToNext();
            }
        }
        c.close();
        db.close();
    }

    /**
     * Click handler from the layout that sends the same extras as the row tap for order types
     * other than 2. If it is pressed before the response arrives, "bureau" is 0.
     */
    public void Alter(View view) {
        Intent intent = new Intent(this, ActionActivity.class);
        intent.putExtra("ServicePercent", ServicePercent);
        intent.putExtra("bureau", DefaultBureau);
        intent.putExtra("TypeDefaultBureau", TypeDefaultBureau);
        intent.putExtra("DefaultBureauPoint", DefaultBureauPoint);
        startActivity(intent);
    }
}
