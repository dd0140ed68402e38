/*
 * Lists the products of one catalog section and lets the user put a chosen quantity of one product
 * into the basket. onCreate reads the section id from the "position" extra, titles the toolbar
 * from CatalogTree through setText, then fills ListCatalog from Nomenclature through getCatalog
 * before the adapter is built over that same list. Tapping a row's buy control stores the row
 * index in Position and builds a quantity dialog with onCreateDialog. The dialog's buy button adds
 * a BasketClass to BasketData and writes a Basket row through WhriteBasket. Tapping the row itself
 * opens InfoAboutProductActivity with that product's article.
 */
package branotro.shel.bioseamobileproject.Activity.Catalog;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import branotro.shel.bioseamobileproject.Activity.BasketActivity;
import branotro.shel.bioseamobileproject.Activity.InfoAboutProductActivity;
import branotro.shel.bioseamobileproject.Activity.LoginActivity;
import branotro.shel.bioseamobileproject.Activity.MainActivity;
import branotro.shel.bioseamobileproject.Activity.OrderActivity;
import branotro.shel.bioseamobileproject.Activity.Profile.ProfileActivity;
import branotro.shel.bioseamobileproject.Activity.RegistrationActivity;
import branotro.shel.bioseamobileproject.Adapter.ProductIconAdapter;
import branotro.shel.bioseamobileproject.Class.BasketClass;
import branotro.shel.bioseamobileproject.Class.ProductByClass;
import branotro.shel.bioseamobileproject.Database.DatabaseHelper;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.BasketData;
import branotro.shel.bioseamobileproject.Singleton.DisributoreData;

