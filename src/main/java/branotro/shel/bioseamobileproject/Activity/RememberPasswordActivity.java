/*
 * Asks the server to resend a distributor's password. Recover reads the number typed into the
 * Login view, posts it wrapped in NamberClass through Retrofit and reports the outcome with
 * toasts. The screen closes after a sent password, a non-200 status or a network failure, and
 * stays open when the server answers false so the user can try again.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import branotro.shel.bioseamobileproject.ClassService.Post.NamberClass;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.PathToService;
import branotro.shel.bioseamobileproject.getDataService.BioseaServise;

public class RememberPasswordActivity extends AppCompatActivity {
    private String Number;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remember_password);
    }

    /**
     * Takes a View so it can serve as a layout onClick handler; an empty field only shows a prompt
     * and sends nothing.
     */
    public void Recover(View v){
        TextView editText = (TextView) findViewById(R.id.Login);
        if (!editText.getText().toString().equals("")) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(PathToService.getInstance().used_path)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            BioseaServise myRetro = retrofit.create(BioseaServise.class);
            Call<Boolean> call = myRetro.Recover(new NamberClass(editText.getText().toString()));
            call.enqueue(new Callback<Boolean>() {
                @Override
                public void onResponse(Call<Boolean> call, Response<Boolean> response) {

                    // Only status 200 counts as an answer; any other code shows a connection error
                    // and closes the screen.
                    if (response.code() != 200) {
                        Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // True closes the screen after the success message; false leaves it open
                        // so the user can retry.
                        if(response.body()) {
                            Toast.makeText(getApplicationContext(), "пароль выслан на указанный вами при регистрации номер телефона", Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            Toast.makeText(getApplicationContext(), "Не получилось отправить пароль", Toast.LENGTH_SHORT).show();
                        }
                    }

                }

                @Override
                public void onFailure(Call<Boolean> call, Throwable t) {
                    // Network failures close the screen without a message.
                    finish();
                }
            });
        }else{
            Toast.makeText(getApplicationContext(), "Введите номер дистрибьютора", Toast.LENGTH_SHORT).show();
        }
    }
}
