/*
 * Shows the basket held in the BasketData singleton as a list where items can be removed or opened
 * for details, and mirrors that list into the local Basket table. The navigation drawer depends on
 * DisributoreData's Status flag. When it is true, getDistributor reads name and status from the
 * Distributors table into SName and STitle, which must happen before the header text is set.
 * SaveChange rewrites the whole table from the in-memory list after each deletion and on every
 * resume. Formalize moves on to choosing the order type only when the list is not empty.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.content.ContentValues;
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
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import branotro.shel.bioseamobileproject.Activity.Catalog.CatalogTypeActivity;
import branotro.shel.bioseamobileproject.Activity.Profile.ProfileActivity;
import branotro.shel.bioseamobileproject.Adapter.BasketAdapter;
import branotro.shel.bioseamobileproject.Class.BasketClass;
import branotro.shel.bioseamobileproject.Database.DatabaseHelper;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.BasketData;
import branotro.shel.bioseamobileproject.Singleton.DisributoreData;

public class BasketActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Kept as a field so the listener passed into the adapter's own constructor can reach it in
     * Deleted; that listener only runs after construction, when the field is already set.
     */
    BasketAdapter adapter;
    /**
     * SName and STitle stay null until getDistributor fills them.
     */
    private String SName;
    private String STitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basket);

        Toolbar toolbar = findViewById(R.id.toolbarBasket);
        toolbar.setTitle("Корзина");
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // When Status is true, the login and registration entries are hidden and the header shows
        // the distributor. Otherwise the header shows a fixed label and the profile, business and
        // order entries are hidden.
        if (DisributoreData.getInstance().Status) {
            navigationView.getMenu().findItem(R.id.nav_Enter).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_registr).setVisible(false);
            // Runs first because the two header TextViews below read the fields it fills.
            getDistributor();
            View headerView = navigationView.getHeaderView(0);
            TextView title = headerView.findViewById(R.id.Title);
            title.setText(STitle);
            TextView navHeaderTitle = headerView.findViewById(R.id.FIO);
            navHeaderTitle.setText(SName);
        } else {
            View headerView = navigationView.getHeaderView(0);

            TextView navHeaderTitle = headerView.findViewById(R.id.FIO);
            navHeaderTitle.setText("STORE");

            navigationView.getMenu().findItem(R.id.nav_about).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_Business).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_Order).setVisible(false);
        }

        // Both TextViews are handed to the adapter.
        final TextView Sum = findViewById(R.id.Sum);
        final TextView SumB = findViewById(R.id.SumB);


        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Deleted removes from the list that getProducts() returns and then notifies the adapter,
        // so what the list shows follows that removal.
        adapter = new BasketAdapter(this, R.layout.list_item_basket, BasketData.getInstance().getProducts(), Sum, SumB, new BasketAdapter.CatalogBasketActivityListener() {
            @Override
            public void Deleted(View v, int position) {
                // The element at position is removed through remove(Object), which drops the first
                // element equal to it.
                BasketData.getInstance().getProducts().remove(BasketData.getInstance().getProducts().get(position));
                adapter.notifyItemRemoved(position);
                adapter.notifyItemRangeChanged(position, BasketData.getInstance().getProducts().size());
                adapter.notifyDataSetChanged();
                // Rewrites the table so the stored basket no longer has the removed product.
                SaveChange();
            }

            @Override
            public void Open(View v, int position) {
                String Art = "";
                // Copies the list to an array to index it by position. The int article is sent as
                // a string, so an article of 1052 is passed as "1052".
                BasketClass[] products = BasketData.getInstance().getProducts().toArray(new BasketClass[0]);
                products[position].getArt();
                Art = Integer.toString(products[position].getArt());
                NewAction(Art);
            }
        });
        // The adapter is attached only for a non-empty basket; an empty one leaves the list
        // without an adapter and writes the empty-basket message into TextError.
        if (BasketData.getInstance().getProducts().size() > 0)
            recyclerView.setAdapter(adapter);
        else {
            TextView Error = findViewById(R.id.TextError);
            Error.setText("Ваша корзина пуста!");
        }

    }

    /**
     * Each purchase adds a Basket row, while BasketData holds one entry per article; the table is
     * written from BasketData whenever the basket shows, so "+" and "-" change one row.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SaveChange();
    }

    /**
     * Deletes every row of Basket, then inserts one row per product with its Count and its article
     * as NomenclatureID. Products (art 12, count 3) and (art 40, count 1) leave exactly two rows.
     * An SQLException from open propagates to the caller.
     */
    public void SaveChange() {
        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        SQLiteDatabase db;
        myDbHelper.create_db();
        try {
            db = myDbHelper.open();
        } catch (SQLException sqle) {
            throw sqle;
        }
        db.execSQL("DELETE FROM Basket");
        for (BasketClass product : BasketData.getInstance().getProducts()) {
            ContentValues cv = new ContentValues();
            cv.put("Count", product.getCount());
            cv.put("NomenclatureID", product.getArt());
            db.insert("Basket", null, cv);
        }
        db.close();
    }


    /**
     * Reads every Distributors row, and each pass of the loop overwrites SName and STitle, so the
     * last row wins. The name is the first three columns joined by single spaces. An empty table
     * leaves both fields null.
     */
    public void getDistributor() {
        DatabaseHelper mDbHelper;
        mDbHelper = new DatabaseHelper(this);
        mDbHelper.create_db();
        SQLiteDatabase db;
        try {
            db = mDbHelper.open();
        } catch (SQLException sqle) {
            throw sqle;
        }

        Cursor c = db.rawQuery("SELECT FirstName, SecondName, LastName, CurrentStatus FROM Distributors", null);
        if (c != null) {
            if (c.getCount() > 0) {
                c.moveToFirst();
                while (c.isAfterLast() == false) {
                    SName = c.getString(0) + " " + c.getString(1) + " " + c.getString(2);
                    STitle = c.getString(3);
                    c.moveToNext();
                }
            }
        }
        c.close();
        db.close();
    }

    /**
     * The article string travels under the extra key "position", which InfoAboutProductActivity
     * has to read by that key.
     */
    public void NewAction(String id) {
        Intent intent = new Intent(this, InfoAboutProductActivity.class);
        intent.putExtra("position", id);
        startActivity(intent);
    }


    /**
     * Click handler from the layout. An empty basket only shows a short toast and stays on this
     * screen.
     */
    public void Formalize(View view) {
        if (BasketData.getInstance().getProducts().size() > 0) {
            Intent intent = new Intent(this, TypeOfOrderActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), "Ваша корзина пуста!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar basket item starts a fresh BasketActivity even when this screen is already
        // showing.
        if (id == R.id.basket) {
            Intent intent = new Intent(this, BasketActivity.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.nav_home) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_registr) {
            Intent intent = new Intent(this, RegistrationActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_news) {
            Intent intent = new Intent(this, NewsActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_basket) {
            Intent intent = new Intent(this, BasketActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_Catalog) {
            Intent intent = new Intent(this, CatalogTypeActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_Business) {
            Intent intent = new Intent(this, StructureVolumeActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_about) {
            Intent intent = new Intent(this, ProfileActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_setting) {
            Intent intent = new Intent(this, SettingActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_Enter) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_Order) {
            Intent intent = new Intent(this, OrderActivity.class);
            startActivity(intent);
        }

        // Every selection, including an id that matches no branch, closes the drawer and reports
        // the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
