/*
 * Signs a user in from the login screen and routes them on according to their account state. Login
 * posts the typed login, the password and the Firebase instance token, and the server answers with
 * a UUID. A UUID that signals success goes to getDistributer, which fetches the account's profile
 * by that UUID. Activated accounts with a default bureau get their UUID and profile saved to the
 * local SQLite tables Guid and Distributors and go to StartActivity. Activated accounts without a
 * default bureau go to DeliveryAddressSelectActivity, and unactivated ones go to
 * LoginConfirmationActivity. Login state is shared with other screens through the LoginSinleton
 * and DisributoreData singletons.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import branotro.shel.bioseamobileproject.ClassService.Disrtibutor;
import branotro.shel.bioseamobileproject.ClassService.Post.Authorization;
import branotro.shel.bioseamobileproject.Database.DatabaseHelper;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.DisributoreData;
import branotro.shel.bioseamobileproject.Singleton.LoginSinleton;
import branotro.shel.bioseamobileproject.Singleton.PathToService;
import branotro.shel.bioseamobileproject.getDataService.BioseaServise;

public class LoginActivity extends AppCompatActivity {

    /**
     * Request body of the most recent Login click; each click replaces it.
     */
    private Authorization auto;
    public String Login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    /**
     * Нажатие на кнопку вход
     */
    public void Login(View view) {

        EditText mEdLogin = findViewById(R.id.Login);
        EditText mEdPassword = findViewById(R.id.Password);
        // FirebaseInstanceId.getToken can return null when no token has been issued yet, and the
        // value is passed on unchanged in that case.
        auto = new Authorization(mEdLogin.getText().toString(), mEdPassword.getText().toString(), FirebaseInstanceId.getInstance().getToken());

        // The typed login goes into the singleton before the request is sent, so it stays set even
        // when sign-in later fails.
        LoginSinleton.ourInstance.Id_distrebutors = mEdLogin.getText().toString();

        // A new Retrofit client is built on every click against the base URL held in
        // PathToService, with Gson converting both the request body and the reply.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // enqueue runs the call off the main thread and delivers onResponse or onFailure back on
        // the main thread, which is why the toasts and screen changes below can run directly.
        retrofit.create(BioseaServise.class)
                .Authorization(auto)
                .enqueue(new Callback<UUID>() {
                    @Override
                    public void onResponse(Call<UUID> call, Response<UUID> response) {

                        // Retrofit leaves the body null for non-2xx replies as well as for empty
                        // ones, so any server error closes the login screen here.
                        if (response.body() == null) {
                            Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (UUID.fromString("00000000-0000-0000-0000-000000000000").equals(response.body())) {
                            Toast.makeText(getApplicationContext(), "Неверный Логин или Пароль", Toast.LENGTH_SHORT).show();
                        } else {

                            // Any other UUID counts as a successful sign-in.
                            DatabaseHelper disDBhelper = new DatabaseHelper(LoginActivity.this);
                            disDBhelper.create_db();
                            SQLiteDatabase db;
                            try {
                                db = disDBhelper.open();
                            } catch (SQLException mSQLException) {
                                throw mSQLException;
                            }
                            if(db != null){
                                // The cached profile is cleared before the new one is requested,
                                // so no earlier user's row remains if the profile request fails.
                                db.execSQL("DELETE FROM Distributors");
                                String str=response.body().toString();
                                // The UUID goes on both as text for the URL path and as an object
                                // for WhriteGuid. db is closed right after the call because
                                // getDistributer works asynchronously and opens its own
                                // connections later.
                                getDistributer(str,response.body());
                                db.close();
                            }
                            else
                            {
                                Toast.makeText(getApplicationContext(), "Неверный Логин или Пароль", Toast.LENGTH_SHORT).show();
                            }



                        }
                    }

                    @Override
                    public void onFailure(Call<UUID> call, Throwable t) {
                        // Transport failures, such as no network or a timeout, close the login
                        // screen after the toast.
                        Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    /**
     * Получение данных пользователя
     */
    public void getDistributer(final String Guid, final UUID uuid) {

        // Status is set before the request is sent, so it is already true even if the profile
        // fetch fails.
        DisributoreData.getInstance().Status = true;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // The endpoint takes a relative path: getDistributoreData/ followed by the UUID text from
        // Login.
        retrofit.create(BioseaServise.class)
                .GetDisrtibutor("getDistributoreData/" + Guid)
                .enqueue(new Callback<Disrtibutor>() {
                    @Override
                    public void onResponse(Call<Disrtibutor> call, Response<Disrtibutor> response) {
                        if (response.body() == null) {
                            Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                           if (response.body().getActivated()){
                               // DefoltBureau ends up true unless getDefaultBureau() returns 0.
                               // For example, 0 sends the user to address selection, while 5 saves
                               // the account and opens StartActivity.
                               LoginSinleton.ourInstance.DefoltBureau = true;
                               if (response.body().getDefaultBureau() == 0){
                                   LoginSinleton.ourInstance.DefoltBureau =false;
                               }
                               if (LoginSinleton.ourInstance.DefoltBureau){
                                   //Запись users guid
                                   WhriteGuid(uuid);
                                   /// Запись в базу Клиента в базу данных
                                   WhriteDisrtibutor(response.body());
                                   DisributoreData.getInstance().Status = true;
                                   // Calling finish after starting the next screen removes the
                                   // login screen from the back stack.
                                   NewAction();
                                   finish();
                               }else{
                                   // The UUID text is kept only in memory for the next screens,
                                   // and nothing is written to the database on this path.
                                   LoginSinleton.ourInstance.Guid = Guid;
                                   Intent intent = new Intent(LoginActivity.this, DeliveryAddressSelectActivity.class);
                                   // Order 0 and Screen 0 are the same extras that
                                   // LoginConfirmationActivity sends after a successful code
                                   // check.
                                   intent.putExtra("Order",0);
                                   intent.putExtra("Screen",0);
                                   startActivity(intent);
                                   finish();
                               }
                           }
                           else {
                               // LoginConfirmationActivity reads this Guid back for both its check
                               // and resend requests.
                               LoginSinleton.ourInstance.Guid = Guid;
                               Activated();
                               finish();
                           }
                        }
                    }
                    @Override
                    public void onFailure(Call<Disrtibutor> call, Throwable t) {
                        Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    /**
     * Переход на ативити старта
     */
    public  void  NewAction(){
        Intent intent = new Intent(LoginActivity.this, StartActivity.class);
        startActivity(intent);
    }

    /**
     * Переход на ативити подтверждения
     */
    public  void  Activated(){

        Intent intent = new Intent(LoginActivity.this, LoginConfirmationActivity.class);
        startActivity(intent);

    }

    /**
     * Opens the password recovery screen without finishing, so the login screen stays beneath it.
     */
    public void Recover(View view) {
        Intent intent = new Intent(LoginActivity.this, RememberPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * Переход на активити регистрации
     */
    public void Registr(View view) {

        Intent intent = new Intent(LoginActivity.this, RegistrationActivity.class);
        startActivity(intent);
    }

    /**
     * Функция для запиис и обновления guid в бд
     */
    public void WhriteGuid(UUID uuid) {
        // create_db runs before open on every write here, as it does in Login and in
        // WhriteDisrtibutor.
        DatabaseHelper sqlHelper = new DatabaseHelper(LoginActivity.this);
        sqlHelper.create_db();
        SQLiteDatabase db;
        try {
            db = sqlHelper.open();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        // Deleting first keeps the Guid table at a single row: the UUID of the user who signed in
        // last.
        db.execSQL("DELETE FROM Guid");
        ContentValues values = new ContentValues();
        // The UUID is stored as its 36-character hyphenated text form.
        values.put("Guid", uuid.toString());
        db.insert("Guid", null, values);
        db.close();
    }

    /**
     * Функция для запиис и обновления Клиента в бд
     */
    public void WhriteDisrtibutor(Disrtibutor del_data){
        DatabaseHelper disDBhelper = new DatabaseHelper(LoginActivity.this);
        disDBhelper.create_db();
        SQLiteDatabase db;
        try {
            db = disDBhelper.open();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        // Distributors holds only the current user's profile, so it is cleared again before the
        // single insert below.
        db.execSQL("DELETE FROM Distributors");
        // The singleton flags are refreshed from the fetched profile, using the same zero test on
        // getDefaultBureau as getDistributer.
        LoginSinleton.ourInstance.Activated = del_data.getActivated();
        LoginSinleton.ourInstance.DefoltBureau = true;
        if (del_data.getDefaultBureau() == 0){
            LoginSinleton.ourInstance.DefoltBureau =false;
        }
        ContentValues values2 = new ContentValues();
        values2.put("Number",del_data.getNumber());
        values2.put("FirstName",del_data.getFirstName());
        values2.put("SecondName",del_data.getSecondName());
        values2.put("LastName",del_data.getLastName());
        values2.put("PIndex",del_data.getIndex());
        values2.put("FederalDistrict",del_data.getFederalDistrict());
        values2.put("Country",del_data.getCountry());
        values2.put("Street",del_data.getStreet());
        values2.put("City",del_data.getCity());
        // Booleans are stored as the integers 1 or 0.
        values2.put("Gender",del_data.getGender() ? 1 : 0);
        values2.put("MasterOfBureau",del_data.isMasterOfBureau() ? 1 : 0);
        values2.put("MobilePhone",del_data.getMobilePhone());
        values2.put("BureauAddress",del_data.getBureauAddress());
        values2.put("BDay",del_data.getBDay());
        values2.put("Email",del_data.getEmail());
        values2.put("DefaultBureau",del_data.getDefaultBureau());
        values2.put("CurrentStatus",del_data.getCurrentStatus());
        values2.put("NameBureau",del_data.getNameBureau());
        values2.put("ServicePercent",del_data.getServicePercent());
        values2.put("TypeDefaultBureau",del_data.getTypeDefaultBureau());
        values2.put("DefaultBureauPoint",del_data.getDefaultBureauPoint());
        // SQLiteDatabase.insert returns -1 on failure instead of throwing, so a failed write
        // leaves the table empty.
        db.insert("Distributors", null, values2);
        db.close();
    }
}
