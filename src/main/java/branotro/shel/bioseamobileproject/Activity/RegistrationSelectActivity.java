/*
 * Shows one selectable list in a RecyclerView, and the integer extra "Screen" picks which one: 0
 * loads regions from getFederalSponsor, 1 loads the sponsors of the region picked before, 2 lists
 * countries already held in RegistrationSingleton, and 3 loads federal districts. Each pick is
 * written into a field of RegistrationSingleton.ourInstance, so later screens and the opening
 * screen read it from there rather than from a result intent. Screen 0 relaunches this same
 * activity with Screen 1, and country id 1 relaunches it with Screen 3; other picks end in
 * finish() or in the address dialog from onCreateDialog. Network screens fetch with Retrofit and
 * Gson, animate the ImageDownload image while waiting and hide it once the list arrives or the
 * request fails.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import branotro.shel.bioseamobileproject.Adapter.SelectionStrAdapter;
import branotro.shel.bioseamobileproject.Class.KeyClassInt;
import branotro.shel.bioseamobileproject.Class.KeyClassString;
import branotro.shel.bioseamobileproject.ClassService.Country;
import branotro.shel.bioseamobileproject.ClassService.FederalReg;
import branotro.shel.bioseamobileproject.ClassService.FederalsReg;
import branotro.shel.bioseamobileproject.ClassService.Sponsor;
import branotro.shel.bioseamobileproject.ClassService.Sponsors;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.PathToService;
import branotro.shel.bioseamobileproject.Singleton.RegistrationSingleton;
import branotro.shel.bioseamobileproject.getDataService.BioseaServise;

public class RegistrationSelectActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private SelectionIntAdapter adapter;
    private SelectionStrAdapter adapter2;
    /**
     * Integer-keyed rows for screens 0, 2 and 3; a click position indexes straight into it, so its
     * order must match what the adapter shows.
     */
    private List<KeyClassInt> List = new ArrayList<>();
    /**
     * String-keyed rows for screen 1, built in the same order as sponso's list so that one
     * position indexes both.
     */
    private List<KeyClassString> List2 = new ArrayList<>();
    /**
     * Which list this instance shows; it is 0 when the extra is absent.
     */
    private int Screen;
    /**
     * Last sponsor response body, kept so a sponsor click can read the city and full name by
     * position.
     */
    private Sponsors sponso = new Sponsors();
    /**
     * Held in a field so the dialog's own confirm button can dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Loading image; every case of the switch assigns it, and the network callbacks clear its
     * animation and hide it.
     */
    private ImageView img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_select);
        Intent intent = getIntent();

        // A missing extra falls back to 0, the region screen.
        Screen = intent.getIntExtra("Screen",0);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // A Screen value outside 0 to 3 matches no case, so no list is loaded and img stays
        // unassigned.
        switch (Screen){
            case 3: img = (ImageView) findViewById(R.id.ImageDownload);
                Animation myFadeInAnimation = AnimationUtils.loadAnimation(this,
                        R.anim.download_animation);

                img.startAnimation(myFadeInAnimation);
                toolbar.setTitle("Выберите федеральный округ");
                Federal();
                break;
            case 2: img = (ImageView) findViewById(R.id.ImageDownload);
                // Countries come from memory, so no loading image is shown.
                img.setVisibility(View.GONE);
                Country();
                toolbar.setTitle("Выберите страну");
                break;
            case 1: img = (ImageView) findViewById(R.id.ImageDownload);
                Animation myFadeInAnimation2 = AnimationUtils.loadAnimation(this,
                        R.anim.download_animation);

                img.startAnimation(myFadeInAnimation2);
                Sponsor();
                toolbar.setTitle("Выберите спонсора");
                break;
            case 0 : img = (ImageView) findViewById(R.id.ImageDownload);
                Animation myFadeInAnimation1 = AnimationUtils.loadAnimation(this,
                        R.anim.download_animation);

                img.startAnimation(myFadeInAnimation1);
                RegionSponsor();
                toolbar.setTitle("Выберите регион");
                break;
        }


        // Title and colour are set before setSupportActionBar so the toolbar is installed already
        // styled.
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_keyboard_backspace_black_24dp));
        // The back arrow just closes this screen; no selection is stored.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Screen 0: fetches the regions and fills List with one KeyClassInt of id and name per
     * FederalReg before SetRegionSponsor binds it. Without a connection, as judged by
     * StartActivity.hasConnection, the screen closes at once with no message.
     */
    public void RegionSponsor(){
        if (StartActivity.hasConnection(RegistrationSelectActivity.this)) {
            // A new Retrofit instance is built for each request, using the base path currently
            // held in PathToService.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(PathToService.getInstance().used_path)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            BioseaServise myRetro = retrofit.create(BioseaServise.class);
            String path = "getFederalSponsor";
            Call<FederalsReg> call = myRetro.getFederalSponsor(path);
            call.enqueue(new Callback<FederalsReg>() {
                @Override
                public void onResponse(Call<FederalsReg> call, Response<FederalsReg> response) {
                    FederalsReg inp;
                    // Retrofit gives a null body for non-2xx replies, so server errors also land
                    // here and close the screen.
                    if (response.body() == null) {
                        Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        inp = response.body();
                        for (FederalReg unit : inp.getList()) {
                            List.add(new KeyClassInt(unit.getId(), unit.getName()));

                        }
                        // List must be filled before this call, since the adapter is created on it
                        // as it stands.
                        SetRegionSponsor();
                        img.clearAnimation();
                        img.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<FederalsReg> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                    img.clearAnimation();
                    img.setVisibility(View.GONE);
                    finish();
                }
            });
        }else{
            img.clearAnimation();
            img.setVisibility(View.GONE);
            finish();
        }
    }

    /**
     * Binds List to the recycler. A click stores the row's getTitl value in FederalSponsor, which
     * Sponsor() puts into its request path, starts a fresh instance with Screen 1 and finishes
     * this one so back skips the region list.
     */
    public void SetRegionSponsor(){
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {

                        RegistrationSingleton.ourInstance.FederalSponsor = List.get(position).getTitl();
                        Intent intent;
                        intent = new Intent(RegistrationSelectActivity.this, RegistrationSelectActivity.class);
                        intent.putExtra("Screen", 1);
                        startActivity(intent);
                        finish();

                    }
                    @Override public void onLongItemClick(View view, int position) {
                    }
                })
        );
        adapter = new SelectionIntAdapter(this, List);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Screen 1: fetches the sponsors of the region in FederalSponsor; for example FederalSponsor 7
     * gives the path getSponsorReg/7. No connection, a null body and a failure are handled as in
     * RegionSponsor.
     */
    public void Sponsor(){
        if (StartActivity.hasConnection(RegistrationSelectActivity.this)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(PathToService.getInstance().used_path)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            BioseaServise myRetro = retrofit.create(BioseaServise.class);
            String path = "getSponsorReg/" + Integer.toString(RegistrationSingleton.ourInstance.FederalSponsor);
            Call<Sponsors> call = myRetro.GetSponsore(path);
            call.enqueue(new Callback<Sponsors>() {
                @Override
                public void onResponse(Call<Sponsors> call, Response<Sponsors> response) {
                    if (response.body() == null) {
                        Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // Kept in sponso because SetSponsor's click reads the city and full name
                        // from it by position.
                        sponso = response.body();
                        for (Sponsor unit : sponso.getList()) {
                            String info = "";
                            String city = unit.getCity();
                            // Html.fromHtml followed by toString() drops the markup, so city X and
                            // full name Y end up as the plain text X - Y.
                            info = "<strong>" + city + "</strong>" + " - " + unit.getFullname();
                            info = Html.fromHtml(info).toString();
                            // The agent id is stored as a decimal string key, which the click
                            // handler parses back to int.
                            List2.add(new KeyClassString(Integer.toString(unit.getId_agent()), info));

                        }
                        SetSponsor();
                        img.clearAnimation();
                        img.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onFailure(Call<Sponsors> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                    img.clearAnimation();
                    img.setVisibility(View.GONE);
                    finish();
                }
            });
        }else{
            img.clearAnimation();
            img.setVisibility(View.GONE);
            finish();
        }
    }

    /**
     * Binds List2; a click fills the registration fields and finishes, returning to whichever
     * screen started this one.
     */
    public void SetSponsor(){
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        // Parsing the key back gives the same id_agent number that was turned into
                        // a string when the row was built.
                        RegistrationSingleton.ourInstance.idSponsor = Integer.parseInt(List2.get(position).getTitl());
                        // Rebuilds the city - name text from sponso rather than from the row,
                        // which relies on List2 and sponso's list sharing positions.
                        RegistrationSingleton.ourInstance.TextSponsor.setText(sponso.getList().get(position).getCity() + " - " + sponso.getList().get(position).getFullname());
                        // The EntrSponsor and TextSponsor views are held in RegistrationSingleton,
                        // so this writes straight into another screen's widgets.
                        RegistrationSingleton.ourInstance.EntrSponsor.setText(List2.get(position).getTitl());
                        finish();

                    }
                    @Override public void onLongItemClick(View view, int position) {
                    }
                })
        );
        adapter2 = new SelectionStrAdapter(this, List2);
        recyclerView.setAdapter(adapter2);
    }

    /**
     * Screen 2 needs no network: rows come, in order, from the country list already in
     * RegistrationSingleton and are bound at once. A pick stores the row's getTitl value in
     * AddressCountry; value 1 moves on to the federal district screen, and any other value opens
     * the address dialog and keeps this screen open until the dialog confirms.
     */
    public void Country(){
        for (Country unit: RegistrationSingleton.ourInstance.Country.getList()) {
            List.add(new KeyClassInt(unit.getId(),unit.getName()));
        }
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        RegistrationSingleton.ourInstance.AddressCountry = List.get(position).getTitl();
                        if(RegistrationSingleton.ourInstance.AddressCountry == 1){
                            Intent intent;
                            intent = new Intent(RegistrationSelectActivity.this, RegistrationSelectActivity.class);
                            intent.putExtra("Screen", 3);
                            startActivity(intent);
                            finish();
                        }else {
                            ///Тут всплывашка
                            dialog = (AlertDialog) onCreateDialog();
                            // dialog is assigned before show(), so the confirm button's dismiss()
                            // finds it.
                            dialog.show();
                        }
                    }
                    @Override public void onLongItemClick(View view, int position) {
                    }
                })
        );
        adapter = new SelectionIntAdapter(this, List);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Screen 3: SetFederal binds List while it is still empty, and the getFederal fetch fills it.
     * No connection, a null body and a failure are handled as in RegionSponsor.
     */
    public void Federal(){
        SetFederal();
        if (StartActivity.hasConnection(RegistrationSelectActivity.this)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(PathToService.getInstance().used_path)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            BioseaServise myRetro = retrofit.create(BioseaServise.class);
            String path = "getFederal";
            Call<FederalsReg> call = myRetro.GetFederal(path);
            call.enqueue(new Callback<FederalsReg>() {
                @Override
                public void onResponse(Call<FederalsReg> call, Response<FederalsReg> response) {
                    FederalsReg inp;
                    if (response.body() == null) {
                        Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        inp = response.body();
                        for (FederalReg unit : inp.getList()) {
                            List.add(new KeyClassInt(unit.getId(), unit.getName()));
                        }
                        SetRegionSponsor();
                        img.clearAnimation();
                        img.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<FederalsReg> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                    img.clearAnimation();
                    img.setVisibility(View.GONE);
                    finish();
                }
            });
        }else{
            img.clearAnimation();
            img.setVisibility(View.GONE);
            finish();
        }
    }

    /**
     * A district pick stores the row's getTitl value in FederalDistrict and then asks for the
     * postal address in the dialog; the screen closes only once the dialog confirms.
     */
    public void SetFederal(){
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        RegistrationSingleton.ourInstance.FederalDistrict = List.get(position).getTitl();
                        ///Тут всплывашка
                        dialog = (AlertDialog) onCreateDialog();
                        dialog.show();
                    }
                    @Override public void onLongItemClick(View view, int position) {
                    }
                })
        );
        adapter = new SelectionIntAdapter(this, List);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Builds the address dialog from dialog_registr but does not show it; the caller stores the
     * result in dialog and calls show(). It takes no id, so it overloads rather than overrides the
     * Activity callback of that name.
     */
    public Dialog onCreateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Get the layout inflater
        LayoutInflater inflater = getLayoutInflater();
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        LinearLayout vieww = (LinearLayout) inflater.inflate(R.layout.dialog_registr, null);
        builder.setView(vieww);
        final EditText Address = (EditText) vieww.findViewById(R.id.Adres);
        final EditText Index = (EditText) vieww.findViewById(R.id.Index);
        final EditText City = (EditText) vieww.findViewById(R.id.City);

        Button confirm = (Button) vieww.findViewById(R.id.by);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing until all three fields are non-empty; text made only of
                // spaces still counts as filled.
                if (!Address.getText().toString().equals("") && !Index.getText().toString().equals("") &&
                        !City.getText().toString().equals("")){
                    RegistrationSingleton.ourInstance.Index = Index.getText().toString();
                    RegistrationSingleton.ourInstance.City = City.getText().toString();
                    RegistrationSingleton.ourInstance.Adres = Address.getText().toString();
                    // Shows index, city and address joined by single spaces, for example I C A, in
                    // the SelectSponsor view held by RegistrationSingleton.
                    RegistrationSingleton.ourInstance.SelectSponsor.setText(Index.getText().toString() + " " + City.getText().toString() + " " + Address.getText().toString());
                    // Dismissing before finish() keeps the dialog window from staying attached to
                    // a finishing activity.
                    dialog.dismiss();
                    finish();
                }
            }
        });

        return builder.create();

    }
}
