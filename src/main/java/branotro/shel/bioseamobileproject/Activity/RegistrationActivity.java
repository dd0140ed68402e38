/*
 * Registration screen that gathers a new distributor's names, sex, birth date, email, phone and
 * consent, and posts them to the service as a one-item list. On creation it requests the country
 * list into RegistrationSingleton. It also places the sponsor text view, the sponsor button and
 * the sponsor-number field in that singleton. Sponsor and address are chosen in
 * RegistrationSelectActivity, started with a "Screen" extra. registration(View) later reads the
 * sponsor id and address parts back from the singleton. The birth date is picked in a
 * DatePickerDialog whose callback fills three text fields, and network failures or an empty
 * country response close the screen.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import branotro.shel.bioseamobileproject.Class.KeyClassInt;
import branotro.shel.bioseamobileproject.ClassService.Countrys;
import branotro.shel.bioseamobileproject.ClassService.Post.CreatDistributorClass;
import branotro.shel.bioseamobileproject.ClassService.Post.DistributorClass;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.PathToService;
import branotro.shel.bioseamobileproject.Singleton.RegistrationSingleton;
import branotro.shel.bioseamobileproject.getDataService.BioseaServise;

public class RegistrationActivity extends AppCompatActivity {
    /**
     * The two sex boxes act as a pair: SelectM and SelectW each clear the other box, and
     * registration sends Sex false when the M box is checked and true otherwise.
     */
    CheckBox CheckBoxM;
    CheckBox CheckBoxW;
    /**
     * Dialog id passed to showDialog in onclick and matched in onCreateDialog.
     */
    int DIALOG_DATE = 1;
    /**
     * Starting date for the picker; onCreateDialog reads these values, and the date callback
     * overwrites them with the user's choice.
     */
    int myYear = 2015;
    int myMonth = 2;
    int myDay = 3;
    EditText Day;
    EditText Month;
    EditText Year;
    private List<KeyClassInt> List = new ArrayList<KeyClassInt>();
    TextView tvDate;
    /**
     * Writes the picked date into the Day, Month and Year fields with zero padding, so day 5 with
     * month index 0 becomes "05" and "01". The picked values are also kept in myYear, myMonth and
     * myDay.
     */
    DatePickerDialog.OnDateSetListener myCallBack = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            myYear = year;
            myMonth = month;
            myDay = day;
            String d = Integer.toString(myDay);
            if(d.length()==1)
                d = "0" + d;
            Day.setText(d);
            // DatePicker months are zero-based
            d = Integer.toString(myMonth + 1);
            if(d.length()==1)
                d = "0" + d;
            Month.setText(d);
            Year.setText(Integer.toString(myYear));
        }
    };

    /**
     * Starts the country request before any views are bound. Its asynchronous callback may finish
     * the activity once onCreate has returned.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Регистрация");
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(
                R.drawable.ic_keyboard_backspace_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Returns at once: the request is queued, or the activity is finished when
        // StartActivity.hasConnection reports no network.
        getData();
        Button Adres = (Button) findViewById(R.id.Adres);
        EditText Number = (EditText) findViewById(R.id.Number);
        TextView Text = (TextView) findViewById(R.id.SponsorText);
        // Stores the sponsor text view in the shared singleton so other screens can reach it
        // through RegistrationSingleton.ourInstance.
        RegistrationSingleton.ourInstance.TextSponsor = Text;
        Number.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable S) {

            }


            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

        });

        ImageView image1 = (ImageView) findViewById(R.id.image1);
        ImageView image2 = (ImageView) findViewById(R.id.image2);

        // Picasso loads both banner images asynchronously into the image views; the layout's views
        // show until each download arrives.
        Picasso.with(this).load("https://cabinet.portal.example/images/icons/bonus-registration.jpg").into(image1);
        Picasso.with(this).load("https://cabinet.portal.example/images/icons/compliment-registration.jpg").into(image2);
        TextView Consetn = (TextView) findViewById(R.id.ConsentText);

        // Tapping the consent text opens the offer-agreement page in whatever app handles
        // ACTION_VIEW for that URL.
        Consetn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://cabinet.portal.example/page/dogovor_oferty"));
                startActivity(intent);
            }
        });
        // The sponsor button and sponsor-number field join the sponsor text in the singleton.
        RegistrationSingleton.ourInstance.SelectSponsor = Adres;
        RegistrationSingleton.ourInstance.EntrSponsor = Number;
        CheckBoxM = (CheckBox) findViewById(R.id.Man);
        CheckBoxW = (CheckBox) findViewById(R.id.Woman);
        tvDate = (Button) findViewById(R.id.Tdate);
        Day = (EditText) findViewById(R.id.Day);
        Month = (EditText) findViewById(R.id.Month);
        Year = (EditText) findViewById(R.id.Year);
    }


    /**
     * Builds a Retrofit client for the service path held by PathToService and asks for the country
     * list. On success the list is kept in RegistrationSingleton; an empty result or a failure
     * shows a toast and closes the screen.
     */
    public void getData() {
        if (StartActivity.hasConnection(this)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(PathToService.getInstance().used_path)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            BioseaServise service = retrofit.create(BioseaServise.class);
            Call<Countrys> call = service.getCountry("getCountry");
            call.enqueue(new Callback<Countrys>() {
                @Override
                public void onResponse(Call<Countrys> call, Response<Countrys> response) {
                    // Retrofit gives a null body for a non-2xx response as well as an empty one,
                    // so both cases land here.
                    if (response.body() == null) {
                        Toast.makeText(RegistrationActivity.this.getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                        finish();
                    } else
                        RegistrationSingleton.ourInstance.Country = response.body();
                }

                @Override
                public void onFailure(Call<Countrys> call, Throwable t) {
                    Toast.makeText(RegistrationActivity.this.getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } else
            finish();
    }


    /**
     * Uses the managed-dialog mechanism. onCreateDialog runs only the first time DIALOG_DATE is
     * shown, and later calls reuse that dialog.
     */
    public void onclick(View view) {
        showDialog(DIALOG_DATE);
    }

    /**
     * Builds the date picker from the current myYear, myMonth and myDay and reports the choice
     * through myCallBack. Any other id falls back to the base class.
     */
    protected Dialog onCreateDialog(int id) {
        if (id == DIALOG_DATE) {
            DatePickerDialog tpd = new DatePickerDialog(this, myCallBack, myYear, myMonth, myDay);
            return tpd;
        }
        return super.onCreateDialog(id);
    }

    public void registration(View view) {
        EditText First = (EditText) findViewById(R.id.FirstName);
        EditText Second = (EditText) findViewById(R.id.SecondName);
        EditText Last = (EditText) findViewById(R.id.LastdName);
        EditText Number = (EditText) findViewById(R.id.Number);
        EditText Email = (EditText) findViewById(R.id.Email);
        EditText Phone = (EditText) findViewById(R.id.Phone);
        CheckBox AgreeBox = (CheckBox) findViewById(R.id.Agreement);
        CheckBox Consent = (CheckBox) findViewById(R.id.Consent);
        // Required values are the first and second name, the number, email, phone, a sponsor id
        // other than 0, the singleton's address, city and index, one sex box and the Consent box.
        // The last name and the Agreement box are optional. The birth date is checked separately
        // below.
        if ((First.getText().toString().equals("") || Second.getText().toString().equals("")
                || Number.getText().toString().equals("") || Email.getText().toString().equals("") ||
                Phone.getText().toString().equals("") || RegistrationSingleton.ourInstance.idSponsor == 0
                || RegistrationSingleton.ourInstance.Adres.equals("") || RegistrationSingleton.ourInstance.City.equals("") ||
                RegistrationSingleton.ourInstance.Index.equals("") || !(CheckBoxM.isChecked() | CheckBoxW.isChecked()))
                || !Consent.isChecked())
            Toast.makeText(getApplicationContext(), "Не все поля заполнены", Toast.LENGTH_SHORT).show();
        else {
            // Because SelectM and SelectW keep at most one box checked and validation needs one,
            // Sex is false for the M box and true for the W box.
            boolean Sex;
            if (CheckBoxM.isChecked())
                Sex = false;
            else
                Sex = true;
            DistributorClass distributor;
            // The request body wraps a list, and exactly one distributor is added to it.
            CreatDistributorClass create = new CreatDistributorClass();
            final SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            String birthDate = Day.getText().toString() + "." + Month.getText().toString() + "." + Year.getText().toString();
            // The parsed Date is discarded; this call only stops a date the pattern cannot read
            // with the missing-fields message before any request is built. An empty date gives birthDate
            // "..", which does not parse. SimpleDateFormat is lenient by default, so an
            // out-of-range value such as 31.02.2015 still parses.
            try {
                format.parse(birthDate);
            } catch (ParseException e) {
                Toast.makeText(getApplicationContext(), "Не все поля заполнены", Toast.LENGTH_SHORT).show();
                return;
            }
            // birthDate is sent as the same dd.MM.yyyy text that was parsed, not as a reformatted
            // Date.
            distributor = new DistributorClass(RegistrationSingleton.ourInstance.idSponsor, First.getText().toString(), Second.getText().toString(),
                    Last.getText().toString(), Sex, birthDate, Phone.getText().toString(), Email.getText().toString(), AgreeBox.isChecked(),
                    RegistrationSingleton.ourInstance.AddressCountry, RegistrationSingleton.ourInstance.FederalDistrict
                    , RegistrationSingleton.ourInstance.Adres, RegistrationSingleton.ourInstance.Index, RegistrationSingleton.ourInstance.City);
            create.ListDistributor.add(distributor);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(PathToService.getInstance().used_path)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            BioseaServise service = retrofit.create(BioseaServise.class);
            // A fresh Retrofit client is built for each submission, using the same service path as
            // getData.
            Call<Boolean> call = service.CreateDistributore(create);
            call.enqueue(new Callback<Boolean>() {
                @Override
                public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                    // Any status other than 200 shows a general error and closes the screen.
                    if (response.code() != 200) {
                        Toast.makeText(RegistrationActivity.this.getApplicationContext(), "Во время запроса произошла ошибка, повторите позднее", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // A 200 response with a false body means the service rejected the data,
                        // and the screen stays open for correction. A true body shows nothing and
                        // leaves the screen open.
                        if (!response.body())
                            Toast.makeText(RegistrationActivity.this.getApplicationContext(), "Данные заполнены не верно, проверьте введенные данные", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Boolean> call, Throwable t) {
                    Toast.makeText(RegistrationActivity.this.getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    }

    /**
     * Screen extra 0 asks RegistrationSelectActivity for sponsor selection.
     */
    public void SelectSponsor(View view) {
        Intent intent = new Intent(RegistrationActivity.this, RegistrationSelectActivity.class);
        intent.putExtra("Screen", 0);
        startActivity(intent);
    }

    /**
     * Clears only the other box, so tapping a checked box can leave both unchecked. Validation in
     * registration then rejects the form.
     */
    public void SelectM(View view) {
        CheckBoxW.setChecked(false);
    }

    public void SelectW(View view) {
        CheckBoxM.setChecked(false);
    }

    /**
     * Screen extra 2 asks RegistrationSelectActivity for address selection. registration reads the
     * address parts from the singleton rather than from this intent.
     */
    public void SelectAddress(View view) {
        Intent intent = new Intent(RegistrationActivity.this, RegistrationSelectActivity.class);
        intent.putExtra("Screen", 2);
        startActivity(intent);
    }
}
