/*
 * Shows one product's details, looked up in the local SQLite database by the article passed in the
 * "position" intent extra. onCreate first runs getInfo, getOtherProducts and getOtherInfo to fill
 * the Class, ListCatalog and Des fields, then setInfo and the list adapters read those fields. The
 * navigation drawer shows a different header and different menu items depending on the distributor
 * status singleton. Tapping a related product opens a new instance of this same activity for that
 * article. The quantity buttons change a shared counter that By uses to add the product to the
 * in-memory basket and to a Basket table row.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import branotro.shel.bioseamobileproject.Activity.Catalog.CatalogTypeActivity;
import branotro.shel.bioseamobileproject.Activity.Profile.ProfileActivity;
import branotro.shel.bioseamobileproject.Adapter.InfoProductDescription.InfoCategory;
import branotro.shel.bioseamobileproject.Adapter.InfoProductDescription.InfoCategoryAdapter;
import branotro.shel.bioseamobileproject.Adapter.InfoProductOtherAdapter;
import branotro.shel.bioseamobileproject.Adapter.RecyclerItemClickListener;
import branotro.shel.bioseamobileproject.Adapter.SelectionAdapter;
import branotro.shel.bioseamobileproject.Class.BasketClass;
import branotro.shel.bioseamobileproject.Class.Description;
import branotro.shel.bioseamobileproject.Class.ProductByClass;
import branotro.shel.bioseamobileproject.Database.DatabaseHelper;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.BasketData;
import branotro.shel.bioseamobileproject.Singleton.DisributoreData;

public class InfoAboutProductActivity extends AppCompatActivity  implements NavigationView.OnNavigationItemSelectedListener  {
    /**
     * Product row for Art. getInfo sets it, and setInfo and By read it, so getInfo must run before
     * either of them.
     */
    ProductByClass Class;
    SelectionAdapter adapter;
    /**
     * Description texts. getOtherInfo sets this, with all three texts empty when the Descriptions
     * table has no usable row, so the check in onCreate always has an object to test.
     */
    Description Des;
    /**
     * Article of the product being shown, taken from the "position" intent extra. Every query here
     * binds it as the article parameter.
     */
    String Art;
    /**
     * Related products filled by getOtherProducts. The same list backs the related-products
     * adapter and is indexed by click position.
     */
    private List<ProductByClass> ListCatalog = new ArrayList<>();
    TextView count;
    /**
     * Quantity chosen with the add/remove buttons. It starts at 0 on each new instance because no
     * instance state is saved.
     */
    private int Count;
    /**
     * Distributor full name and status text filled by getDistributor for the drawer header.
     */
    private String SName;
    private String STitle;
    private InfoProductOtherAdapter Adapter;
    private RecyclerView recyclerProduct;
    private RecyclerView recyclerView;
    private InfoCategoryAdapter mAdapter;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_about_product);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        count = (TextView) findViewById(R.id.count);
        // Must be read before the three loaders below, because each of them binds Art in its
        // query.
        Art = getIntent().getStringExtra("position");
        // Order matters: the data loaders fill fields that setInfo and the adapters below depend
        // on, and toolbar is already found for setInfo's setTitle.
        getInfo();
        getOtherProducts();
        getOtherInfo();
        setInfo();
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Distributor mode hides the login and registration items and shows the distributor's name
        // and status in the header. Otherwise the header shows fixed text and the profile,
        // business and order items are hidden.
        if (DisributoreData.getInstance().Status) {
            Menu MenuSelect = navigationView.getMenu();
            MenuItem enterItem = MenuSelect.findItem(R.id.nav_Enter);
            enterItem.setVisible(false);
            MenuItem registrItem = MenuSelect.findItem(R.id.nav_registr);
            registrItem.setVisible(false);
            getDistributor();
            View header = navigationView.getHeaderView(0);
            TextView text = (TextView) header.findViewById(R.id.Title);
            TextView textFIO = (TextView) header.findViewById(R.id.FIO);
            text.setText(STitle);
            textFIO.setText(SName);
        } else {
            View header = navigationView.getHeaderView(0);
            TextView textFIO = (TextView) header.findViewById(R.id.FIO);
            textFIO.setText("STORE");
            Menu MenuSelect = navigationView.getMenu();
            MenuItem aboutItem = MenuSelect.findItem(R.id.nav_about);
            aboutItem.setVisible(false);
            MenuItem businessItem = MenuSelect.findItem(R.id.nav_Business);
            businessItem.setVisible(false);
            MenuItem orderItem = MenuSelect.findItem(R.id.nav_Order);
            orderItem.setVisible(false);
        }
        recyclerProduct = (RecyclerView) findViewById(R.id.recycler_product);
        recyclerProduct.addOnItemTouchListener(
                new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Clicks map directly to ListCatalog indexes because the adapter below is
                        // built over this same list.
                        ProductByClass[] products = ListCatalog.toArray(new ProductByClass[0]);
                        NewAction(products[position].getArt());
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                    }
                })
        );
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this);
        Adapter = new InfoProductOtherAdapter( InfoAboutProductActivity.this,ListCatalog);
        recyclerProduct.setLayoutManager(mLayoutManager1);
        recyclerProduct.setAdapter(Adapter);
        // The expandable description list is only built when the main description text is
        // non-empty. Otherwise main_recycler gets no adapter.
        if (!Des.getDescription().equals("")) {
            branotro.shel.bioseamobileproject.Adapter.InfoProductDescription.Description description = new branotro.shel.bioseamobileproject.Adapter.InfoProductDescription.Description(Des.getDescription());
            branotro.shel.bioseamobileproject.Adapter.InfoProductDescription.Description Application = new branotro.shel.bioseamobileproject.Adapter.InfoProductDescription.Description(Des.getApplication());
            branotro.shel.bioseamobileproject.Adapter.InfoProductDescription.Description Composition = new branotro.shel.bioseamobileproject.Adapter.InfoProductDescription.Description(Des.getComposition());

            // Three categories (description, application, composition), each wrapping a single
            // text. Only the first uses the constructor that also takes "0" and the context.
            List<InfoCategory> CategoryList = Arrays.asList(
                    new InfoCategory("Описание", "0", Arrays.asList(description),this),
                    new InfoCategory("Применение", Arrays.asList(Application)),
                    new InfoCategory("Состав", Arrays.asList(Composition)));
            recyclerView = (RecyclerView) findViewById(R.id.main_recycler);
            mAdapter = new InfoCategoryAdapter(InfoAboutProductActivity.this, CategoryList);
            recyclerView.setAdapter(mAdapter);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Starts a fresh copy of this activity for another article, stacking on top of the current
     * one.
     */
    public void NewAction(String article) {
        Intent intent = new Intent(this, InfoAboutProductActivity.class);
        intent.putExtra("position", article);
        startActivity(intent);
    }

    /**
     * Reads every Distributors row but keeps only the last one's values. For example, first,
     * second and last names "A", "B", "C" become "A B C", and CurrentStatus becomes STitle. If the
     * table is empty, both fields stay unset.
     */
    public void getDistributor() {
        DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.create_db();
        SQLiteDatabase mDb;
        try {
            mDb = mDbHelper.open();
        } catch (SQLException mSQLException) {
            // The exception is rethrown unchanged, so a failed open propagates out of the calling
            // lifecycle method.
            throw mSQLException;
        }
        Cursor cursor = mDb.rawQuery("SELECT FirstName, SecondName, LastName, CurrentStatus FROM Distributors", null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SName = cursor.getString(0) + " " + cursor.getString(1) + " " + cursor.getString(2);
                STitle = cursor.getString(3);
                cursor.moveToNext();
            }
        }
        cursor.close();
        mDb.close();
    }

    public void getInfo() {
        DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.create_db();
        SQLiteDatabase mDb;
        try {
            mDb = mDbHelper.open();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        // Reads the single Nomenclature row whose Article matches Art, selecting the price, score,
        // flag, action and currency columns used to build the product.
        Cursor cursor = mDb.rawQuery("SELECT Article, NomenclatureName, DistributorPrice, CatalogPrice, BlackPrice, Scores, isNew, isSail, IsBAD, [Action], \u0421urrency from Nomenclature WHERE Article = ?", new String[]{String.valueOf(Art)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // The image address is built from the article column with a .jpg suffix. Picasso falls
            // back to a default drawable if the load fails.
            String Image = "https://cabinet.store.example/images/products/500x500/" + cursor.getString(0) + ".jpg";
            // Column 4 (BlackPrice) is passed before column 3 (CatalogPrice). Both are read with
            // getInt and turned into whole-number strings, which is why setInfo can safely
            // Integer.parseInt them. The isNew, isSail and IsBAD columns become booleans when they
            // are greater than zero.
            Class = new ProductByClass(cursor.getString(1), cursor.getString(0), cursor.getString(2), Integer.toString(cursor.getInt(4)), Integer.toString(cursor.getInt(3)), cursor.getString(5), Image, cursor.getString(10), cursor.getInt(6)>0, cursor.getInt(7)>0, cursor.getInt(8)>0, cursor.getString(9));
        }
        cursor.close();
        mDb.close();
    }

    public void setInfo() {
        TextView DisPrice = (TextView) findViewById(R.id.DistribitorsPrice);
        TextView BP = (TextView) findViewById(R.id.BlackPrice);
        TextView CP = (TextView) findViewById(R.id.CatalogPrice);
        TextView NewItem = (TextView) findViewById(R.id.newitem);
        TextView Art = (TextView) findViewById(R.id.art);
        TextView Name = (TextView) findViewById(R.id.name);
        TextView Point = (TextView) findViewById(R.id.Point);
        ImageView Image = (ImageView) findViewById(R.id.image);

        toolbar.setTitle(Class.getName());
        Picasso.with(this).load(Class.getImage()).error(R.drawable.default_no_image).into(Image);
        Art.setText(Class.getArt());
        Name.setText(Class.getName());
        // Distributors see their own price, the catalog price, a struck-through black price and
        // the score appended to the existing Point label. Other users see the catalog price as the
        // main price, with the black price struck through in the CP field.
        if (DisributoreData.getInstance().Status) {
            DisPrice.setText(Class.getDistributorPrice() + " " + Class.getСurrency());
            CP.setText(Class.getCatalogPrice() + " " + Class.getСurrency());
            BP.setPaintFlags(BP.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            BP.setText(Class.getBlackPrice() + " " + Class.getСurrency());
            Point.setText(Point.getText() + " " + Class.getBal());
            // The struck-through price is hidden when it is not higher than the catalog price. For
            // example, catalog 900 and black 900 gives 900 >= 900, so the view becomes INVISIBLE
            // but keeps its layout space.
            if (Integer.parseInt(Class.getCatalogPrice()) >= Integer.parseInt(Class.getBlackPrice()))
                BP.setVisibility(View.INVISIBLE);

        }else {
            DisPrice.setText(Class.getCatalogPrice() + " " + Class.getСurrency());
            CP.setPaintFlags( CP.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            CP.setText(Class.getBlackPrice() + " " + Class.getСurrency());

            Point.setText("");
            if (Integer.parseInt(Class.getCatalogPrice()) >= Integer.parseInt(Class.getBlackPrice()))
                CP.setVisibility(View.INVISIBLE);
        }

        // New products get a coloured badge background. Otherwise the badge is hidden.
        if (Class.isNew())
            NewItem.setBackgroundColor(Color.parseColor("#fc0556"));
        else
            NewItem.setVisibility(View.INVISIBLE);
    }

    public void getOtherProducts() {
        DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.create_db();
        SQLiteDatabase mDb;
        try {
            mDb = mDbHelper.open();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        String article = String.valueOf(Art);
        // Selects products that are shown in the personal cabinet (ShowInLK = 1), share both the
        // catalog and the NameLinedID of the current article, and are not the current article
        // itself. The article is bound three times, once for each placeholder.
        Cursor cursor = mDb.rawQuery("SELECT Article, NomenclatureName, Image from CatalogTree as C JOIN Nomenclature as N on C.id = N.CatalogID WHERE N.ShowInLK = 1 AND N.CatalogID = (SELECT N.CatalogID from CatalogTree as C JOIN Nomenclature as N on C.id = N.CatalogID WHERE Article = ?) AND NameLinedID = (SELECT NameLinedID from Nomenclature as N WHERE Article = ?)AND N.Article != ?", new String[]{article, article, article});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String Image = "https://cabinet.store.example/images/products/500x500/" + cursor.getString(0) + ".jpg";
                // Only the name, article and an image address built from the article are kept for
                // each related product.
                ProductByClass productByClass = new ProductByClass(cursor.getString(1), cursor.getString(0), Image);
                // Appends to ListCatalog without clearing it, so the list holds one entry per row
                // as long as this runs once per instance.
                ListCatalog.add(productByClass);
                cursor.moveToNext();
            }
        }
        cursor.close();
        mDb.close();
    }

    public void getOtherInfo() {
        DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.create_db();
        SQLiteDatabase mDb;
        try {
            mDb = mDbHelper.open();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        Cursor cursor = mDb.rawQuery("SELECT Description, Application, Composition FROM Descriptions WHERE Article = ?", new String[]{String.valueOf(Art)});
        // Only the first matching row is used. A row with empty description text is treated the
        // same as no row at all.
        if (!cursor.equals(null))
            if (cursor.moveToFirst()) {
                if (!cursor.getString(0).equals("")) {
                    Des = new Description(cursor.getString(0), cursor.getString(1), cursor.getString(2));
                    cursor.moveToNext();
                } else {
                    Des = new Description("", "", "");
                }
            } else {
                Des = new Description("", "", "");
            }
        cursor.close();
        mDb.close();
    }

    /**
     * The first back press closes an open drawer. Only a back press with the drawer closed leaves
     * the activity.
     */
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.basket) {
            Intent basket = new Intent(this, BasketActivity.class);
            startActivity(basket);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each recognised item starts its activity. Ids not listed here, such as the business
        // item, only close the drawer.
        if (id == R.id.nav_home) {
            Intent home = new Intent(this, MainActivity.class);
            startActivity(home);
        } else if (id == R.id.nav_registr) {
            Intent registr = new Intent(this, RegistrationActivity.class);
            startActivity(registr);
        } else if (id == R.id.nav_news) {
            Intent News = new Intent(this, NewsActivity.class);
            startActivity(News);
        } else if (id == R.id.nav_basket) {
            Intent basket = new Intent(this, BasketActivity.class);
            startActivity(basket);
        } else if (id == R.id.nav_Catalog) {
            Intent Catalog = new Intent(this, CatalogTypeActivity.class);
            startActivity(Catalog);
        } else if (id == R.id.nav_about) {
            Intent about = new Intent(this, ProfileActivity.class);
            startActivity(about);
        } else if (id == R.id.nav_setting) {
            Intent Setting = new Intent(this, SettingActivity.class);
            startActivity(Setting);
        } else if (id == R.id.nav_Enter) {
            Intent Enter = new Intent(this, LoginActivity.class);
            startActivity(Enter);
        } else if (id == R.id.nav_Order) {
            Intent order = new Intent(this, OrderActivity.class);
            startActivity(order);
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }

    public void remove(View view) {
       // The counter never goes below zero, so a press at 0 does nothing.
       if (Count>0){
           Count=Count-1;
           count.setText(Integer.toString(Count));
       }
    }

    /**
     * The counter has no upper bound, and the display is refreshed on each press.
     */
    public void add(View view) {
        Count=Count+1;
        count.setText(Integer.toString(Count));

    }

    public void By(View view) {
        // A purchase with no quantity chosen counts as one item. Count itself is set to 1, so
        // later add/remove presses start from 1.
        if (Count==0){
            Count=1;
        }
        // The article is parsed as an int, and the prices and score are parsed as doubles. Any
        // value that is not numeric throws NumberFormatException before anything is added.
        BasketClass Prod= new BasketClass(Integer.parseInt(Class.getArt()),Class.getName(),Count,Double.parseDouble(Class.getDistributorPrice()),Double.parseDouble(Class.getBlackPrice()),Double.parseDouble(Class.getCatalogPrice()),Double.parseDouble(Class.getBal()),Class.getСurrency(),Class.isBAD());
        // The product goes into the in-memory basket and the Basket table, in that order.
        BasketData.BasketAdd(Prod);
        WhriteBasket(Prod);
    }

    /**
     * Inserts a new Basket row with only the article and count on every call. Buying the same
     * product twice gives two rows, and a failed insert returns -1 without throwing.
     */
    public void WhriteBasket (BasketClass product){
        DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.create_db();
        SQLiteDatabase mDb;
        try {
            mDb = mDbHelper.open();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        ContentValues value = new ContentValues();
        value.put("NomenclatureID", product.getArt());
        value.put("Count", product.getCount());
        mDb.insert("Basket",null,value);
        mDb.close();
    }
}
