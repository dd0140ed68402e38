/*
 * Shows the user's default delivery bureau as a one-row list and offers a way to choose another.
 * onCreate reads the bureau's fields from the local Distributors table through getDefaultBureau.
 * It wraps them in a single KeyClassString pair, which setAdapter binds to the recycler. Alter
 * opens the delivery-address selection screen with the same extras the profile menu uses.
 */
package branotro.shel.bioseamobileproject.Activity.Profile;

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

import java.util.ArrayList;

import branotro.shel.bioseamobileproject.Activity.DeliveryAddressSelectActivity;
import branotro.shel.bioseamobileproject.Adapter.SelectionStrAdapter;
import branotro.shel.bioseamobileproject.Class.KeyClassString;
import branotro.shel.bioseamobileproject.Database.DatabaseHelper;
import branotro.shel.bioseamobileproject.R;

public class ProfileBureauActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private SelectionStrAdapter adapter;
    /**
     * Holds exactly one entry, added in onCreate from the two fields read from the database.
     */
    private ArrayList<KeyClassString>BureauForMaster = new ArrayList<>();
    /**
     * Both stay null when Distributors has no rows.
     */
    private String DefaultBureau,DefaultBureauPoint;

    @Override
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_bureau);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Этап 2: Доставка");
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_keyboard_backspace_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With no row, both strings stay null, and the single list entry is still built from them.
        getDefaultBureau();
        BureauForMaster.add(new KeyClassString(DefaultBureau,
                DefaultBureauPoint));
        setAdapter();
    }

    public boolean getDefaultBureau() {
        // Создание бд
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        databaseHelper.create_db();
        SQLiteDatabase db;

        try {
            db = databaseHelper.open();
        } catch (SQLException sqle) {
            throw sqle;
        }

        // Column indexes used below are 0 NameBureau, 1 TypeDefaultBureau and 2
        // DefaultBureauPoint. The pair's first field receives DefaultBureauPoint and its second
        // receives NameBureau.
        String get_name = "SELECT NameBureau, TypeDefaultBureau, DefaultBureauPoint FROM Distributors";

        Cursor getReport = db.rawQuery(get_name, null);

        boolean exists = false;
        if (getReport != null && getReport.getCount() > 0) {
            exists = true;
            getReport.moveToFirst();
            if (getReport.getInt(1) == 0) {
                DefaultBureau = getReport.getString(2);
                DefaultBureauPoint = getReport.getString(0);
            }
            else {
                DefaultBureau = getReport.getString(2);
                DefaultBureauPoint = getReport.getString(0);
            }
        }
        getReport.close();
        db.close();
        // Returns true when at least one row existed; only the first row is read.
        return exists;

    }

    public void setAdapter() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SelectionStrAdapter(this, BureauForMaster);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the address-selection screen with "Order" and "Screen" both set to 0, matching the
     * bureau row in ProfileActivity.NewAction.
     */
    public void Alter(View view) {
        Intent GoBureau = new Intent(ProfileBureauActivity.this, DeliveryAddressSelectActivity.class);
        GoBureau.putExtra("Order", 0);
        GoBureau.putExtra("Screen", 0);
        startActivity(GoBureau);
    }
}
