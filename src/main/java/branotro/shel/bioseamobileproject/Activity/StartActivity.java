/*
 * Syncs the local SQLite database with the service at app start through a chain of asynchronous
 * Retrofit calls, then hands over to MainActivity. Each step enqueues one request and, in its
 * success callback, writes the result through a helper that opens and closes its own database
 * before starting the next step. The steps are: service open check, database version check, then
 * either a full catalog load or an incremental nomenclature and action update, then account check,
 * distributor data, distributor culture, and finally a price reload when the culture changed. A
 * null body or a network failure at any step shows a toast with a step number from 01 to 09 and
 * finishes the activity, so the chain stops there. State shared between steps lives in the
 * CatalogData and Distributors tables and in the DisributoreData and LoginSinleton singletons.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import branotro.shel.bioseamobileproject.ClassService.Action;
import branotro.shel.bioseamobileproject.ClassService.Actionss;
import branotro.shel.bioseamobileproject.ClassService.Catalog;
import branotro.shel.bioseamobileproject.ClassService.Catalogs;
import branotro.shel.bioseamobileproject.ClassService.Disrtibutor;
import branotro.shel.bioseamobileproject.ClassService.DistributoreCulture;
import branotro.shel.bioseamobileproject.ClassService.Nomenclaturs;
import branotro.shel.bioseamobileproject.ClassService.Post.Token;
import branotro.shel.bioseamobileproject.Database.CheckData;
import branotro.shel.bioseamobileproject.Database.DatabaseHelper;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.DisributoreData;
import branotro.shel.bioseamobileproject.Singleton.LoginSinleton;
import branotro.shel.bioseamobileproject.Singleton.PathToService;
import branotro.shel.bioseamobileproject.getDataService.BioseaServise;
import branotro.shel.bioseamobileproject.getDataService.WriteCatalogNumeclature;
import branotro.shel.bioseamobileproject.getDataService.WriteNumeclatureUpdate;
import branotro.shel.bioseamobileproject.getDataService.WriteNumeclatureUpdateCulture;

public class StartActivity extends AppCompatActivity {
    /**
     * Entry step: only a true body from CheckOpen moves the chain on to CheckUpdateDB; a false
     * body means the service is under maintenance, and the toast says the personal account is
     * temporarily unavailable.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // The device network state is checked before Retrofit is built, so an offline start fails
        // at once with a toast instead of waiting for the request to reach onFailure.
        if (hasConnection(this)) {
            // Every step builds its own Retrofit instance on PathToService's used_path, and the
            // string passed to each BioseaServise method is the endpoint path.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(PathToService.getInstance().used_path)
                    .addConverterFactory(GsonConverterFactory.create()).build();

            BioseaServise service = retrofit.create(BioseaServise.class);

            Call<Boolean> getResult = service.CheckOpen("CheckOpen");
            getResult.enqueue(new retrofit2.Callback<Boolean>() {
                @Override
                public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                    {
                        // A null body covers both an HTTP error status and an empty reply; either
                        // way the chain cannot go on, so the screen is closed.
                        if ( response.body() == null) {
                            Toast.makeText(getApplicationContext(), "Ошибка соединения 01", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            if (response.body().booleanValue()) {
                                CheckUpdateDB();
                            } else {
                                Toast.makeText(getApplicationContext(), "В связи с проведением технических работ Личный Кабинет временно недоступен.", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Boolean> call, Throwable t2) {
                    Toast.makeText(getApplicationContext(), "Нет соединения с сетью 01", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Для работы приложения необходимо подключения к интернету", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Sends the Firebase instance token to getVersionBD, where a true answer means the local
     * database must be rebuilt. getToken returns null until a token has been generated; in that
     * case the version check is skipped and the catalog step runs directly.
     */
    public void CheckUpdateDB() {

        if(FirebaseInstanceId.getInstance().getToken() != null) {
            Retrofit retrofit = new Retrofit.Builder().baseUrl(PathToService.getInstance().used_path)
                    .addConverterFactory(GsonConverterFactory.create()).build();

            String token = FirebaseInstanceId.getInstance().getToken();
            Token note = new Token(token);
            BioseaServise service = retrofit.create(BioseaServise.class);

            Call<Boolean> getResult = service.getVersionBD(note);
            getResult.enqueue(new retrofit2.Callback<Boolean>() {
                @Override
                public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                    if(response.body() == null){
                        Toast.makeText(getApplicationContext(), "Ошибка соединения 02", Toast.LENGTH_SHORT).show();
                        finish();
                    }else {
                        // The database file lives in the app's private files directory under the
                        // name BioseaDB.db.
                        String path = getFilesDir().getPath() + "/BioseaDB.db";
                        if (response.body().booleanValue()) {
                            File file = new File(path);
                            if (file.exists()) {
                                // Once the old file is removed, launching a new StartActivity and
                                // finishing this one restarts the whole chain from the connection
                                // check.
                                file.delete();
                            }
                            Intent intent = new Intent(StartActivity.this, StartActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            ChekUpdateCatalog();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Boolean> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "Нет соединения с сетью 02", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }else {
            ChekUpdateCatalog();
        }

    }

    /**
     * Chooses between a full catalog reload and an incremental update using
     * CheckData.CheckCatalog. Both branches end in CheckGuid: the full branch reaches it after
     * writing the catalog date, and the incremental branch reaches it through GetActionUpdate.
     */
    public void ChekUpdateCatalog() {

        final CheckData Check = new CheckData(this);
        DatabaseHelper myDbHelper;
        myDbHelper = new DatabaseHelper(this);
        myDbHelper.create_db();

        SQLiteDatabase mDb;
        try {
            // The SQLException is rethrown unchanged, here and in every other writer in this
            // class, so a database that cannot be opened ends the start with an exception rather
            // than a toast.
            mDb = myDbHelper.open();

        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        if (Check.CheckCatalog(this) == true) {
            // CleareDB runs before the catalog request is even sent, so its effect stands even
            // when the request then fails.
            Check.CleareDB(this);

            /*Каталог*/
            final Retrofit retrofit = new Retrofit.Builder().baseUrl(PathToService.getInstance().used_path)
                    .addConverterFactory(GsonConverterFactory.create()).build();

            BioseaServise service = retrofit.create(BioseaServise.class);
            Call<Catalogs> getResult = service.getCatalog("getCatalog");
            getResult.enqueue(new retrofit2.Callback<Catalogs>() {
                @Override
                public void onResponse(Call<Catalogs> call, Response<Catalogs> response) {
                    if(response.body() == null){
                        Toast.makeText(getApplicationContext(), "Ошибка соединения 03", Toast.LENGTH_SHORT).show();
                        finish();
                    }else {
                        // The tree rows are inserted synchronously. WriteCatalogNumeclature is
                        // then started with execute(), and only its finish callback writes the
                        // CatalogData row and moves on, so CatalogData is written only after the
                        // nomenclature writer reports completion.
                        WhriteCatalogStruct(response.body());
                        new WriteCatalogNumeclature(new WriteCatalogNumeclature.FinishListener() {
                            public void processFinish(boolean output) {
                                WhriteDate(response.body());
                                CheckGuid(Check);
                            }
                        }, response.body()).execute();
                    }
                }

                @Override
                public void onFailure(Call<Catalogs> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "Нет соединения с сетью 03", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } else {
            /*обновление наоменклатуры*/
            Check.CheckBasket(this);
            Check.CheckStatus(this);

            Cursor c;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            SimpleDateFormat output = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            Calendar cal = Calendar.getInstance();
            String today_data = format.format(cal.getTime());
            Date data;
            String Data = "";
            // DataCheckUpdate is the day of the last full load that WhriteDate stored in
            // yyyy-MM-dd form. If CatalogData has no row, Data stays empty, parse throws
            // ParseException and data is set to null.
            String requestCulture = "SELECT DataCheckUpdate FROM CatalogData";
            c = mDb.rawQuery(requestCulture, null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                Data = c.getString(0);
            }
            c.close();
            mDb.close();

            try {
                data = format.parse(Data);
            } catch (ParseException e) {
                e.printStackTrace();
                data = null;
            }

            // The stored day is rewritten from the YYYY-MM-DD pattern to the DD.MM.YYYY pattern,
            // which is the form appended to the getNomenclatureUpdate path below.
            String formattedDate = output.format(data);

            final Retrofit retrofit = new Retrofit.Builder().baseUrl(PathToService.getInstance().used_path)
                    .addConverterFactory(GsonConverterFactory.create()).build();

            BioseaServise service = retrofit.create(BioseaServise.class);
            Call<Nomenclaturs> getResult = service.GetNomenclatureUpdate("getNomenclatureUpdate/" + formattedDate);
            getResult.enqueue(new retrofit2.Callback<Nomenclaturs>() {
                @Override
                public void onResponse(Call<Nomenclaturs> call, Response<Nomenclaturs> response) {
                    if(response.body() == null){
                        Toast.makeText(getApplicationContext(), "Ошибка соединения 04", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {

                        // Actions are fetched only after the update writer finishes, because
                        // WhriteAction sets values on Nomenclature rows matched by Article, so
                        // those rows must already be in place.
                        new WriteNumeclatureUpdate(new WriteNumeclatureUpdate.FinishListener() {
                            public void processFinish(boolean output) {
                                /*Забрать Action*/
                                GetActionUpdate(Check);
                            }
                        }, response.body()).execute();
                    }
                }

                @Override
                public void onFailure(Call<Nomenclaturs> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "Нет соединения с сетью 04", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }

        mDb.close();

    }

    /**
     * Incremental branch, last data step: fetches the current action list, stores it on the
     * nomenclature rows and then continues with the account check.
     */
    public void GetActionUpdate(final CheckData Check){

        final Retrofit retrofit = new Retrofit.Builder().baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create()).build();

        BioseaServise service = retrofit.create(BioseaServise.class);
        Call<Actionss> getResult = service.GetActionUpdate("getActions");
        getResult.enqueue(new retrofit2.Callback<Actionss>() {
            @Override
            public void onResponse(Call<Actionss> call, Response<Actionss> response) {

                if(response.body() == null){
                    Toast.makeText(getApplicationContext(), "Ошибка соединения 05", Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    WhriteAction(response.body());
                    CheckGuid(Check);
                }

            }

            @Override
            public void onFailure(Call<Actionss> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Нет соединения с сетью 05", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }

    /**
     * Gets the stored Guid from CheckData.CheckStatus and asks CheckEntrance/<Guid> whether that
     * login is still accepted. On false, DisributoreData.Status is set to false and MainActivity
     * opens without distributor data; on true, distributor data is fetched.
     */
    public void CheckGuid(CheckData check){
        final String Guid = check.CheckStatus(this);

        final Retrofit retrofit = new Retrofit.Builder().baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create()).build();

        BioseaServise service = retrofit.create(BioseaServise.class);
        Call<Boolean> getResult = service.CheckGuid("CheckEntrance/"+Guid);
        getResult.enqueue(new retrofit2.Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                if(response.body() == null){
                    Toast.makeText(getApplicationContext(), "Ошибка соединения 06", Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    if (response.body().booleanValue()) {
                        /*Запрос на дистрибутора*/
                        getDistributer(Guid);
                    }else {
                        DisributoreData.getInstance().Status = false;
                        NewActivity();
                    }
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Нет соединения с сетью 06", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Status is set to true before the request and again after a successful write, so it is
     * already true while the distributor data is in flight.
     */
    public void getDistributer(final String Guid){

        DisributoreData.getInstance().Status = true;

        final Retrofit retrofit = new Retrofit.Builder().baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create()).build();

        BioseaServise service = retrofit.create(BioseaServise.class);
        Call<Disrtibutor> getResult = service.GetDisrtibutor("getDistributoreData/"+Guid);
        getResult.enqueue(new retrofit2.Callback<Disrtibutor>() {
            @Override
            public void onResponse(Call<Disrtibutor> call, Response<Disrtibutor> response) {
                if(response.body() == null){
                    Toast.makeText(getApplicationContext(), "Ошибка соединения 07", Toast.LENGTH_SHORT).show();
                    finish();
                }else {

                    // The distributor row has to exist before the culture step, because
                    // WhriteDisrtibutorCulture fills CultureUser with an UPDATE that changes only
                    // rows already present.
                    WhriteDisrtibutor(response.body());
                    DisributoreData.getInstance().Status = true;
                    getDistributoreCulture(Guid);

                }
            }

            @Override
            public void onFailure(Call<Disrtibutor> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Нет соединения с сетью 07", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }

    public void getDistributoreCulture (String Guid){

        final Retrofit retrofit = new Retrofit.Builder().baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create()).build();

        BioseaServise service = retrofit.create(BioseaServise.class);
        Call<DistributoreCulture> getResult = service.getDistributoreCulture("getDistributoreCulture/"+Guid);
        getResult.enqueue(new retrofit2.Callback<DistributoreCulture>() {
            @Override
            public void onResponse(Call<DistributoreCulture> call, Response<DistributoreCulture> response) {
                if(response.body() == null){
                    Toast.makeText(getApplicationContext(), "Ошибка соединения 08", Toast.LENGTH_SHORT).show();
                    finish();
                }else {

                    WhriteDisrtibutorCulture(response.body());
                    getUserPrice();

                }
            }

            @Override
            public void onFailure(Call<DistributoreCulture> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Нет соединения с сетью 08", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }

    /**
     * Compares the culture the stored prices were loaded in (CatalogData.CultureCatalog) with the
     * distributor's culture (Distributors.CultureUser). When they differ, it reloads the
     * nomenclature for the distributor's Number before opening MainActivity.
     */
    public void getUserPrice(){
        Cursor c;
        DatabaseHelper myDbHelper;
        myDbHelper = new DatabaseHelper(this);
        myDbHelper.create_db();

        final SQLiteDatabase mDb;
        try {
            mDb = myDbHelper.open();

        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        String requestCulture = "SELECT CultureCatalog FROM CatalogData";
        c = mDb.rawQuery(requestCulture, null);
        // Both values default to ru-RU, so empty tables compare as equal and no reload happens;
        // with an empty Distributors table, Number also stays 0.
        String oldCulture = "ru-RU";
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            oldCulture = c.getString(0);
        }
        c.close();

        requestCulture = "SELECT CultureUser, Number FROM Distributors";
        String CurrentCulture = "ru-RU";
        int Number = 0;
        c = mDb.rawQuery(requestCulture, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            CurrentCulture = c.getString(0);
            Number = c.getInt(1);
        }
        c.close();

        // Example: after a full load, WhriteDate has stored ru-RU. A distributor whose CultureUser
        // is any other string takes this branch: Basket and Nomenclature are emptied and
        // getUserPrice/<Number> is requested.
        if(!CurrentCulture.equals(oldCulture)){
            final String finalCurrentCulture = CurrentCulture;
            // The tables are emptied before the request is sent. If the request fails,
            // CultureCatalog still holds the old value, so the next start sees the same mismatch
            // and takes this branch again.
            mDb.execSQL("DELETE FROM Basket");
            mDb.execSQL("DELETE FROM Nomenclature");
            final Retrofit retrofit = new Retrofit.Builder().baseUrl(PathToService.getInstance().used_path)
                    .addConverterFactory(GsonConverterFactory.create()).build();

            BioseaServise service = retrofit.create(BioseaServise.class);
            Call<Nomenclaturs> getResult = service.GetUserPrice("getUserPrice/"+ Number);
            getResult.enqueue(new retrofit2.Callback<Nomenclaturs>() {
                @Override
                public void onResponse(Call<Nomenclaturs> call, Response<Nomenclaturs> response) {
                    if(response.body() == null){
                        Toast.makeText(getApplicationContext(), "Ошибка соединения 09", Toast.LENGTH_SHORT).show();
                        finish();
                        // mDb stays open across the asynchronous call and is handed to the writer
                        // task, which is why it is final; each of the three callback paths closes
                        // it.
                        mDb.close();
                    }else {
                        new WriteNumeclatureUpdateCulture(new WriteNumeclatureUpdateCulture.FinishListener() {
                            public void processFinish(boolean output) {
                                // The new culture is recorded only after the writer reports
                                // completion, so CultureCatalog names the culture of the prices
                                // actually stored in Nomenclature.
                                WhriteCulture(finalCurrentCulture);
                                NewActivity();
                                mDb.close();
                            }
                        }, response.body(), mDb, finalCurrentCulture).execute();
                    }
                }

                @Override
                public void onFailure(Call<Nomenclaturs> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "Нет соединения с сетью 09", Toast.LENGTH_SHORT).show();
                    finish();
                    mDb.close();
                }
            });

        }else {
            mDb.close();
            NewActivity();
        }
    }

    /**
     * Inserts one CatalogTree row per Catalog entry. SQLiteDatabase.insert signals a rejected row
     * only by returning -1, and that return value is ignored here, so such a row is dropped
     * without an exception.
     */
    public void WhriteCatalogStruct(Catalogs catalogs) {
        DatabaseHelper myDbHelper;
        myDbHelper = new DatabaseHelper(this);
        myDbHelper.create_db();

        SQLiteDatabase mDb;
        try {
            mDb = myDbHelper.open();

        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        for (Catalog cat : catalogs.getListCatalog()) {

            ContentValues cv = new ContentValues();
            cv.put("id", cat.getId());
            cv.put("ParentID", cat.getParent_id());
            cv.put("Description", cat.getDescription());
            cv.put("Image", cat.getImage());
            mDb.insert("CatalogTree", null, cv);

        }

        mDb.close();

    }

    /**
     * Replaces CatalogData with a single row holding the catalog's end date, today as the
     * last-check day, and ru-RU as the catalog culture. Because of that reset, getUserPrice later
     * reloads prices whenever the distributor's culture differs from ru-RU.
     */
    public void WhriteDate(Catalogs catalogs) {

        DatabaseHelper myDbHelper;
        myDbHelper = new DatabaseHelper(this);
        myDbHelper.create_db();

        SQLiteDatabase mDb;
        try {
            mDb = myDbHelper.open();

        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        // Today is formatted as yyyy-MM-dd, the same pattern ChekUpdateCatalog uses to parse
        // DataCheckUpdate back.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        String today_data = format.format(cal.getTime());

        mDb.execSQL("DELETE FROM CatalogData");

        ContentValues cv = new ContentValues();
        cv.put("DataCatalogEnd", catalogs.getDate());
        cv.put("DataCheckUpdate", today_data);
        cv.put("CultureCatalog", "ru-RU");
        mDb.insert("CatalogData", null, cv);

        mDb.close();

    }

    /**
     * The UPDATE has no WHERE clause, so it sets every CatalogData row; after WhriteDate that is
     * exactly one row, and on an empty table nothing changes.
     */
    public void WhriteCulture(String CurrentCulture) {

        DatabaseHelper myDbHelper;
        myDbHelper = new DatabaseHelper(this);
        myDbHelper.create_db();

        SQLiteDatabase mDb;
        try {
            mDb = myDbHelper.open();

        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        mDb.execSQL("Update CatalogData SET CultureCatalog = ?", new Object[]{CurrentCulture});
        mDb.close();

    }

    /**
     * Clears the Action value on all nomenclature rows first, so articles missing from the new
     * list do not keep an old action. Each entry then updates every row with its Article: an
     * article listed twice ends with the last value, and an unknown article changes nothing.
     */
    public void WhriteAction(Actionss Actions){
        DatabaseHelper myDbHelper;
        myDbHelper = new DatabaseHelper(this);
        myDbHelper.create_db();

        SQLiteDatabase mDb;
        try {
            mDb = myDbHelper.open();

        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        mDb.execSQL("Update Nomenclature SET [Action] = ''");

        for (Action action : Actions.getList()) {
            mDb.execSQL("Update Nomenclature SET [Action] = ? WHERE [Article] = ?",
                    new Object[]{action.getAction(), action.getArticle()});
        }

        mDb.close();

    }

    /**
     * Deleting first means Distributors holds exactly the one row inserted below, which is the row
     * getUserPrice reads.
     */
    public void WhriteDisrtibutor(Disrtibutor dist) {

        DatabaseHelper myDbHelper;
        myDbHelper = new DatabaseHelper(this);
        myDbHelper.create_db();

        SQLiteDatabase mDb;
        try {
            mDb = myDbHelper.open();

        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        mDb.execSQL("DELETE FROM Distributors");

        LoginSinleton.ourInstance.Activated = dist.getActivated();
        LoginSinleton.ourInstance.DefoltBureau = true;
        // DefoltBureau is false only when getDefaultBureau is exactly 0; any other value, such as
        // 3 or -1, leaves it true.
        if(dist.getDefaultBureau() == 0){
            LoginSinleton.ourInstance.DefoltBureau = false;
        }

        ContentValues cv = new ContentValues();
        cv.put("Number", dist.getNumber());
        cv.put("FirstName", dist.getFirstName());
        cv.put("SecondName", dist.getSecondName());
        cv.put("LastName", dist.getLastName());
        cv.put("PIndex", dist.getIndex());
        cv.put("FederalDistrict", dist.getFederalDistrict());
        cv.put("Country", dist.getCountry());
        cv.put("Street", dist.getStreet());
        cv.put("City", dist.getCity());
        // Boolean fields are stored as the integers 1 and 0; getGender's Boolean is unboxed here.
        cv.put("Gender", dist.getGender().booleanValue() ? 1 : 0);
        cv.put("MasterOfBureau", dist.isMasterOfBureau() ? 1 : 0);
        cv.put("MobilePhone", dist.getMobilePhone());
        cv.put("BureauAddress", dist.getBureauAddress());
        cv.put("BDay", dist.getBDay());
        cv.put("Email", dist.getEmail());
        cv.put("DefaultBureau", dist.getDefaultBureau());
        cv.put("CurrentStatus", dist.getCurrentStatus());
        cv.put("NameBureau", dist.getNameBureau());
        cv.put("ServicePercent", dist.getServicePercent());
        cv.put("TypeDefaultBureau", dist.getTypeDefaultBureau());
        cv.put("DefaultBureauPoint", dist.getDefaultBureauPoint());
        mDb.insert("Distributors", null, cv);

        mDb.close();

    }

    /**
     * Sets CultureUser on every Distributors row with an UPDATE that has no WHERE clause. If no
     * row exists, this does nothing, and getUserPrice then falls back to ru-RU.
     */
    public void WhriteDisrtibutorCulture (DistributoreCulture distCulture){

        DatabaseHelper myDbHelper;
        myDbHelper = new DatabaseHelper(this);
        myDbHelper.create_db();

        SQLiteDatabase mDb;
        try {
            mDb = myDbHelper.open();

            mDb.execSQL("Update Distributors SET CultureUser = ?", new Object[]{distCulture.getCultureUser()});

        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        mDb.close();

    }

    /**
     * Returns true as soon as Wi-Fi, then mobile, then any active network reports that it is
     * connected. This only reflects the device's link state; an unreachable service still shows up
     * later in the onFailure callbacks.
     */
    public static boolean hasConnection(final Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            return true;
        }

        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileNetwork != null && mobileNetwork.isConnected()) {
            return true;
        }

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        }

        return false;
    }

    /**
     * Calling finish after startActivity removes this screen from the back stack, so going back
     * from MainActivity does not rerun the start chain.
     */
    public void NewActivity(){

        Intent i = new Intent(StartActivity.this, MainActivity.class);
        startActivity(i);
        finish();

    }

}
