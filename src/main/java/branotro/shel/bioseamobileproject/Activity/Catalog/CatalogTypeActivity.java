/*
 * Shows the top-level catalog sections as a two-column grid and opens CatalogCategor for the
 * section the user taps. onCreate sets up the toolbar and the drawer and shapes the drawer from
 * DisributoreData status. Distributors lose the login and registration items and get a header
 * filled by getDistributor. Everyone else sees a fixed header name and loses the profile, business
 * and order items. getCatalog fills ListCatalog before the adapter is created over it, and a tap
 * turns its grid position into that section's id, which NewAction passes on.
 */
package branotro.shel.bioseamobileproject.Activity.Catalog;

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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import branotro.shel.bioseamobileproject.Activity.BasketActivity;
import branotro.shel.bioseamobileproject.Activity.LoginActivity;
import branotro.shel.bioseamobileproject.Activity.MainActivity;
import branotro.shel.bioseamobileproject.Activity.NewsActivity;
import branotro.shel.bioseamobileproject.Activity.OrderActivity;
import branotro.shel.bioseamobileproject.Activity.Profile.ProfileActivity;
import branotro.shel.bioseamobileproject.Activity.RegistrationActivity;
import branotro.shel.bioseamobileproject.Activity.SettingActivity;
import branotro.shel.bioseamobileproject.Activity.StructureVolumeActivity;
import branotro.shel.bioseamobileproject.Adapter.MainCatalogAdapter;
import branotro.shel.bioseamobileproject.Adapter.RecyclerItemClickListener;
import branotro.shel.bioseamobileproject.Class.ProductCatalogClass;
import branotro.shel.bioseamobileproject.Database.DatabaseHelper;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.DisributoreData;

