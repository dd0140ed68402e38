/*
 * Shows the signed-in user's structure volumes fetched from the server. onCreate first loads the
 * stored Guid from the local database, because the request path is built from it. If there is no
 * connection, the screen closes at once. Otherwise the reply is stored in Volums, and only then is
 * setRecyclerView called to show its list.
 */
package branotro.shel.bioseamobileproject.Activity;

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

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import branotro.shel.bioseamobileproject.Adapter.RecyclerItemClickListener;
import branotro.shel.bioseamobileproject.Adapter.StructureVolumeAdapter;
import branotro.shel.bioseamobileproject.ClassService.Volumes;
import branotro.shel.bioseamobileproject.Database.DatabaseHelper;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.PathToService;
import branotro.shel.bioseamobileproject.getDataService.BioseaServise;

public class StructureVolumeActivity extends AppCompatActivity {

    /**
     * Stays null until a non-null response body arrives, and setRecyclerView relies on it being
     * set.
     */
    private Volumes Volums;
    private RecyclerView recyclerView;
    private StructureVolumeAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_structure_volume);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Мой бизнес");
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon( getResources().getDrawable(R.drawable.ic_keyboard_backspace_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run before the request below, which appends Guid to its path; with no stored row,
        // the path ends in a slash.
        getGuid();
        // Without a connection the activity finishes without sending any request.
        if(StartActivity.hasConnection(this)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(PathToService.getInstance().used_path)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();


            BioseaServise userService = retrofit.create(BioseaServise.class);


            Call<Volumes> call = userService.GetStructureVolumes("getStructureVolume/" + Guid);
            call.enqueue(new retrofit2.Callback<Volumes>() {
                @Override
                public void onResponse(Call<Volumes> call, Response<Volumes> response) {
                    // A null body covers both non-2xx replies and empty bodies; either way the
                    // screen shows a toast and closes.
                    if (response.body() == null) {
                        Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                        finish();

                    } else {
                        Volums = response.body();
                        setRecyclerView();
                    }
                }

                @Override
                public void onFailure(Call<Volumes> call, Throwable t) {
                    // Unlike the null-body case, a failure leaves the screen open with an empty
                    // list.
                    Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                }
            });
        }

        else {
            finish();
        }
    }

    /**
     * Empty until getGuid finds a row in the Guid table.
     */
    String Guid = "";
    /**
     * Takes the Guid from the first row only; an empty table leaves the field unchanged.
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


    /**
     * Call only after Volums has been assigned, since the adapter is built from Volums.getList().
     */
    public void setRecyclerView(){
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    // Taps and long presses on items are received but trigger nothing.
                    @Override public void onItemClick(View view, int position) {

                    }
                    @Override public void onLongItemClick(View view, int position) {

                    }
                })
        );
        adapter = new StructureVolumeAdapter(StructureVolumeActivity.this, Volums.getList());
        recyclerView.setAdapter(adapter);
    }
}
