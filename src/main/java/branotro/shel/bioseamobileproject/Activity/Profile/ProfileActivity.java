/*
 * Profile hub with a navigation drawer and a fixed four-row menu. onCreate wires the toolbar to
 * the drawer, then shapes the drawer by the DisributoreData singleton's Status flag. When the flag
 * is set, login and registration are hidden and the header is filled from getDistributor.
 * Otherwise the header gets fixed text and three member-only entries are hidden. Row taps pass
 * through RecyclerItemClickListener to NewAction, which maps the position to a screen. Position 3
 * signs out by emptying the local Guid table, clearing Status and opening StartActivity.
 */
package branotro.shel.bioseamobileproject.Activity.Profile;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import branotro.shel.bioseamobileproject.Activity.BasketActivity;
import branotro.shel.bioseamobileproject.Activity.Catalog.CatalogTypeActivity;
import branotro.shel.bioseamobileproject.Activity.DeliveryAddressSelectActivity;
import branotro.shel.bioseamobileproject.Activity.LoginActivity;
import branotro.shel.bioseamobileproject.Activity.MainActivity;
import branotro.shel.bioseamobileproject.Activity.NewsActivity;
import branotro.shel.bioseamobileproject.Activity.OrderActivity;
import branotro.shel.bioseamobileproject.Activity.RegistrationActivity;
import branotro.shel.bioseamobileproject.Activity.SettingActivity;
import branotro.shel.bioseamobileproject.Activity.StartActivity;
import branotro.shel.bioseamobileproject.Activity.StructureVolumeActivity;
import branotro.shel.bioseamobileproject.Adapter.RecyclerItemClickListener;
import branotro.shel.bioseamobileproject.Adapter.SelectionAdapter;
import branotro.shel.bioseamobileproject.Database.DatabaseHelper;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.DisributoreData;

