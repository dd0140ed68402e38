/*
 * Runs a multi-step delivery choice for an order by launching this same activity again with a
 * different Screen extra: first a list of delivery types, then, for the chosen type, a list of
 * bureaus, countries or Russian regions, or an address dialog for Kazakhstan. Data comes from the
 * local Distributors table and from Retrofit calls against the base path in PathToService. Each
 * loader refills the shared List field, and the adapter and row-click handlers read it by
 * position. The Kazakhstan path always opens SelectBureauActivity. The other final steps open
 * ActionActivity when the Order extra is 1 and SelectBureauActivity otherwise, passing a bureau id
 * and a semicolon-joined address string.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import branotro.shel.bioseamobileproject.Adapter.RecyclerItemClickListener;
import branotro.shel.bioseamobileproject.Adapter.SelectionIntAdapter;
import branotro.shel.bioseamobileproject.Class.KeyClassInt;
import branotro.shel.bioseamobileproject.ClassService.Bureau;
import branotro.shel.bioseamobileproject.ClassService.Bureaus;
import branotro.shel.bioseamobileproject.ClassService.Country;
import branotro.shel.bioseamobileproject.ClassService.Countrys;
import branotro.shel.bioseamobileproject.ClassService.Disrtibutor;
import branotro.shel.bioseamobileproject.ClassService.Post.ShowDeliveryClass;
import branotro.shel.bioseamobileproject.ClassService.Region;
import branotro.shel.bioseamobileproject.ClassService.Regions;
import branotro.shel.bioseamobileproject.Database.DatabaseHelper;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.ActivitySingleton;
import branotro.shel.bioseamobileproject.Singleton.DisributoreData;
import branotro.shel.bioseamobileproject.Singleton.LoginSinleton;
import branotro.shel.bioseamobileproject.Singleton.OrderCreateSingleton;
import branotro.shel.bioseamobileproject.Singleton.PathToService;
import branotro.shel.bioseamobileproject.getDataService.BioseaServise;

/**
 * One class serves every step. Screen picks the step: 0 lists delivery types, 1 and 2 load bureau
 * lists, 5 loads regions, 6 loads countries and 7 opens the Kazakhstan dialog. Screens 3 and 4
 * only set a title. Every network reply arrives through Retrofit's callback, which on Android runs
 * on the main thread, so the handlers update views directly.
 */
public class DeliveryAddressSelectActivity extends AppCompatActivity {

