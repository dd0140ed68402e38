/*
 * Fetches the account profile for one guid on a background thread and hands it to a listener on
 * the main thread. doInBackground first checks connectivity through StartActivity.hasConnection;
 * when the device is offline it posts a toast and makes no request. Otherwise it sends a GET to
 * used_path + "getAccountProfile/" + guid with short timeouts and parses the JSON with Gson.
 * onPostExecute then calls processFinish, and its profile argument is null when the device was
 * offline or the request failed.
 */
package branotro.shel.bioseamobileproject.getDataService;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cz.msebera.android.httpclient.client.ResponseHandler;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.params.HttpConnectionParams;
import cz.msebera.android.httpclient.params.HttpParams;

import java.io.IOException;

import branotro.shel.bioseamobileproject.Activity.StartActivity;
import branotro.shel.bioseamobileproject.ClassService.AccountProfiles;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

public class GetAccountProfile extends AsyncTask<Void, Integer, AccountProfiles> {
    private AccountProfiles accountProfiles;
    /**
     * This value is appended to the request path without encoding; a null guid puts the literal
     * text null into the URL.
     */
    private String Guid;
    /**
     * Used both for the connectivity check and for the toast, which takes its application context.
     */
    private Context context;

    GetAccountProfile.FinishListener finishListener = null;
    public GetAccountProfile(GetAccountProfile.FinishListener listener, String guid, Context context) {
        this.finishListener = listener;
        this.Guid = guid;
        this.context = context;
    }

    /**
     * Runs on the main thread after doInBackground. The Boolean is always true, so callers must
     * test the profile for null to detect a failure.
     */
    @Override
    protected void onPostExecute(AccountProfiles result) {
        finishListener.processFinish(true, accountProfiles);
    }

    @Override
    protected AccountProfiles doInBackground(Void... params) {

        if (StartActivity.hasConnection(context)) {

            DefaultHttpClient httpClient = new DefaultHttpClient();
            final HttpParams httpParams = httpClient.getParams();
            final ResponseHandler<String> res = new BasicResponseHandler();

            // Allows at most 3 s to open the connection and 10 s of socket inactivity while
            // reading, so an unreachable server ends in the catch instead of blocking the task.
            final int timeoutConnection = 3000;
            HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
            final int timeoutSocket = 10000;
            HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);


            HttpGet httpGet = new HttpGet(PathToService.getInstance().used_path + "getAccountProfile/" + Guid);


            try {
                // BasicResponseHandler throws HttpResponseException, an IOException, for status
                // 300 or above, so such replies land in the catch and leave accountProfiles null.
                String response = httpClient.execute(httpGet, res);
                GsonBuilder gsonBuilder = new GsonBuilder();
                // Any Date fields in the JSON are parsed with the pattern yyyy-MM-dd.
                gsonBuilder.setDateFormat("yyyy-MM-dd");
                Gson gson = gsonBuilder.create();
                accountProfiles = gson.fromJson(response, AccountProfiles.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs after the catch as well, so the client's connections are released after both
            // success and IOException.
            httpClient.getConnectionManager().shutdown();


        } else {
            // A toast can only be shown from the main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context.getApplicationContext(), "Нет подключения к интернету", Toast.LENGTH_SHORT).show();
                }
            });
        }
        return accountProfiles;
    }

    public interface FinishListener {
        public void processFinish(Boolean output, AccountProfiles accountProfiles);
    }
}
