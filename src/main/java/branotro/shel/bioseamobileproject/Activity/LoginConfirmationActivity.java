/*
 * Confirms an account that LoginActivity found to be not yet activated. Both actions read the UUID
 * text that LoginActivity left in LoginSinleton.Guid, so this screen depends on that value being
 * set before it opens. Check sends that UUID together with the typed code and, on a true reply,
 * opens DeliveryAddressSelectActivity. ReSsend asks the server to send the code again and reports
 * the result in a toast.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import branotro.shel.bioseamobileproject.ClassService.GuidClass;
import branotro.shel.bioseamobileproject.ClassService.Post.CheckActivate;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.LoginSinleton;
import branotro.shel.bioseamobileproject.Singleton.PathToService;
import branotro.shel.bioseamobileproject.getDataService.BioseaServise;

public class LoginConfirmationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_confirmation);
    }

    /**
     * Проверка кода
     */
    public void Check(View view) {

        // A new Retrofit client is built on each tap, using the base URL from PathToService and
        // Gson for JSON.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        CheckActivate DefActiv = new CheckActivate();

        EditText Conde = (EditText) findViewById(R.id.Symbol);
        // LoginActivity set this Guid just before it opened this screen.
        DefActiv.setGuid(LoginSinleton.ourInstance.Guid);

        // The code is sent exactly as typed, without trimming.
        String Symbol = Conde.getText().toString();

        DefActiv.setCodeConfirme(Symbol);

        retrofit.create(BioseaServise.class)
                .CheckActivated(DefActiv)
                .enqueue(new Callback<Boolean>() {
                    @Override
                    public void onResponse(Call<Boolean> call, Response<Boolean> response) {

                        // A null body also covers non-2xx replies, and both cases close the
                        // screen.
                        if (response.body() == null) {
                            Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {

                            // The extras Order 0 and Screen 0 match those LoginActivity sends for
                            // activated users with no default bureau. This screen is not finished
                            // here, so it remains beneath the next one.
                            if (response.body()) {
                                Intent intent = new Intent(LoginConfirmationActivity.this,DeliveryAddressSelectActivity.class);
                                intent.putExtra("Order",0);
                                intent.putExtra("Screen",0);
                                startActivity(intent);
                            } else {
                                // A false reply keeps the screen open so the code can be entered
                                // again.
                                Toast.makeText(getApplicationContext(), "Код введен неверно", Toast.LENGTH_SHORT).show();
                            }


                        }
                    }

                    @Override
                    public void onFailure(Call<Boolean> call, Throwable t) {
                        // A network failure closes the screen with a message.
                        Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    /**
     * Отправка кода повторно
     */
    public  void  ReSsend(View view){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // The resend request carries only the UUID, wrapped in GuidClass.
        GuidClass guid = new GuidClass(LoginSinleton.ourInstance.Guid);
        retrofit.create(BioseaServise.class)
                .ReSsend(guid)
                .enqueue(new Callback<Boolean>() {
                    @Override
                    public void onResponse(Call<Boolean> call, Response<Boolean> response) {

                        if (response.body() == null) {
                            Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {

                            // The reply only decides which toast text is shown; the screen stays
                            // open either way.
                            if (response.body()) {
                                Toast.makeText(getApplicationContext(), "Код подтверждения выслан на указанный вами при регистрации номер телефона", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Не получилось отправить код повторно", Toast.LENGTH_SHORT).show();
                            }


                        }
                    }

                    @Override
                    public void onFailure(Call<Boolean> call, Throwable t) {
                        // As in Check, a transport failure closes the screen after the toast.
                        Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });

    }
}
