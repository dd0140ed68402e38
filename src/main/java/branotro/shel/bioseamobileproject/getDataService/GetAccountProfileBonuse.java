/*
 * Downloads the bonus variant of the account profile for one guid and passes it to a listener when
 * the task ends. The GET goes to used_path + "getAccountProfileBonuse/" + guid, and Gson parses
 * the body into AccountProfiles. Unlike GetAccountProfile, this task has no connectivity check and
 * sets no timeouts.
 */
package branotro.shel.bioseamobileproject.getDataService;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cz.msebera.android.httpclient.client.ResponseHandler;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.IOException;

import branotro.shel.bioseamobileproject.ClassService.AccountProfiles;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

public class GetAccountProfileBonuse extends AsyncTask<Void, Integer, AccountProfiles> {
    private AccountProfiles accountProfiles;
    private String Guid;


    FinishListener finishListener = null;
    /**
     * Adapts a plain Boolean listener. The profile is dropped, and because onPostExecute always
     * passes true, that listener always receives true.
     */
    public GetAccountProfileBonuse(GetCatalogStruct.FinishListener listener, String guid) {
        this((result, answer) -> listener.processFinish(result), guid);
    }

    public GetAccountProfileBonuse(FinishListener listener, String guid) {
        this.finishListener = listener;
        this.Guid = guid;
    }

    @Override
    protected void onPostExecute(AccountProfiles result) {
        // The flag is always true; accountProfiles stays null if the request failed or the body was empty.
        finishListener.processFinish(true, accountProfiles);
    }

    @Override
    protected AccountProfiles doInBackground(Void... params) {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        final ResponseHandler<String> res = new BasicResponseHandler();
        HttpGet httpGet = new HttpGet(PathToService.getInstance().used_path + "getAccountProfileBonuse/" + Guid);
        try {
            // Gson returns null for an empty body, so accountProfiles can also be null after a
            // request that succeeded.
            String response = httpClient.execute(httpGet, res);
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setDateFormat("yyyy-MM-dd");
            Gson gson = gsonBuilder.create();
            accountProfiles = gson.fromJson(response, AccountProfiles.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return accountProfiles;
    }

    public interface FinishListener {
        public void processFinish(Boolean output, AccountProfiles accountProfiles);
    }
}
