/*
 * Lets the user save a chosen bureau on the server and then reloads the distributor's data.
 * onCreate first reads any stored Guid from the local Guid table, then builds a one-item list from
 * the intent extras for the adapter. Save sends the bureau with the login Guid, or with the stored
 * Guid if no login Guid is set. On a true reply it calls getDistributer with that same Guid. When
 * a login Guid exists, it also sets the Status flag and replaces the stored Guid with the login
 * one.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import branotro.shel.bioseamobileproject.Adapter.SelectionStrAdapter;
import branotro.shel.bioseamobileproject.Class.KeyClassString;
import branotro.shel.bioseamobileproject.ClassService.Disrtibutor;
import branotro.shel.bioseamobileproject.ClassService.SaveBureau;
import branotro.shel.bioseamobileproject.Database.DatabaseHelper;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.DisributoreData;
import branotro.shel.bioseamobileproject.Singleton.LoginSinleton;
import branotro.shel.bioseamobileproject.Singleton.PathToService;
import branotro.shel.bioseamobileproject.getDataService.BioseaServise;

public class SelectBureauActivity extends AppCompatActivity {

    private int DefaultBureau;
    private String DefaultBureauPoint, Description;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bureau);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Сохранения");
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon( getResources().getDrawable(R.drawable.ic_keyboard_backspace_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs before Save can be called, so the Guid field already holds the stored value (or
        // stays empty) when the login Guid is null.
        getGuid();
        Intent intent = getIntent();
        // Falls back to 0 when the caller passes no DefaultBureau extra.
        DefaultBureau =  intent.getIntExtra("DefaultBureau", 0);
        DefaultBureauPoint = intent.getStringExtra("DefaultBureauPoint");
        Description = intent.getStringExtra("Description");

        // The list holds exactly one entry: the bureau id turned into a string as the key, with
        // its description.
        BureauForMaster.add(new KeyClassString(Integer.toString(DefaultBureau), Description));
        setAdapter();
    }
    private ArrayList<KeyClassString> BureauForMaster = new ArrayList<>();
    private RecyclerView recyclerView;
    private SelectionStrAdapter adapter;

    /**
     * Builds a fresh layout manager and adapter on each call over BureauForMaster, so items added
     * to that list before the call are the ones shown.
     */
    public void setAdapter(){
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectionStrAdapter(SelectBureauActivity.this, BureauForMaster);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Holds the Guid read by getGuid; it stays empty when the Guid table has no rows.
     */
    String Guid = "";
    public void Save(View view){



        SaveBureau bureau;
        // The login singleton's Guid takes priority, and the stored one is used only when the
        // login one is null.
        if(LoginSinleton.ourInstance.Guid == null){
            bureau = new SaveBureau(DefaultBureau, DefaultBureauPoint, Guid);
        }else{
            bureau = new SaveBureau(DefaultBureau, DefaultBureauPoint, LoginSinleton.ourInstance.Guid);
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BioseaServise userService = retrofit.create(BioseaServise.class);
        Call<Boolean> call = userService.SaveSelectBureau(bureau);

        call.enqueue(new retrofit2.Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {

                // Any status other than 200 counts as an error, including other 2xx codes.
                if(response.code() != 200){
                    Toast.makeText(getApplicationContext(), "Во время запроса произошла ошибка, повторите позднее",Toast.LENGTH_SHORT).show();
                    finish();

                }else{
                    if(response.body()){
                        Toast.makeText(getApplicationContext(), "Бюро успешно сохранено", Toast.LENGTH_SHORT).show();
                        // Passes the same Guid that was saved with the bureau. The table is
                        // rewritten only after this request has been queued.
                        getDistributer(bureau.getGuid());
                        // When the stored Guid was used, the table is left as is and Status is not
                        // set here, although getDistributer sets it anyway.
                        if(LoginSinleton.ourInstance.Guid != null){
                            DisributoreData.getInstance().Status = true;
                            WhriteGuid(LoginSinleton.ourInstance.Guid);
                        }
                    }else{
                        // A reply of false means the server declined the save, and the screen
                        // closes.
                        Toast.makeText(getApplicationContext(), "Не получилось сохранить выбранное бюро", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                // Covers network errors and replies Gson cannot turn into a Boolean.
                Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Sets Status before the request, so it stays true even if the request fails. A non-null body
     * runs StartActivity again, which writes the distributor's data as after a login and opens
     * MainActivity, without finishing this screen.
     */
    public void getDistributer( String Guid){
        DisributoreData.getInstance().Status = true;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        BioseaServise userService = retrofit.create(BioseaServise.class);


        // The Guid becomes the last path segment under the base URL; an empty Guid yields a path
        // ending in a slash.
        Call<Disrtibutor> call = userService.GetDisrtibutor("getDistributoreData/" + Guid);
        call.enqueue(new retrofit2.Callback<Disrtibutor>() {
            @Override
            public void onResponse(Call<Disrtibutor> call, Response<Disrtibutor> response) {
                if(response.body() == null){
                    Toast.makeText(getApplicationContext(), "Ошибка соединения",Toast.LENGTH_SHORT).show();
                    finish();

                }
                else{
                    Intent intent = new Intent(SelectBureauActivity.this, StartActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<Disrtibutor> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Нет соединения с сетью",Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
    /**
     * Empties the Guid table before inserting, so after a successful insert the table holds only
     * this one Guid.
     */
    public void WhriteGuid(String guid){
        DatabaseHelper sqlHelper = new DatabaseHelper(this);
        sqlHelper.create_db();
        SQLiteDatabase db;
        try {
            db = sqlHelper.open();
        }catch(android.database.SQLException sqle){
            throw sqle;
        }
        db.execSQL("DELETE FROM Guid");
        ContentValues cv = new ContentValues();
        cv.put("Guid", guid);
        db.insert("Guid", null, cv);
        db.close();
    }

    /**
     * Reads only the first row's value; any further rows are ignored.
     */
    public void getGuid(){
        DatabaseHelper sqlHelper = new DatabaseHelper(this);
        sqlHelper.create_db();
        SQLiteDatabase db;
        try {
            db = sqlHelper.open();
        }catch(android.database.SQLException sqle){
            throw sqle;

        }

        Cursor cursor = db.rawQuery("SELECT Guid FROM Guid", null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                Guid = cursor.getString(0);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
    }

}