public class CatalogTypeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Top-level sections in query order; grid positions index straight into this list.
     */
    List<ProductCatalogClass> ListCatalog = new ArrayList<>();
    //Переменные для хранения текста из бд. Будет отображаться данный текст в шапке меню
    private String SName;
    /**
     * Holds the CurrentStatus of the Distributors row, shown as the header title.
     */
    private String STitle;
    MainCatalogAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog_type);

        // Панельки
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Каталог");
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // The toggle ties the drawer to the toolbar's navigation button; syncState makes the icon
        // match whether the drawer is open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        // Status is read once, here. A change later does not alter the drawer until the activity
        // is created again.
        if (DisributoreData.getInstance().Status) {
            Menu menuNav = navigationView.getMenu();
            menuNav.findItem(R.id.nav_Enter).setVisible(false);
            menuNav.findItem(R.id.nav_registr).setVisible(false);
            // Must run before the header views are filled, since it sets SName and STitle.
            getDistributor();
            View headerView =  navigationView.getHeaderView(0);
            TextView Title = (TextView) headerView.findViewById(R.id.Title);
            Title.setText(STitle);
            TextView Text = (TextView) headerView.findViewById(R.id.FIO);
            Text.setText(SName);
        }
        else  {
            // Non-distributors get a fixed name in the header and no title.
            View headerView =  navigationView.getHeaderView(0);
            TextView Text = (TextView) headerView.findViewById(R.id.FIO);
            Text.setText("VERDALE");
            Menu menuNav = navigationView.getMenu();
            menuNav.findItem(R.id.nav_about).setVisible(false);
            menuNav.findItem(R.id.nav_Business).setVisible(false);
            menuNav.findItem(R.id.nav_Order).setVisible(false);
        }
        //RecycleView
        RecyclerView recyclerView = findViewById(R.id.Recycler);
        // The listener reads ListCatalog only when a tap happens, so it can be attached before
        // getCatalog fills the list.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ids are copied out in list order and indexed by the tapped position; tapping
                // position 1 passes the second section's id.
                ProductCatalogClass[] array = ListCatalog.toArray(new ProductCatalogClass[ListCatalog.size()]);
                int[] ID = new int[array.length];
                for (int i = 0; i < array.length; i++)
                    ID[i] = array[i].getId();

                NewAction(ID[position]);
            }
            // Long presses are accepted and ignored.
            public void onLongItemClick(View view, int position) {
            }
        }));
        // Fills the list before the adapter is built, because the adapter is never told about
        // later changes.
        getCatalog();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new MainCatalogAdapter(this, ListCatalog);
        recyclerView.setAdapter(adapter);
    }

        //Получение данных из бд
        public void getDistributor() {
            //SQL
            DatabaseHelper sqlHelper = new DatabaseHelper(this);
            // Reads every Distributors row. With more than one row, the last row's values remain
            // in SName and STitle.
            sqlHelper.create_db();
            SQLiteDatabase db;

            try {
                db = sqlHelper.open();
            } catch (SQLException mSQLException) {
                // A failed open is rethrown, which ends onCreate for distributors.
                throw mSQLException;
            }
            String SQL = "SELECT FirstName, SecondName, LastName, CurrentStatus FROM Distributors";
            Cursor cur = db.rawQuery(SQL, null);
            if ((cur != null) && (cur.getCount() > 0)) {
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    SName = (cur.getString(0)+" "+cur.getString(1)+" "+cur.getString(2));
                    STitle = cur.getString(3);
                }
            }
            cur.close();
            db.close();
        }

    //Проверка нажатия кнопки назад
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    //Кнопка меню
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.basket) {
            Intent openTest = new Intent(this, BasketActivity.class);
            startActivity(openTest);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Each known drawer id starts its activity; Catalog starts a new instance of this same
     * activity. Unknown ids start nothing. The drawer is always closed and true returned.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            startActivity(new Intent(this, MainActivity.class));
        }

        else if (id == R.id.nav_registr) {
            Intent regAct = new Intent(this, RegistrationActivity.class);
            startActivity(regAct);
        }


        else if (id == R.id.nav_news) {
            startActivity(new Intent(this, NewsActivity.class));
        }
        else if (id == R.id.nav_basket) {
            Intent regAct = new Intent(this, BasketActivity.class);
            startActivity(regAct);
        }
        else if (id == R.id.nav_Catalog) {
            Intent regAct = new Intent(this, CatalogTypeActivity.class);
            startActivity(regAct);
        }
        else if (id == R.id.nav_Business) {
            Intent regAct = new Intent(this, StructureVolumeActivity.class);
            startActivity(regAct);
        }
        else if (id == R.id.nav_about) {
            Intent regAct = new Intent(this, ProfileActivity.class);
            startActivity(regAct);
        }
        else if (id == R.id.nav_setting) {
            Intent openTest = new Intent(this, SettingActivity.class);
            startActivity(openTest);
        }
        else if (id == R.id.nav_Enter) {
            Intent regAct = new Intent(this, LoginActivity.class);
            startActivity(regAct);
        }
        else if (id == R.id.nav_Order) {
            Intent regAct = new Intent(this, OrderActivity.class);
            startActivity(regAct);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    //Получение данных из бд
    public void getCatalog() {
        //SQL
        DatabaseHelper sqlHelper = new DatabaseHelper(this);
        // Appends each CatalogTree row with ParentID = 0 as a section built from Description,
        // Image and id. An empty result leaves the grid empty.
        sqlHelper.create_db();
        SQLiteDatabase db;

        try {
            db = sqlHelper.open();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        String SQL = "SELECT Description, Image, id FROM CatalogTree WHERE ParentID = 0";
        Cursor cur = db.rawQuery(SQL, null);
        if ((cur != null) && (cur.getCount() > 0)) {
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                ListCatalog.add(new ProductCatalogClass(cur.getString(0),cur.getString(1),cur.getInt(2)));
            }
        }
        cur.close();
        db.close();
    }
    //Действие, которое происходит при нажатии на элемент каталога.
    public void NewAction(int catalogId){
        //Это переход на другую активность. Аргумент ID Каталога.
        Intent openNewCatalog = new Intent(this, CatalogCategor.class);
        openNewCatalog.putExtra("position", catalogId);
        startActivity(openNewCatalog);
    }
}