    //region Переменные
    private branotro.shel.bioseamobileproject.Adapter.SelectionIntAdapter adapter;
    /**
     * Rows of the current screen as key/text pairs. Each loader clears and refills it, and every
     * click handler looks rows up by adapter position, so the list must not change between display
     * and click.
     */
    private List<KeyClassInt> List = new ArrayList<>();
    /**
     * The dialog currently shown. Its button handlers dismiss this field, so it is assigned right
     * after each dialog is built and before show() is called.
     */
    private AlertDialog dialog;
    private TextView Title;
    /**
     * Address and Index are rebound each time a dialog is built, so the End methods always read
     * the inputs of the most recently created dialog.
     */
    private EditText Address;
    private EditText Index;
    private RecyclerView recyclerView;
    /**
     * Last bureau response, kept so a row click can find that bureau's service percent by id.
     */
    private Bureaus bureas;
    /**
     * Step selector taken from the intent, default 0. getDistributor() reads it, so it is set
     * before that call.
     */
    private int Screen;
    /**
     * Passed along unchanged through the type list. The value 1 sends the final choice to
     * ActionActivity, any other value to SelectBureauActivity.
     */
    private int Order;
    private String CultureUser;
    private String DistributorID;
    private Disrtibutor Distr;
    private int Delivery;
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address_select);

        // Publishes the newest instance in the shared singleton. Each screen in the chain
        // overwrites the previous reference.
        ActivitySingleton.ourInstance.SelectDelivery = this;

        Intent intent = getIntent();
        Screen = intent.getIntExtra("Screen",0);
        Order = intent.getIntExtra("Order", 0);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // This must run before the switch. It fills DistributorID synchronously from the local
        // table, and the requests built in cases 1 and 2 put that ID into their paths. On the first
        // screen it also builds the delivery-type list.
        getDistributor();

        switch (Screen) {
            case 0:
                // With a login Guid, the remote distributor record is fetched, and its culture can
                // add country-specific delivery types once it arrives. Without one, the local read
                // runs again, and on this screen it rebuilds the same list.
                if(LoginSinleton.ourInstance.Guid != null){
                    getDistributor(LoginSinleton.ourInstance.Guid);
                    toolbar.setTitle("Выберите способ доставки");
                }
                else{
                    getDistributor();
                    toolbar.setTitle("Выберите способ доставки");
                }
                break;
            case 1:
                DeliveryBureau();
                toolbar.setTitle("Выберите бюро");
                break;
            case 2:
                DeliveryDBureau();
                toolbar.setTitle("Выберите организатора");
                break;
            case 3:
                toolbar.setTitle("Выберите точку PickPoint");
                break;
            case 4:
                toolbar.setTitle("Выберите точку Euroset");
                // Screen 4 only shows this notice under its title and loads no rows.
                Toast.makeText(getApplicationContext(), "В данный момент не доступно, приносим звинение за неудобство!", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                GetRegion();
                toolbar.setTitle("Выберите регион");
                break;
            case 6:
                DeliveryСountry();
                toolbar.setTitle("Выберите страну");
                break;
            case 7:
                // Screen 7 skips the list and opens the Kazakhstan address dialog as soon as the
                // screen is created.
                dialog = (AlertDialog)onCreateDialogKaz();
                dialog.show();
                toolbar.setTitle("Выберите способ доставки");
                break;
            default:
                break;
        }

        // Set after the switch, so every screen gets the white title and the same back icon.
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_keyboard_backspace_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this step. The earlier screens of the chain stay on the back stack.
                finish();
            }
        });
    }

    //region Получение данных о дистрибьюторе
    //Получение данных о дистрибьюторе
    public void getDistributor(){
        // create_db() is called before open() so the database exists before it is queried.
        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        myDbHelper.create_db();
        SQLiteDatabase database;
        try {
            database = myDbHelper.open();
        } catch (SQLException sqle) {
            throw sqle;
        }

        String selectQuery = "SELECT Number FROM Distributors";
        Cursor cursor = database.rawQuery(selectQuery, null );

        // Uses the Number column of the first row. For example, a stored 12345 becomes the string
        // "12345". With no rows, it falls back to the distributor id held by the login singleton,
        // which may be null if none was stored.
        if(cursor != null && cursor.getCount() > 0){
            cursor.moveToFirst();
            DistributorID = Integer.toString(cursor.getInt(0));
        }
        else{
            DistributorID = LoginSinleton.ourInstance.Id_distrebutors;
        }

        // Only the type screen builds a list here. The other screens need just DistributorID from
        // this method.
        if (Screen == 0) {
            TypeDelivery();
        }

        cursor.close();
        database.close();
    }
    public void getDistributor(String Guid){

        // The status flag is set before the request is sent, whatever the request's outcome.
        DisributoreData.getInstance().Status = true;

        Retrofit retrofitDistrebutos = new Retrofit.Builder()
                .baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BioseaServise servece = retrofitDistrebutos.create(BioseaServise.class);
        // The Guid is appended to the request path, so it is sent as a path segment, not as a
        // query parameter.
        Call<Disrtibutor> call = servece.GetDisrtibutor("getDistributoreData/" + Guid);
        call.enqueue(new Callback<Disrtibutor>() {
            @Override
            public void onResponse(Call<Disrtibutor> call, Response<Disrtibutor> response) {
                // A null body, which Retrofit also returns for error status codes, closes this
                // screen instead of showing a partial list.
                if (response.body() == null) {

                    Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // Stored so TypeDelivery can take the culture from it when the local table has
                    // no row.
                    Distr = response.body();
                    // This rebuilds the type list that was already built once from local data. It
                    // now uses the remote culture when the local table is empty.
                    TypeDelivery();
                }
            }
            @Override
            public void onFailure(Call<Disrtibutor> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
    //endregion

    //region Выбор способа доставки
    //Выбор способа доставки
    public void TypeDelivery() {

        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        myDbHelper.create_db();
        SQLiteDatabase database;
        try {
            database = myDbHelper.open();
        } catch (SQLException sqle) {
            throw sqle;
        }

        String selectQuery = "SELECT CultureUser FROM Distributors";
        Cursor cursor = database.rawQuery(selectQuery, null );

        // The local table wins over the remote record. If both are missing, CultureUser keeps its
        // previous value, so on the first pass it stays null and only the two base types are
        // offered.
        if(cursor != null && cursor.getCount() > 0){
            cursor.moveToFirst();
            CultureUser = cursor.getString(0);
        }
        else if (Distr != null){
            CultureUser = Distr.getCultureUser();
        }
        cursor.close();
        database.close();

        // Cleared first because TypeDelivery can run more than once on the same screen. Without
        // the clear, the rows would appear twice.
        List.clear();

        List.add(new KeyClassInt(1, "Бюро BIOSEA"));
        List.add(new KeyClassInt(2, "Групповая адресная доставка"));
        // Culture decides the extra rows. With "ru-RU" the list keys are 1, 2, 5 and 6, with
        // "kk-KZ" they are 1, 2 and 7, and with any other culture only 1 and 2. Each key is also
        // the Screen number of the next step.
        if(CultureUser != null){
            if(CultureUser.equals("ru-RU")){
                List.add(new KeyClassInt(5, "Доставка Почта РФ(по России)"));
                List.add(new KeyClassInt(6, "Доставка Почта РФ(Международная)"));
            }
            if(CultureUser.equals("kk-KZ")){
                List.add(new KeyClassInt(7, "Доставка Почта Казахстан"));
            }
        }

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, recyclerView , new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The row's integer key is both the recorded delivery type and the Screen
                        // extra, so row key 5 opens the region screen and row key 6 opens the
                        // country screen.
                        int KeyID = List.get(position).getTitl();
                        Intent intent = new Intent(DeliveryAddressSelectActivity.this, DeliveryAddressSelectActivity.class);
                        OrderCreateSingleton.getOurInstance().setDeliveryType(List.get(position).getTitl());
                        intent.putExtra("Screen", List.get(position).getTitl());
                        // Order is forwarded unchanged so the final step still knows where to send
                        // the result.
                        intent.putExtra("Order", Order);
                        startActivity(intent);

                        // For keys 3 and 4 the next screen is still started, and this type screen
                        // is then closed after the notice.
                        if (List.get(position).getTitl() == 3 || List.get(position).getTitl() == 4)
                        {
                            Toast.makeText(getApplicationContext(), "В данный момент не доступно, приносим звинение за неудобство!", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                })
        );

        adapter = new SelectionIntAdapter(this, List);
        recyclerView.setAdapter(adapter);

    }
    //endregion

    //region Доставка Бюро
    //Доставка Бюро
    public void DeliveryBureau() {

        Retrofit retrofitDistrebutos = new Retrofit.Builder()
                .baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BioseaServise servece = retrofitDistrebutos.create(BioseaServise.class);
        // DistributorID was filled synchronously in onCreate before this call, so the path already
        // holds it. If it is null, the path ends in "null".
        Call<Bureaus> call = servece.GetBureau("getBureau/" + DistributorID);
        call.enqueue(new Callback<Bureaus>() {
            @Override
            public void onResponse(Call<Bureaus> call, Response<Bureaus> response) {
                if (response.body() == null) {

                    Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    bureas = response.body();
                    // Cleared before refilling, so the rows show exactly the bureaus in this
                    // response, keyed by bureau id and labelled by bureau name.
                    List.clear();
                    for (Bureau bureau : bureas.getList()){
                        List.add(new KeyClassInt(bureau.getBureauID(), bureau.getNameBureau()));
                    }

                    // The list is bound only after the data arrives, so no adapter exists on this
                    // screen while the request is pending.
                    SetDeliveryBureau();
                }
            }
            @Override
            public void onFailure(Call<Bureaus> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }
    public void SetDeliveryBureau(){
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, recyclerView ,   new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // Finds the percent of the bureau whose id equals the clicked row's key.
                        // If none matches it stays null, and if ids repeat, the last match wins.
                        Double ServicePercent = null;
                        for (Bureau bureau : bureas.getList()) {
                            if (bureau.getBureauID() == List.get(position).getTitl()) {
                                ServicePercent = bureau.getServicePercent();
                            }
                        }

                        // Order 1 sends the bureau id and percent to ActionActivity with
                        // TypeDefaultBureau 0 and an empty point. Any other value sends the id and
                        // the bureau name as Description to SelectBureauActivity.
                        if (Order == 1) {
                            Intent intent = new Intent(DeliveryAddressSelectActivity.this, ActionActivity.class);
                            intent.putExtra("ServicePercent", ServicePercent);
                            intent.putExtra("bureau", List.get(position).getTitl());
                            intent.putExtra("TypeDefaultBureau", 0);
                            intent.putExtra("DefaultBureauPoint", "");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(DeliveryAddressSelectActivity.this, SelectBureauActivity.class);
                            intent.putExtra("DefaultBureauPoint", "");
                            intent.putExtra("DefaultBureau", List.get(position).getTitl());
                            intent.putExtra("Description", List.get(position).getElement());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                })
        );

        adapter = new SelectionIntAdapter(this, List);
        recyclerView.setAdapter(adapter);
    }
    //endregion

    //region Доставка Дополнительное Бюро
    //Доставка Дополнительное Бюро
    public void DeliveryDBureau() {

        Retrofit retrofitDistrebutos = new Retrofit.Builder()
                .baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BioseaServise servece = retrofitDistrebutos.create(BioseaServise.class);
        // Same flow as the bureau screen, but it uses the GetDBureau request and endpoint for the
        // same distributor id.
        Call<Bureaus> call = servece.GetDBureau("getDBureau/" + DistributorID);
        call.enqueue(new Callback<Bureaus>() {
            @Override
            public void onResponse(Call<Bureaus> call, Response<Bureaus> response) {
                if (response.body() == null) {

                    Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // Kept so the click handler in SetDeliveryDBureau can look up the service
                    // percent of the chosen bureau.
                    bureas = response.body();
                    List.clear();
                    for (Bureau bureau: response.body().getList() ) {
                        List.add(new KeyClassInt(bureau.getBureauID(), bureau.getNameBureau()));
                    }

                    SetDeliveryDBureau();
                }
            }
            @Override
            public void onFailure(Call<Bureaus> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }
    public void SetDeliveryDBureau(){
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, recyclerView ,   new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // Same id-to-percent lookup as the bureau screen. The value stays null
                        // when no bureau in the stored response has the clicked row's key.
                        Double ServicePercent = null;
                        for (Bureau bureau: bureas.getList()){
                            if(bureau.getBureauID() == List.get(position).getTitl()) {
                                ServicePercent = bureau.getServicePercent();
                            }
                        }

                        // Same routing as the bureau screen: Order 1 goes to ActionActivity,
                        // anything else to SelectBureauActivity with the row text as Description.
                        if (Order == 1){
                            Intent intent = new Intent(DeliveryAddressSelectActivity.this, ActionActivity.class);
                            intent.putExtra("ServicePercent", ServicePercent);
                            intent.putExtra("bureau", List.get(position).getTitl());
                            intent.putExtra("TypeDefaultBureau", 0);
                            intent.putExtra("DefaultBureauPoint", "");
                            startActivity(intent);
                        }
                        else {
                            Intent intent = new Intent(DeliveryAddressSelectActivity.this, SelectBureauActivity.class);
                            intent.putExtra("DefaultBureauPoint", "");
                            intent.putExtra("DefaultBureau", List.get(position).getTitl());
                            intent.putExtra("Description", List.get(position).getElement());
                            startActivity(intent);
                        }

                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                })
        );

        adapter = new SelectionIntAdapter(this, List);
        recyclerView.setAdapter(adapter);
    }
    //endregion

    //region Доставка БюроРегион
    //Доставка БюроРегион
    public void DeliveryRegion() {

        // Sends the same bureau request as DeliveryBureau. On a non-null reply it neither stores
        // the result nor changes the list, and it closes the screen on a null body or a failure.
        Retrofit retrofitDistrebutos = new Retrofit.Builder()
                .baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BioseaServise servece = retrofitDistrebutos.create(BioseaServise.class);
        Call<Bureaus> call = servece.GetBureau("getBureau/" + DistributorID);
        call.enqueue(new Callback<Bureaus>() {
            @Override
            public void onResponse(Call<Bureaus> call, Response<Bureaus> response) {
                if (response.body() == null) {

                    Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
            @Override
            public void onFailure(Call<Bureaus> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }//Бюро Доставки Регион
    //endregion

    //region Доставка страна list
    //Доставка страна list
    public void DeliveryСountry() {

        Retrofit retrofitDistrebutos = new Retrofit.Builder()
                .baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BioseaServise servece = retrofitDistrebutos.create(BioseaServise.class);
        // Sends a request with no distributor in the path, so the country list does not depend on
        // DistributorID.
        Call<Countrys> call = servece.getCountry("getCountry");
        call.enqueue(new Callback<Countrys>() {
            @Override
            public void onResponse(Call<Countrys> call, Response<Countrys> response) {
                if (response.body() == null) {

                    Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                    finish();
                } else {

                    // Rows are keyed by country id and labelled by country name. The name is what
                    // later goes into the address string.
                    List.clear();
                    for (Country country: response.body().getList() ) {
                        List.add(new KeyClassInt(country.getId(), country.getName()));
                    }

                    SetDelivery();
                }
            }
            @Override
            public void onFailure(Call<Countrys> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }
    //Список регионов России
    public void GetRegion() {
        // Cleared here, before the request, rather than in the callback, so the response rows are
        // appended to an empty list.
        List.clear();

        Retrofit retrofitDistrebutos = new Retrofit.Builder()
                .baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BioseaServise servece = retrofitDistrebutos.create(BioseaServise.class);
        // The path always ends in "/0", whatever the distributor or culture.
        Call<Regions> call = servece.GetRegion("getRegion/0");
        call.enqueue(new Callback<Regions>() {
            @Override
            public void onResponse(Call<Regions> call, Response<Regions> response) {
                if (response.body() == null) {

                    Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                    finish();
                } else {

                    for (Region region: response.body().getList() ) {
                        List.add(new KeyClassInt(region.getRegionID(), region.getRegionName()));
                    }

                    // The region rows are bound with the handler that asks the server for a
                    // delivery summary before showing the address dialog.
                    SetDeliveryRu();
                }
            }
            @Override
            public void onFailure(Call<Regions> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }
    public void SetDelivery(){
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, recyclerView ,   new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The row position is passed as the dialog id, so the dialog's button
                        // knows which country was chosen. The method is called directly here.
                        dialog = (AlertDialog)onCreateDialog(position);
                        dialog.show();
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                })
        );

        adapter = new SelectionIntAdapter(this, List);
        recyclerView.setAdapter(adapter);
    }
    //Диалог ввода адреса доставки
    @Override
    public Dialog onCreateDialog(final int position) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        // Builds a new layout each time, and the Address field is rebound to it, so EndMail reads
        // the input of this dialog.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_mail, null);
        mBuilder.setView(layout);
        Address = (EditText) layout.findViewById(R.id.Address);
        Button by = (Button ) layout.findViewById(R.id.by);

        by.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty address leaves the dialog open and does nothing. Any non-empty text,
                // even spaces, is accepted.
                if(!Address.getText().toString().isEmpty()){
                    EndMail(position);
                    dialog.dismiss();
                }
            }
        });

        return mBuilder.create();
    }
    //Программа DeliveryAddress
    public void EndMail(int position){
        // The point string joins the country name and the typed address with ";". For example,
        // country "Germany" and address "Main St 5" give "Germany;Main St 5". The bureau id 4348
        // and percent 3.0 are fixed for every country.
        if (Order == 1)
        {
            Intent intent = new Intent(DeliveryAddressSelectActivity.this, ActionActivity.class);
            intent.putExtra("ServicePercent", 3.0);
            intent.putExtra("bureau",4348);
            intent.putExtra("TypeDefaultBureau", 1);
            intent.putExtra("DefaultBureauPoint", List.get(position).getElement() + ";"+ Address.getText().toString());
            startActivity(intent);
        }
        else
        {
            // Without Order 1, the same joined string is sent both as the point and as the
            // Description.
            Intent intent = new Intent(DeliveryAddressSelectActivity.this, SelectBureauActivity.class);
            intent.putExtra("DefaultBureauPoint", List.get(position).getElement() + ";"+ Address.getText().toString());
            intent.putExtra("DefaultBureau",4348);
            intent.putExtra("Description", List.get(position).getElement() + ";"+ Address.getText().toString());
            startActivity(intent);
        }
    }
    //endregion

    //region Вывод на dialog название ru области и список
    //Вывод на dialog список
    public void SetDeliveryRu(){
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, recyclerView ,   new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The click only starts the request. The address dialog opens later, from
                        // the reply.
                        getTitleRu(position);
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                })
        );

        adapter = new SelectionIntAdapter(this, List);
        recyclerView.setAdapter(adapter);
    }
    //Получаем данные для title
    public String getTitleRu(final int position) {
        // The request carries the clicked region's name together with the fixed code "PSTR".
        ShowDeliveryClass sdc = new ShowDeliveryClass(List.get(position).getElement(),"PSTR");

        Retrofit retrofitDistrebutos = new Retrofit.Builder()
                .baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BioseaServise servece = retrofitDistrebutos.create(BioseaServise.class);
        final Call<String> call = servece.ShowDeliverySum(sdc);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A reply with no body closes the whole screen, not just this region's dialog.
                if (response.body() == null) {

                    Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // The position captured at click time is carried into the dialog, so the final
                    // step uses the region that was clicked even though the dialog opens
                    // asynchronously.
                    dialog = (AlertDialog)onCreateDialogRu(position,response.body());
                    dialog.show();
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        // Always returns an empty string. The server's text reaches the user only through the
        // dialog built in the callback.
        return "";
    }
    //Диалог ввода адреса доставки по России
    public Dialog onCreateDialogRu(final int position, String html) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_mail_ru, null);
        mBuilder.setView(layout);
        Title = (TextView) layout.findViewById(R.id.Title);
        Address = (EditText) layout.findViewById(R.id.Address);
        Index = (EditText) layout.findViewById(R.id.Index);
        Button by = (Button ) layout.findViewById(R.id.by);

        // The reply is parsed as HTML and shown as plain text, so markup tags are stripped and
        // their formatting is dropped.
        Spanned sumText = Html.fromHtml(html);
        Title.setText(sumText.toString());

        by.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only Address is required. The index may be left blank and then becomes an empty
                // field in the joined string.
                if(!Address.getText().toString().isEmpty()){
                    EndMailRu(position);
                    dialog.dismiss();
                }
            }
        });

        return mBuilder.create();
    }
    //Программа DeliveryAddress
    public void EndMailRu(int position){
        // Order 1 passes only the typed address as the point, without the country, index or
        // region. Bureau id 4243 and percent 3.0 are fixed.
        if (Order == 1)
        {
            Intent intent = new Intent(DeliveryAddressSelectActivity.this, ActionActivity.class);
            intent.putExtra("ServicePercent", 3.0);
            intent.putExtra("bureau",4243);
            intent.putExtra("TypeDefaultBureau", 1);
            intent.putExtra("DefaultBureauPoint", Address.getText().toString());
            startActivity(intent);
        }
        else
        {
            Intent intent = new Intent(DeliveryAddressSelectActivity.this, SelectBureauActivity.class);
            // The fields are joined as country;index;region;address. For example, index "101000",
            // region "Moscow" and address "Main St 5" give "Россия;101000;Moscow;Main St 5". An
            // empty index leaves two semicolons side by side.
            intent.putExtra("DefaultBureauPoint", "Россия" + ";" + Index.getText().toString() + ";" + List.get(position).getElement() + ";"+ Address.getText().toString());
            intent.putExtra("DefaultBureau",4243);
            intent.putExtra("Description",  "Россия" + ";" + Index.getText().toString() + ";" + List.get(position).getElement() + ";"+ Address.getText().toString());
            startActivity(intent);
        }
    }
    //endregion

    //region Вывод на dialog казахстан
    //Вывод на dialog казахстан
    //Диалог ввода адреса доставки по Казахстану
    public Dialog onCreateDialogKaz() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        // Reuses the Russian address layout but leaves its Title view unset. Only Address and
        // Index are bound.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_mail_ru, null);
        mBuilder.setView(layout);
        Address = (EditText) layout.findViewById(R.id.Address);
        Index = (EditText) layout.findViewById(R.id.Index);
        Button by = (Button ) layout.findViewById(R.id.by);

        by.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As in the other dialogs, an empty Address keeps the dialog open, while the index
                // may be left blank.
                if(!Address.getText().toString().isEmpty()){
                    EndMailKaz();
                    dialog.dismiss();
                }
            }
        });

        return mBuilder.create();
    }
    //Программа DeliveryAddress
    public void EndMailKaz(){

            // Always opens SelectBureauActivity with the fixed bureau 4756, whatever the Order
            // value. The separators here are "; " with a space, unlike the ";" used on the other
            // paths, so index "050000" and address "Main St 5" give "Казахстан; 050000; Main St
            // 5".
            Intent intent = new Intent(DeliveryAddressSelectActivity.this, SelectBureauActivity.class);
            intent.putExtra("DefaultBureauPoint",  "Казахстан" + "; "+ Index.getText().toString()+ "; " + Address.getText().toString());
            intent.putExtra("DefaultBureau",4756);
            intent.putExtra("Description", "Казахстан" + "; "+ Index.getText().toString()+ "; " + Address.getText().toString());
            startActivity(intent);
    }
    // endregion

    //region Доставка PickPoint
    //Доставка PickPoint
    public void PickPoint() {
        // Opens the PickPoint screen with no extras, so neither Order nor a bureau id is passed
        // on.
        Intent intent = new Intent(DeliveryAddressSelectActivity.this, PickPointActivity.class);
        startActivity(intent);
    }
    //endregion

    //region Доставка DRHlogistic
    //Доставка DRHlogistic
    public void DRHlogistic() {

    }
    //endregion
}
