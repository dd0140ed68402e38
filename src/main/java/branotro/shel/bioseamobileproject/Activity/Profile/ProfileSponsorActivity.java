/*
 * Shows the sponsor of the current user. onCreate reads the user id from the local Guid table and
 * closes with a message if it is empty. Otherwise getData checks the connection and requests the
 * sponsor profile asynchronously through Retrofit. A usable reply goes to setRecyclerView, which
 * builds four title/value rows and attaches them to the list. Until that reply arrives, the list
 * has no adapter and shows nothing.
 */
package branotro.shel.bioseamobileproject.Activity.Profile;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import branotro.shel.bioseamobileproject.Activity.StartActivity;
import branotro.shel.bioseamobileproject.Adapter.ProfileAdapter;
import branotro.shel.bioseamobileproject.Class.KeyClassString;
import branotro.shel.bioseamobileproject.ClassService.SponsorProfile;
import branotro.shel.bioseamobileproject.Database.DatabaseHelper;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.PathToService;
import branotro.shel.bioseamobileproject.getDataService.BioseaServise;

/**
 * Shows the sponsor of the stored Guid's distributor as title/value rows. It closes itself if
 * there is no Guid, no connection or no usable reply.
 */
public class ProfileSponsorActivity extends AppCompatActivity {

    /**
     * Set only by getGuid, before getData runs; it forms the last segment of the request path.
     */
    private String Guid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_sponsor);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Спонсор");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_keyboard_backspace_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This must come before the emptiness check below.
        getGuid();
        if (Guid.equals("")) {
            Toast.makeText(getApplicationContext(),
                    "Не получилось подтвердить пользователя, попробуйте позже!",
                    Toast.LENGTH_SHORT).show();
            finish();
        } else {
            getData();
        }
    }

    public void getData() {
        // Unlike OrderActivity, the connection is checked here rather than in onCreate. Without a
        // connection the screen closes silently.
        if (StartActivity.hasConnection(this)) {
            // Built per request, so the base URL is whatever PathToService holds at this moment.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(PathToService.getInstance().used_path)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            BioseaServise Service = retrofit.create(BioseaServise.class);
            Call<SponsorProfile> call = Service.GetSponsorProfile("getSponsorProfile/" + Guid);
            call.enqueue(new Callback<SponsorProfile>() {
                @Override
                public void onResponse(Call<SponsorProfile> call, Response<SponsorProfile> response) {
                    // Non-success HTTP replies also give a null body and land here.
                    if (response.body() == null) {
                        Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        setRecyclerView(response.body());
                    }
                }

                @Override
                public void onFailure(Call<SponsorProfile> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Runs on the main thread from the Retrofit callback. The rows are fixed in this order: name,
     * agent number, e-mail, phone. Each value is passed as received.
     */
    public void setRecyclerView(SponsorProfile sponsor) {
        List<KeyClassString> rows = new ArrayList<>();
        rows.add(new KeyClassString("ФИО", sponsor.getFullname()));
        rows.add(new KeyClassString("Номер", sponsor.getId_agent()));
        rows.add(new KeyClassString("E-mail", sponsor.getEmail()));
        rows.add(new KeyClassString("Телефон", sponsor.getMobilePhone()));
        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ProfileAdapter(this, rows));
    }

    /**
     * Reads the first row of the Guid table; Guid stays "" when it is empty.
     */
    public void getGuid() {
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        databaseHelper.create_db();
        SQLiteDatabase db;
        try {
            db = databaseHelper.open();
        } catch (SQLException sqle) {
            throw sqle;
        }
        Cursor cursor = db.rawQuery("SELECT Guid FROM Guid", null);
        // Only the first row is read; any others are ignored.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            Guid = cursor.getString(0);
        }
        cursor.close();
        db.close();
    }
}
