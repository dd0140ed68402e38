/*
 * Builds the home screen: the navigation drawer, a banner slider, and a list of new products. It
 * also has a quantity dialog that adds a product to the basket. onCreate reads the distributor
 * flag from the DisributoreData singleton, then picks the drawer items and header text, taking the
 * name from the local Distributors table. getCatalog fills ListCatalogNew from the local
 * Nomenclature table, and ProductIconAdapter shows that list. When a network connection exists,
 * Retrofit fetches banners for the slider. A buy tap stores the row index in Position, and
 * onCreateDialog builds a dialog whose handlers share count, array and dialog. Confirming adds the
 * item to BasketData and to the local Basket table. Action and New switch the list between action
 * previews, fetched on demand, and new products.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import branotro.shel.bioseamobileproject.Activity.Catalog.CatalogCategor;
import branotro.shel.bioseamobileproject.Activity.Catalog.CatalogTypeActivity;
import branotro.shel.bioseamobileproject.Activity.Profile.ProfileActivity;
import branotro.shel.bioseamobileproject.Adapter.ImageSliderView;
import branotro.shel.bioseamobileproject.Adapter.InfoProductDescription.ActionPreviewAdapter;
import branotro.shel.bioseamobileproject.Adapter.InfoProductDescription.Description;
import branotro.shel.bioseamobileproject.Adapter.InfoProductDescription.InfoCategory;
import branotro.shel.bioseamobileproject.Adapter.ProductIconAdapter;
import branotro.shel.bioseamobileproject.Class.BasketClass;
import branotro.shel.bioseamobileproject.Class.ProductByClass;
import branotro.shel.bioseamobileproject.ClassService.ActionPreview;
import branotro.shel.bioseamobileproject.ClassService.ActionPreviews;
import branotro.shel.bioseamobileproject.ClassService.Banner;
import branotro.shel.bioseamobileproject.ClassService.Banners;
import branotro.shel.bioseamobileproject.Database.DatabaseHelper;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.BasketData;
import branotro.shel.bioseamobileproject.Singleton.DisributoreData;
import branotro.shel.bioseamobileproject.Singleton.PathToService;
import branotro.shel.bioseamobileproject.getDataService.BioseaServise;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    private ProductIconAdapter adapterNew;
    private ActionPreviewAdapter adapterAction;
    /**
     * Quantity chosen in the buy dialog. onCreateDialog resets it to 1, and the Remove button
     * never takes it below 1.
     */
    private  int count=1;
    private RecyclerView recyclerView;
    /**
     * Filled once by getCatalog before adapterNew is built. The adapter, the Open callback and the
     * dialog all index into this same list by row position.
     */
    private List<ProductByClass> ListCatalogNew = new ArrayList<>();
    /**
     * Action preview rows. They are built only on the first successful preview response, and later
     * responses reuse them.
     */
    private List<InfoCategory> ListAction = new ArrayList<>();
    /**
     * Full name and status text set by getDistributor. Both stay null when the Distributors table
     * has no rows.
     */
    private String SName;
    private String STitle;
    private SliderLayout mDemoSlider;
    /**
     * The buy dialog currently shown. Its button handlers read this field to find the count view
     * and to dismiss it, so it must be assigned before the dialog is shown.
     */
    private AlertDialog dialog;
    /**
     * Row index of the product whose buy button was tapped. onCreateDialog and the Buy handler
     * read prices and article from this index.
     */
    private int Position;
    /**
     * Last banner list received. setSlider builds its slides from it, so it must be set before
     * setSlider runs.
     */
    private  Banners banners;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mDemoSlider=(SliderLayout) findViewById(R.id.slider);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        getResources();
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();


        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // When the distributor flag is set, the registration and login items are hidden and the
        // header shows the stored name and status. Otherwise the profile, business and order items
        // are hidden and the header shows fixed text.
        if (DisributoreData.getInstance().Status) {
            //убираем регистрацию и вход
            navigationView.getMenu().findItem(R.id.nav_Enter).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_registr).setVisible(false);
            // Must run before the header texts are set, because it is what fills SName and STitle.
            getDistributor();
            //устанавливаем имя фамилию дистрибьютаора в header
            View header = navigationView.getHeaderView(0);
            LinearLayout ll = (LinearLayout) header.findViewById(R.id.Linearloyout);
            TextView Status = (TextView) header.findViewById(R.id.Title);
            Status.setText(STitle);
            TextView FIO = (TextView) header.findViewById(R.id.FIO);
            FIO.setText(SName);
        } else {
            View header = navigationView.getHeaderView(0);
            TextView FIO = (TextView) header.findViewById(R.id.FIO);
            FIO.setText("OCEANLINE");
            navigationView.getMenu().findItem(R.id.nav_about).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_Business).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_Order).setVisible(false);
        }

        recyclerView = (RecyclerView) findViewById(R.id.Recycler);
        // The list is filled before the adapter is created, so the adapter starts with all new
        // products. The adapter holds the same list object.
        getCatalog();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapterNew = new ProductIconAdapter(this, ListCatalogNew, new ProductIconAdapter.CatalogProductsActivityListener() {
            @Override
            public void ByButton(View v,int position) {
                // Position has to be set before onCreateDialog runs, because the dialog reads
                // prices from this field.
                Position = position;
                dialog = (AlertDialog) onCreateDialog(Position);
                dialog.show();
            }

            @Override
            public void Open(View v, int position) {
                // Copies the list to an array and passes the article of the tapped row on to the
                // product screen.
                ProductByClass[] array = ListCatalogNew.toArray(new ProductByClass[ListCatalogNew.size()]);
                NewProduct(array[position].getArt());
            }
        });
        recyclerView.setAdapter(adapterNew);
        // Banners are requested only when a connection exists. Offline, the slider stays empty and
        // the activity stays open.
        if (StartActivity.hasConnection(this)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(PathToService.getInstance().used_path)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            BioseaServise bioseaServise = retrofit.create(BioseaServise.class);
            Call<Banners> call = bioseaServise.GetBanners("getBanners");
            // The request runs asynchronously. A response with no body, or a failure, shows a
            // toast and closes the activity.
            call.enqueue(new Callback<Banners>() {
                @Override
                public void onResponse(Call<Banners> call, Response<Banners> response) {
                    if (response.body() == null) {
                        Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        banners=response.body();
                        // Keyed by banner text, so two banners with the same text leave only the
                        // later one's address in the map.
                        url_maps = new HashMap<String, String>();
                        if(banners!=null) {
                            for (Banner b:banners.getList()) {
                                url_maps.put(b.getBannerText(), "https://cabinet.shop.example/images/banners/"+b.getBannerName()+".jpg");
                            }
                            // Runs only after a non-null body has been stored in banners, which
                            // setSlider needs.
                            setSlider();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Banners> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }




    }

    HashMap<String,String> url_maps ;
    HashMap<String,Integer> file_maps;
    /**
     * Appends one image slide per banner, in list order, and stores the banner name under "extra"
     * in each slide's bundle. Existing slides are not removed, so each call adds another set. The
     * slider switches slides every 6000 ms with the accordion transition and the indicator at the
     * bottom centre.
     */
    public void setSlider(){
        for(Banner banner : banners.getList())
        {
            ImageSliderView imageSliderView = new ImageSliderView(this);
            imageSliderView
                    .image("https://cabinet.shop.example/images/banners/"+banner.getBannerName()+".jpg")
                    .setScaleType(BaseSliderView.ScaleType.Fit);
            imageSliderView.bundle(new Bundle());
            imageSliderView.getBundle()
                    .putString("extra",banner.getBannerName());
            mDemoSlider.addSlider(imageSliderView);
        }
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        mDemoSlider.setDuration(6000);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer. Only a closed drawer lets the activity handle back
        // normally.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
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

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    ProductByClass[] array;
    int position;
    @Override
    public Dialog onCreateDialog(int position) {
         // Rebuilds the array from the list on each call. The Buy handler reads this field as
         // well.
         array = ListCatalogNew.toArray(new ProductByClass[ListCatalogNew.size()]);
         // Each new dialog starts at quantity one, whatever the previous dialog left in count.
         count=1;
        AlertDialog.Builder builder=new AlertDialog.Builder(MainActivity.this); // Создаем объект AlertDialog.Builder для создания окна определенного типа
        LayoutInflater inflater=getLayoutInflater();
        LinearLayout layout=(LinearLayout) inflater.inflate(R.layout.dialog_product,null);//Создаем представление окна(лайаут-файл)
        builder.setView(layout);
        TextView DistribitorsPrice = (TextView) layout.findViewById(R.id.DistribitorsPrice);
        TextView BlackPrice=(TextView) layout.findViewById(R.id.BlackPrice);
        TextView CatalogPrice=(TextView) layout.findViewById(R.id.CatalogPrice);
        // Distributor view: the distributor price, the catalog price, and a struck-through black
        // price. For example, catalog 900 and black 1200 show 1200 struck through. Catalog 1200
        // and black 1000 hide it, and INVISIBLE keeps its space in the layout.
        if (DisributoreData.getInstance().Status) {
            DistribitorsPrice.setText(array[Position].getDistributorPrice()+array[Position].getСurrency());
            CatalogPrice.setText(array[Position].getCatalogPrice()+array[Position].getСurrency());
            BlackPrice.setPaintFlags(BlackPrice.getPaintFlags() |   Paint.STRIKE_THRU_TEXT_FLAG);
            BlackPrice.setText(array[Position].getBlackPrice()+array[Position].getСurrency());

            // Both values parse as integers because getCatalog stored them as Integer.toString of
            // getInt.
            if(Integer.parseInt(array[Position].getCatalogPrice())>=Integer.parseInt(array[Position].getBlackPrice())){
                BlackPrice.setVisibility(View.INVISIBLE);
            }
        }
        else{
            // Non-distributor view: the first field shows the catalog price, and the catalog field
            // shows the black price struck through. The struck price is hidden under the same rule
            // as above.
            DistribitorsPrice.setText(array[Position].getCatalogPrice()+array[Position].getСurrency());
            CatalogPrice.setPaintFlags(CatalogPrice.getPaintFlags() |   Paint.STRIKE_THRU_TEXT_FLAG);
            CatalogPrice.setText(array[Position].getBlackPrice()+array[Position].getСurrency());
            if(Integer.parseInt(array[Position].getCatalogPrice())>=Integer.parseInt(array[Position].getBlackPrice())){
                CatalogPrice.setVisibility(View.INVISIBLE);
            }
        }

        TextView TextCount=(TextView) layout.findViewById(R.id.count);
        TextCount.setText(Integer.toString(count));



        Button Add=(Button)layout.findViewById(R.id.add);
        Add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                count++;
                // Looks the view up through the dialog field, not the layout local, so the dialog
                // must already be assigned. ByButton assigns it before calling show.
                TextView TextCount=(TextView) dialog.findViewById(R.id.count);
                TextCount.setText(Integer.toString(count));
            }
        });
        Button Remove=(Button)layout.findViewById(R.id.remove);
        Remove.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The lower bound keeps the quantity at 1 or more. Add has no upper bound.
                if(count>1){
                    count--;
                    TextView TextCount=(TextView) dialog.findViewById(R.id.count);
                    TextCount.setText(Integer.toString(count));
                }
            }
        });

        Button by=(Button)layout.findViewById(R.id.by);
        by.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A zero count is raised to 1, so the basket never gets a zero quantity.
                if(count==0){count=1;}
                // The article must parse as an int and all four prices as doubles. Otherwise the
                // parse throws and nothing reaches the basket.
                BasketClass basketClass = new BasketClass(Integer.parseInt(array[Position].getArt())
                        , array[Position].getName()
                        , count, Double.valueOf(Double.parseDouble(array[Position].getDistributorPrice()))
                        , Double.valueOf(Double.parseDouble(array[Position].getBlackPrice()))
                        , Double.valueOf(Double.parseDouble(array[Position].getCatalogPrice()))
                        , Double.valueOf(Double.parseDouble(array[Position].getBal()))
                        , array[Position].getСurrency(),Boolean.valueOf(array[Position].isBAD()));
                // The item goes to the in-memory basket first, then a row goes to the database,
                // and the dialog closes last.
                BasketData.BasketAdd(basketClass);
                WhriteBasket(basketClass);
                CloseDialog();
            }
        });

        return builder.create();
    }

    /**
     * Each call inserts a new Basket row holding the article and count. Buying the same product
     * twice therefore leaves two rows, not one merged row.
     */
    public void WhriteBasket(BasketClass basketClass) {
        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        // create_db is called before open on every access. The same pattern repeats in
        // getDistributor and getCatalog.
        myDbHelper.create_db();
        SQLiteDatabase db = null;
        try {
            db = myDbHelper.open();
        } catch (SQLException sqle) { throw sqle; }
        ContentValues newValues = new ContentValues();
        newValues.put("NomenclatureID", Integer.valueOf(basketClass.getArt()));
        newValues.put("Count", Integer.valueOf(basketClass.getCount()));
        db.insert("Basket", null, newValues);
        db.close();
    }

    /**
     * Reads every Distributors row, and each row overwrites the fields, so the last row wins. The
     * name joins three columns with spaces: "A", "B", "C" gives "A B C". A null column appears as
     * the text "null".
     */
    public void getDistributor() {
        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        myDbHelper.create_db();
        SQLiteDatabase db = null;
        try {db = myDbHelper.open(); } catch (SQLException sqle) { throw sqle; }
        String selection =   "SELECT FirstName, SecondName, LastName, CurrentStatus"
                + " FROM Distributors";
        Cursor cursor = db.rawQuery(selection, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SName = cursor.getString(0) + " " + cursor.getString(1) + " " + cursor.getString(2);
                STitle = cursor.getString(3);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
    }

    /**
     * Closes the buy dialog held in the dialog field.
     */
    public void CloseDialog(){
        dialog.dismiss();
    }
    /**
     * Appends new products that are shown in the cabinet and not on sale, newest Date first. It is
     * called once, from onCreate, and never clears the list.
     */
    public void getCatalog() {
        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        myDbHelper.create_db();
        SQLiteDatabase db = null;
        try {
            db = myDbHelper.open();
        } catch (SQLException sqle) {
            throw sqle;
        }
        // The first letter of the currency column name is a Unicode escape, and it has to match
        // the table's column name character for character.
        String selection = "SELECT Article, NomenclatureName, DistributorPrice, BlackPrice, CatalogPrice, Scores, isNew, isSail, IsBAD, [Action], \u0421urrency"
                + " from Nomenclature" +
                " WHERE isNew = 1 AND ShowInLK = 1 AND isSail = 0 " +
                "ORDER By Date DESC";
        Cursor cursor = db.rawQuery(selection, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // The picture address is derived only from the article, so every product expects
                // an image named after its article.
                String ItemPicture = "https://cabinet.shop.example/images/products/500x500/" + cursor.getString(0) + ".jpg";
                // Indices follow the SELECT order (0 Article, 1 NomenclatureName, 2
                // DistributorPrice, 3 BlackPrice, 4 CatalogPrice, 5 Scores, 6 isNew, 7 isSail, 8
                // IsBAD, 9 Action, 10 currency), so reordering the column list breaks this
                // mapping. BlackPrice and CatalogPrice are read with getInt and passed on as
                // whole-number strings. Columns 6 to 8 become booleans, with any value above zero
                // meaning true.
                this.ListCatalogNew.add(new ProductByClass(cursor.getString(1), cursor.getString(0), cursor.getString(2), Integer.toString(cursor.getInt(3)), Integer.toString(cursor.getInt(4)), cursor.getString(5),ItemPicture,cursor.getString(10),cursor.getInt(6) > 0, cursor.getInt(7) > 0, cursor.getInt(8) > 0, cursor.getString(9)));
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
    }


    public void NewAction(int position) {
        // Opens the category screen and passes the int position under the key "position".
        Intent intent = new Intent(this, CatalogCategor.class);
        intent.putExtra("position", position);
        startActivity(intent);
    }
    public void NewProduct(String art){
        // Passes the article string under the key "position", the same key NewAction uses for an
        // int.
        Intent intent = new Intent(this, InfoAboutProductActivity.class);
        intent.putExtra("position", art);
        startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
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

        // The basket icon opens the basket. Any other item goes to the default handling.
        if (id == R.id.basket) {
            Intent intent = new Intent(this, BasketActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests action previews each time it is called, but builds the rows and adapter only on the
     * first successful response. When offline, nothing happens and the list keeps its current
     * adapter.
     */
    public void setRecyclerView() {
        if (StartActivity.hasConnection(this)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(PathToService.getInstance().used_path)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            BioseaServise bioseaServise = retrofit.create(BioseaServise.class);
            Call<ActionPreviews> call = bioseaServise.GetActionPreview("getActionPreview");
            call.enqueue(new Callback<ActionPreviews>() {
                @Override
                public void onResponse(Call<ActionPreviews> call, Response<ActionPreviews> response) {
                    if (response.body() == null) {
                        Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // The empty check stops repeated taps from adding the same previews twice.
                        // Later responses are otherwise ignored.
                        if (ListAction.size() == 0) {
                            for (ActionPreview ap : response.body().getList()) {
                                Description ds = new Description(ap.getPageDescription());
                                // Each preview becomes one category row with a single description
                                // built from the page description.
                                ListAction.add(new InfoCategory(ap.getPageTitle(), ap.getPageid(), Arrays.asList(ds), MainActivity.this));
                            }
                            SetAdapter();
                        }
                        // Runs on every successful response, reattaching the adapter built on the
                        // first one.
                        recyclerView.setAdapter(adapterAction);
                    }
                }

                @Override
                public void onFailure(Call<ActionPreviews> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }

    }

    /**
     * Wraps ListAction. It must run before setRecyclerView attaches adapterAction.
     */
    public void SetAdapter() {
        adapterAction = new ActionPreviewAdapter(this, ListAction);
    }

    /**
     * Takes a View, the signature Android uses for click handlers, and switches the list to action
     * previews.
     */
    public void Action(View view) {
        setRecyclerView();
    }

    /**
     * Switches back to the new-products adapter without reloading the catalog.
     */
    public void New(View view) {
        recyclerView.setAdapter(adapterNew);
    }
}