public class CatalogProductsActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Products of the current section, filled once by getCatalog and handed to the adapter;
     * adapter positions index straight into it.
     */
    private List<ProductByClass> ListCatalog = new ArrayList<>();
    /**
     * Section id from the intent, or 0 when the extra is absent; both setText and getCatalog put
     * it into their queries.
     */
    private int catalogId;

    private ProductIconAdapter adapter;
    /**
     * Quantity shown in the dialog. It is reset to 1 each time a dialog is built, goes up with
     * plus, and goes down with minus but never below 1.
     */
    private int count = 1;
    /**
     * Index of the product whose dialog is open. Every lookup in onCreateDialog and in its buy
     * listener reads this field, not the id argument.
     */
    private int Position;
    /**
     * Copy of ListCatalog made when the dialog is built; the buy listener reads it later.
     */
    ProductByClass[] array;
    /**
     * Dialog now in use. The plus and minus listeners find the count view through it, and buy
     * dismisses it.
     */
    private AlertDialog dialog;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog_product);
        catalogId = getIntent().getIntExtra("position", 0);


        //Панель
        toolbar = findViewById(R.id.toolbar);
        // The toolbar must be assigned first because setText writes the title onto it; the title
        // is set before setSupportActionBar takes the toolbar.
        setText(catalogId);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_keyboard_backspace_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // ListCatalog must be full before the adapter is created below, because nothing later
        // tells the adapter that the list has changed.
        getCatalog();


        RecyclerView recyclerView = findViewById(R.id.recycler_trio);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProductIconAdapter(this, ListCatalog, new ProductIconAdapter.CatalogProductsActivityListener() {
            @Override
            public void ByButton(View v, int position) {
                // Kept in the field because onCreateDialog looks the product up by Position.
                Position = position;
                // onCreateDialog is called directly, not through showDialog, so each tap builds a
                // new dialog, which then replaces the dialog field.
                dialog=(AlertDialog)onCreateDialog(Position);
                dialog.show();
            }

            @Override
            public void Open(View v, int position) {
                // The list is copied to an array of articles and indexed by the tapped position;
                // for example, position 2 opens the third product's article.
                ProductByClass[] array = ListCatalog.toArray(new ProductByClass[ListCatalog.size()]);
                String[] MASART = new String[array.length];


                for (int i = 0; i < array.length; i++)
                    MASART[i] = array[i].getArt();

                NewAction(MASART[position]);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * The struck price is hidden when the catalog price is at least the black price. With catalog
     * 900 and black 1000 it shows; with both 1000 it is hidden.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        array = ListCatalog.toArray(new ProductByClass[ListCatalog.size()]);
        // Each new dialog starts at 1, not at the count left by the previous dialog.
        count=1;
        AlertDialog.Builder adb=new AlertDialog.Builder(this);
        LinearLayout linearLayout=(LinearLayout)getLayoutInflater().inflate(R.layout.dialog_product,null);
        adb.setView(linearLayout);
        TextView DistributorsPrice=linearLayout.findViewById(R.id.DistribitorsPrice);
        TextView BlackPrice=linearLayout.findViewById(R.id.BlackPrice);
        TextView CatalogPrice=linearLayout.findViewById(R.id.CatalogPrice);

        if (DisributoreData.getInstance().Status) {
            // Currency text is joined right after the number, with no separator.
            DistributorsPrice.setText(array[Position].getDistributorPrice()+array[Position].getСurrency());
            CatalogPrice.setText(array[Position].getCatalogPrice()+array[Position].getСurrency());
            // OR-ing the flag keeps the view's other paint flags and adds the strike-through.
            BlackPrice.setPaintFlags(BlackPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            BlackPrice.setText(array[Position].getBlackPrice()+array[Position].getСurrency());
            // Both prices must be integer strings here, or parseInt throws NumberFormatException.
            // They always are, because getCatalog reads them with getInt.
            if (Integer.parseInt(array[Position].getCatalogPrice()) >= Integer.parseInt(array[Position].getBlackPrice()))
            {
                // INVISIBLE keeps the view's space in the layout, so the other price views stay in
                // place.
                BlackPrice.setVisibility(View.INVISIBLE);
            }
        }
        else {
            // For non-distributors the distributor-price view shows the catalog price, and the
            // catalog-price view shows the black price struck through.
            DistributorsPrice.setText(array[Position].getCatalogPrice()+array[Position].getСurrency());
            CatalogPrice.setPaintFlags(CatalogPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            CatalogPrice.setText(array[Position].getBlackPrice()+array[Position].getСurrency());
            if (Integer.parseInt(array[Position].getCatalogPrice()) >= Integer.parseInt(array[Position].getBlackPrice()))
            {
                CatalogPrice.setVisibility(View.INVISIBLE);
            }
        }
        TextView Count=linearLayout.findViewById(R.id.count);
        Count.setText(Integer.toString(count));
        //Кнопки
        Button buttonPlus=linearLayout.findViewById(R.id.add);
        buttonPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count++;
                // Runs only after the dialog is shown, so dialog already holds the instance
                // created at the end of onCreateDialog.
                TextView Count=dialog.findViewById(R.id.count);
                Count.setText(Integer.toString(count));
            }
        });
        Button buttonMin = linearLayout.findViewById(R.id.remove);
        buttonMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus does nothing at 1, so the quantity stays at least 1.
                if (count>1)
                {
                    count--;
                    TextView Count=dialog.findViewById(R.id.count);
                    Count.setText(Integer.toString(count));
                }
            }
        });
        Button by = linearLayout.findViewById(R.id.by);
        by.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count==0)
                    count=1;
                // The article is parsed with parseInt; the three prices and the score are parsed
                // with parseDouble. Distributor price and score come unchanged from the cursor, so
                // text that is not a number there throws here before anything reaches the basket.
                BasketClass bc= new BasketClass(Integer.parseInt(array[Position].getArt()),array[Position].getName(),count,Double.valueOf(Double.parseDouble(array[Position].getDistributorPrice())),Double.valueOf(Double.parseDouble(array[Position].getBlackPrice())),Double.valueOf(Double.parseDouble(array[Position].getCatalogPrice())),Double.valueOf(Double.parseDouble(array[Position].getBal())),array[Position].getСurrency(),array[Position].isBAD());
                // The item goes into the in-memory basket first, then into the database; the
                // dialog closes only after both calls return.
                BasketData.BasketAdd(bc);
                WhriteBasket(bc);
                dialog.dismiss();
            }
        });
        dialog=adb.create();

        return dialog;
    }

    /**
     * Sends the article as a String under "position", the same key that onCreate reads as an int
     * for the section id.
     */
    public void NewAction(String article){
        Intent openInfoProduct = new Intent(this, InfoAboutProductActivity.class);
        openInfoProduct.putExtra("position", article);
        startActivity(openInfoProduct);
    }

    //Проверка нажатия кнопки назад
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the activity only when the drawer is already
        // closed.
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
            // The toolbar basket item opens BasketActivity and reports the click as handled; other
            // items go to the superclass.
            Intent openTest = new Intent(this, BasketActivity.class);
            startActivity(openTest);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Each drawer id starts its matching activity and an unknown id starts nothing. The drawer is
     * closed and true is returned in every case.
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

        else if (id == R.id.nav_basket) {
            Intent regAct = new Intent(this, BasketActivity.class);
            startActivity(regAct);
        }

        else if (id == R.id.nav_Catalog) {
            Intent regAct = new Intent(this, CatalogTypeActivity.class);
            startActivity(regAct);
        }
        else if (id == R.id.nav_about) {
            Intent regAct = new Intent(this, ProfileActivity.class);
            startActivity(regAct);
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
    public void setText(int id) {
        //SQL
        DatabaseHelper sqlHelper = new DatabaseHelper(this);
        // Looks up the CatalogTree row whose id matches and sets its Description as the toolbar
        // title. If no row matches, the title stays as it was; if several match, the last one
        // wins. The id is added as integer text, so only digits and a minus sign can enter the
        // SQL.
        sqlHelper.create_db();
        SQLiteDatabase db;

        try {
            // An SQLException from open is rethrown unchanged, so a failed open ends onCreate.
            db = sqlHelper.open();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        String SQL = "SELECT Description, Image, id FROM CatalogTree WHERE id = ";
        SQL += Integer.toString(id);
        Cursor cur = db.rawQuery(SQL, null);
        if ((cur != null) && (cur.getCount() > 0)) {
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                toolbar.setTitle(cur.getString(0));
            }
        }
        cur.close();
        db.close();
    }

    //Получение данных из бд
    public void getCatalog() {
        //SQL
        DatabaseHelper sqlHelper = new DatabaseHelper(this);
        // Appends every product in this section with ShowInLK = 1 and isSail = 0 to ListCatalog,
        // in query order. An empty result leaves the list empty.
        sqlHelper.create_db();
        SQLiteDatabase db;

        try {
            db = sqlHelper.open();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        String SQL = "SELECT Article, NomenclatureName, DistributorPrice, BlackPrice, CatalogPrice, Scores, isNew, isSail, IsBAD, [Action], \u0421urrency from Nomenclature WHERE ShowInLK = 1 AND isSail = 0 AND CatalogID = ";
        SQL += Integer.toString(catalogId);
        Cursor cur = db.rawQuery(SQL, null);
        if ((cur != null) && (cur.getCount() > 0)) {
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                // The image URL is a fixed base path plus the article plus ".jpg"; article 1234
                // ends in "/1234.jpg".
                String Img = "https://cabinet.verdale.example/images/products/500x500/";
                Img += cur.getString(0) + ".jpg";
                // Constructor order differs from SELECT order. It takes name (1), article (0),
                // distributor (2), black (3) and catalog (4) as int text, scores (5), image,
                // currency (10), new (6), sale (7), BAD (8) and action (9).
                ListCatalog.add(new ProductByClass(cur.getString(1),cur.getString(0),cur.getString(2),Integer.toString(cur.getInt(3)),Integer.toString(cur.getInt(4)),cur.getString(5), Img,cur.getString(10),cur.getInt(6) >0, cur.getInt(7) > 0,  cur.getInt(8) > 0, cur.getString(9)));
            }
        }
        cur.close();
        db.close();
    }
    /**
     * Inserts one new Basket row with the product's article as NomenclatureID and the chosen
     * count. Each call adds a row, so buying the same article twice sends two inserts.
     */
    public void WhriteBasket(BasketClass basket) {
        //SQL
        DatabaseHelper sqlHelper = new DatabaseHelper(this);
        sqlHelper.create_db();
        SQLiteDatabase db;

        try {
            db = sqlHelper.open();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
            // Only the article and count are stored; names and prices are not written to this
            // table.
            ContentValues cv = new ContentValues();
            cv.put("NomenclatureID", basket.getArt());
            cv.put("Count", basket.getCount());
        db.insert("Basket", null, cv);
        db.close();

    }
}
