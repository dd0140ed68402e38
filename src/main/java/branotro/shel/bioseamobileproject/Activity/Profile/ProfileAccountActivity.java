/*
 * Shows the signed-in user's accounts and balances, and opens a top-up screen for one culture
 * setting. onCreate starts a loading animation and calls getGuid, which reads the user's Guid from
 * the local SQLite Guid table. With no Guid the screen shows a toast and closes; otherwise getData
 * asynchronously requests the account profile for that Guid. A non-empty reply is stored in
 * Account and listed by setRecyclerView as name/amount rows, and the loading image is hidden. A
 * missing reply body or a network failure closes the screen, and no connectivity closes it before
 * any request. AddMoney reads the stored culture and opens the replenishment screen only for
 * "ru-RU".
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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import branotro.shel.bioseamobileproject.Activity.AccountReplenishmentActivity;
import branotro.shel.bioseamobileproject.Activity.BasketActivity;
import branotro.shel.bioseamobileproject.Activity.StartActivity;
import branotro.shel.bioseamobileproject.Adapter.ProfileAdapter;
import branotro.shel.bioseamobileproject.Class.KeyClassString;
import branotro.shel.bioseamobileproject.ClassService.AccountProfiles;
import branotro.shel.bioseamobileproject.Database.DatabaseHelper;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.PathToService;
import branotro.shel.bioseamobileproject.getDataService.BioseaServise;

public class ProfileAccountActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set only by a successful response in getData and null until then, so setRecyclerView depends
     * on being called from that callback.
     */
    private AccountProfiles Account = null;
    /**
     * An empty string means no identity was read; onCreate compares against exactly "" to choose
     * between closing and loading.
     */
    private String    Guid                  = "";
    /**
     * Loading indicator that animates from onCreate until one of getData's callbacks clears and
     * hides it.
     */
    private ImageView img;
    private ProfileAdapter adapter;

    @Override
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_account);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Счета");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_keyboard_backspace_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        img = (ImageView) findViewById(R.id.ImageDownload);


        // The animation starts before the lookup and request so that it covers the whole wait for
        // the server.
        Animation anim = AnimationUtils.loadAnimation(this,
                R.anim.download_animation);
        img.startAnimation(anim);

        // Guid must be read before the check below, because getGuid is the only place in this
        // screen that sets it.
        getGuid();
        if (Guid.equals("")) {
            Toast.makeText(getApplicationContext(),
                    "Не получилось подтвердить пользователя, попробуйте позже!",
                    Toast.LENGTH_SHORT).show();
            finish();
        }
        else{
            getData();
        }
    }

    /**
     * Takes a View so it can serve as a click handler. It opens the local database, reads
     * CultureUser from Distributors, and navigates only for one culture value.
     */
    public void AddMoney(View view) {
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        // The same create-then-open sequence as getGuid; an open failure is rethrown unchanged, so
        // the exception leaves this handler.
        databaseHelper.create_db();
        SQLiteDatabase db;
        try {
            db = databaseHelper.open();
        } catch (SQLException sqle) {
            throw sqle;
        }
        String SQL = "Select CultureUser from Distributors";
        Cursor cursor = db.rawQuery(SQL, null);
        String CultureuserStr = "";

        // Every row is visited, but each overwrites the last, so the final row's culture wins.
        // With no rows the string stays empty and nothing opens.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                CultureuserStr = cursor.getString(0);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();

        // Any culture other than "ru-RU", including an empty one, leaves the user on this screen
        // without a message.
        if (!CultureuserStr.isEmpty()){
            if (CultureuserStr.equals("ru-RU")) {
                startActivity(new Intent(ProfileAccountActivity.this,
                        AccountReplenishmentActivity.class));
            }
        }
    }

    /**
     * Builds one KeyClassString per account from Account's list. If that list is null, the
     * recycler is left without an adapter and shows nothing.
     */
    public void setRecyclerView(){
        if (Account.getList() != null){
            RecyclerView RecyclerViewVolume = (RecyclerView) findViewById(R.id.Recycler);

            List<KeyClassString>
            keyClassStringList = new ArrayList<>();
            for (int i = 0; i < Account.getList().size(); i++) {
                // Each row becomes a pair of account name and amount text, in the basket's money
                // pattern: 10000000.0 shows grouped, not as "1.0E7", and 1500.0 without ".0".
                keyClassStringList.add(new KeyClassString(Account.
                        getList().get(i).getAccountName(),
                        new DecimalFormat("###,###.##").format(Account.
                                getList().get(i).getAmount())));
            }
            // A fresh vertical layout manager and adapter are attached on each call, replacing any
            // previous contents.
            RecyclerViewVolume.setLayoutManager(new LinearLayoutManager(this));
            adapter = new ProfileAdapter(this, keyClassStringList);
            RecyclerViewVolume.setAdapter(adapter);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open navigation drawer and only otherwise leaves the screen.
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
            startActivity(new Intent(ProfileAccountActivity.this,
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

        // Drawer selections are consumed here without any navigation.
        return true;
    }

    public void getData() {
        // Without connectivity the screen closes immediately, with no toast and no request.
        if (StartActivity.hasConnection(ProfileAccountActivity.this)) {
            //связь установлена
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(PathToService.getInstance().used_path)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            BioseaServise Service = retrofit.create(BioseaServise.class);

            // The relative path is the endpoint name plus the Guid. For example, Guid "abc" gives
            // "getAccountProfile/abc", resolved against the base URL.
            Call<AccountProfiles> call = Service.GetAccountProfile("getAccountProfile/" + Guid);

            // The request runs in the background. Retrofit on Android delivers these callbacks on
            // the main thread, which the view updates inside them rely on.
            call.enqueue(new Callback<AccountProfiles>() {
                @Override
                public void onResponse(
                        Call<AccountProfiles> call,
                        Response<AccountProfiles> response) {
                    // Retrofit leaves the body null for non-success HTTP codes as well as for an
                    // empty reply, so both cases end in the error toast and closing the screen.
                    if (response.body() == null) {
                        Toast.makeText(getApplicationContext(),
                                "Ошибка соединения", Toast.LENGTH_SHORT).show();
                        img.clearAnimation();
                        img.setVisibility(View.GONE);
                        finish();
                    } else {
                        Account = response.body();
                        setRecyclerView();
                        img.clearAnimation();
                        img.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(
                        Call<AccountProfiles> call,
                        Throwable t) {
                    // Reached on I/O errors or when the reply cannot be converted; the user sees a
                    // toast and the screen closes.
                    Toast.makeText(getApplicationContext(),
                            "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                    finish();
                    img.clearAnimation();
                    img.setVisibility(View.GONE);
                }
            });
        }
        else{
            // не удалось подключиться
            finish();
        }
    }

    /**
     * Reads only the first row of the Guid table into Guid. With an empty table Guid keeps its ""
     * default, which onCreate treats as no user.
     */
    public void getGuid() {
        // Создание бд
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        databaseHelper.create_db();
        SQLiteDatabase db;

        try {
            db = databaseHelper.open();
        } catch (SQLException sqle) {
            throw sqle;
        }

        String get_name = "SELECT Guid FROM Guid";

        Cursor getReport = db.rawQuery(get_name, null);

        if (getReport != null && getReport.getCount() > 0) {
            getReport.moveToFirst();
            Guid = getReport.getString(0);

            getReport.moveToNext();
        }
        // The cursor and the database are closed before returning; only the String copied into
        // Guid is kept.
        getReport.close();
        db.close();
    }
}
