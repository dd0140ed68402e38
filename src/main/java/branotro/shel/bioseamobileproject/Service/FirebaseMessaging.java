/*
 * Handles Firebase Cloud Messaging callbacks: a refreshed registration token is sent to the
 * backend, and incoming messages are only written to the log. SaveToken builds a Retrofit client
 * on the base URL held by PathToService. It reads the current token from FirebaseInstanceId, wraps
 * it in a Token and posts it through BioseaServise asynchronously. Nothing is done with the
 * server's answer.
 */
package branotro.shel.bioseamobileproject.Service;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import branotro.shel.bioseamobileproject.ClassService.Post.Token;
import branotro.shel.bioseamobileproject.Singleton.PathToService;
import branotro.shel.bioseamobileproject.getDataService.BioseaServise;

public class FirebaseMessaging extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        Log.e("newToken", "token refreshed");
        // The token argument is not passed on; SaveToken fetches the current token itself.
        SaveToken();
    }
    public void SaveToken()
    {
        // A new client is built on every call, so the base URL is read from used_path at that
        // moment.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        String reg_token = FirebaseInstanceId.getInstance().getToken();

        Token token = new Token(reg_token);

        BioseaServise bioseaServise = retrofit.create(BioseaServise.class);
        Call<Boolean> result = bioseaServise.SaveToken(token);

        // enqueue returns at once and runs the request off the calling thread; both callbacks are
        // empty, so the returned Boolean and any error are dropped.
        result.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {

            }
            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {

            }
        });
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("Constraints", "From: " + remoteMessage.getFrom());

        // The data payload is logged only when it has at least one key.
        if (remoteMessage.getData().size() > 0)
        {
            if (remoteMessage.getData().size() > 0) {
                Log.d("Constraints", "Message data payload: " + remoteMessage.getData());

            }
        }

        // Only messages that carry a notification part reach getBody; data-only messages skip this
        // block.
        if (remoteMessage.getNotification() != null) {
            Log.d("Constraints", "Message Notification Body: " + remoteMessage.getNotification().getBody());

        }
    }
}