public class ProfileActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Adapter for the four fixed profile rows built in onCreate.
     */
    SelectionAdapter adapter;
    /**
     * Set only by getDistributor. They remain null when Distributors has no rows; setText then
     * shows empty headers.
     */
    private String SName;
    private String STitle;

    @Override
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Профиль");
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's navigation button; syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle
                toggle
                = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The shared Status flag decides the signed-in versus guest drawer layout; NewAction sets
        // it to false on sign-out.
        if (DisributoreData.getInstance().Status) {
            navigationView.getMenu().findItem(R.id.nav_Enter).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_registr).setVisible(false);

            // getDistributor must run before the header views are filled, because it is what sets
            // STitle and SName.
            getDistributor();

            View header = navigationView.getHeaderView(0);
            TextView title = (TextView) header.findViewById(R.id.Title);
            title.setText(STitle);

            TextView FIO = (TextView) header.findViewById(R.id.FIO);
            FIO.setText(SName);
        }
        else {
            View header = navigationView.getHeaderView(0);
            TextView FIO = (TextView) header.findViewById(R.id.FIO);
            FIO.setText("BIOSEA");
            // Guests lose the about, business and order entries, so those screens cannot be
            // reached from this drawer.
            navigationView.getMenu().findItem(R.id.nav_about).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_Business).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_Order).setVisible(false);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.Recycler);

        //Filling item Profile
        List<String> items = new ArrayList<String>
                ();
        // The order of these rows defines the positions NewAction switches on: 0 sponsor info, 1
        // accounts, 2 bureau, 3 sign out. Reordering them requires changing the switch to match.
        items.add("Информация о спонсоре");
        items.add("Личный счет");
        items.add("Любимое бюро");
        items.add("Выйти");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        NewAction(position);
                    }

                    // Long presses are deliberately ignored; only short taps navigate.
                    @Override public void onLongItemClick(View view, int position) {

                    }
                })
        );
        adapter = new SelectionAdapter(this, items);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reads every row of Distributors, and the last row wins. SName joins three name columns with
     * single spaces, so "A", "B" and "C" give "A B C", and STitle takes the status column.
     */
    public void getDistributor() {
        // Создание бд
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        databaseHelper.create_db();
        SQLiteDatabase db;

        try {
            db = databaseHelper.open();
        } catch (SQLException sqle) {
            throw sqle;
        }

        String get_name = "SELECT FirstName, SecondName, " +
                "LastName, CurrentStatus FROM Distributors";

        Cursor getReport = db.rawQuery(get_name, null);

        if (getReport != null && getReport.getCount() > 0) {
            getReport.moveToFirst();
            while (getReport.isAfterLast() == false) {
                SName = getReport.getString(0) + " " + getReport.getString(1) + " " +
                        getReport.getString(2);
                STitle = getReport.getString(3);

                getReport.moveToNext();
            }
        }
        getReport.close();
        db.close();
    }

    /**
     * Dispatches a tapped row position to its action. Positions outside 0 to 3 fall through the
     * switch and do nothing.
     */
    public void NewAction(int position) {
        switch (position) {
            case 1:
                startActivity(new Intent(ProfileActivity.this,
                        ProfileAccountActivity.class));
                break;
            case 2:
                // Opens address selection with both "Order" and "Screen" extras set to 0, the same
                // values ProfileBureauActivity.Alter sends; how the target reacts to them is
                // decided there.
                Intent GoBureau = new Intent(ProfileActivity.this, DeliveryAddressSelectActivity.class);
                GoBureau.putExtra("Order", 0);
                GoBureau.putExtra("Screen", 0);
                startActivity(GoBureau);
                break;
            case 0:
                startActivity(new Intent(ProfileActivity.this,
                        ProfileSponsorActivity.class));
                break;
            case 3:
                // Sign-out reopens the local database in the same create-then-open sequence used
                // elsewhere, and rethrows an open failure.
                DatabaseHelper databaseHelper = new DatabaseHelper(this);
                databaseHelper.create_db();
                SQLiteDatabase db;

                try {
                    db = databaseHelper.open();
                } catch (SQLException sqle) {
                    throw sqle;
                }
                // Removes every stored Guid row. As a result, ProfileAccountActivity.getGuid
                // afterwards reads "" and refuses to load accounts.
                String SQL = "DELETE FROM " + "Guid";
                db.execSQL(SQL);
                // Clearing the shared flag makes screens that check Status build the guest drawer
                // from now on.
                DisributoreData.getInstance().Status = false;

                startActivity(new Intent(ProfileActivity.this, StartActivity.class));
                db.close();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(
            Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(
            MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.basket) {
            startActivity(new Intent(ProfileActivity.this,
                    BasketActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(
            MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each drawer entry starts a new activity; the about entry starts another instance of this
        // same profile screen.
        if (id == R.id.nav_home) {
            startActivity(new Intent(ProfileActivity.this,
                    MainActivity.class));
        } else if (id == R.id.nav_registr) {
            startActivity(new Intent(ProfileActivity.this,
                    RegistrationActivity.class));
        } else if (id == R.id.nav_news) {
            startActivity(new Intent(ProfileActivity.this,
                    NewsActivity.class));
        } else if (id == R.id.nav_basket) {
            startActivity(new Intent(ProfileActivity.this,
                    BasketActivity.class));
        } else if (id == R.id.nav_Catalog) {
            startActivity(new Intent(ProfileActivity.this,
                    CatalogTypeActivity.class));
        } else if (id == R.id.nav_Business) {
            startActivity(new Intent(ProfileActivity.this,
                    StructureVolumeActivity.class));
        } else if (id == R.id.nav_about) {
            startActivity(new Intent(ProfileActivity.this,
                    ProfileActivity.class));
        } else if (id == R.id.nav_setting) {
            startActivity(new Intent(ProfileActivity.this,
                    SettingActivity.class));
        } else if (id == R.id.nav_Enter) {
            startActivity(new Intent(ProfileActivity.this,
                    LoginActivity.class));
        } else if (id == R.id.nav_Order) {
            startActivity(new Intent(ProfileActivity.this,
                    OrderActivity.class));
        }

        // The drawer is closed after any selection, including ids not matched above.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }
}
