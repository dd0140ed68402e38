/*
 * Fetches bureau data for one ID from the getDBureau endpoint in the background and delivers the
 * parsed Bureaus object to a listener on the UI thread. The constructor's ID is appended to the
 * URL as the last path segment. The response body is read as a string and mapped by Gson into the
 * bureaus field, which onPostExecute forwards.
 */
package branotro.shel.bioseamobileproject.getDataService;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.IOException;

import branotro.shel.bioseamobileproject.ClassService.Bureaus;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

public class GetDBureau extends AsyncTask<Void, Integer, Bureaus> {

    public interface FinishListener {
        void processFinish(Boolean res, Bureaus bureaus);
    }

    /**
     * Appended verbatim after "getDBureau/" with no URL encoding; a null ID puts the text "null"
     * into the path.
     */
    private String ID;

    FinishListener finishListener = null;

    public GetDBureau(FinishListener finishListener,String ID) {
        this.finishListener = finishListener;
        this.ID = ID;
    }

    @Override
    protected void onPostExecute(Bureaus result) {
        // Always reports true; if the request failed, bureaus is null and the listener must handle
        // that.
        finishListener.processFinish(true, bureaus);
        return;
    }

    private Bureaus bureaus;

    @Override
    protected Bureaus doInBackground(Void... params) {

        DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
        BasicResponseHandler basicResponseHandler = new BasicResponseHandler();
        HttpGet httpGet = new HttpGet(PathToService.getInstance().used_path +
                "getDBureau/" + ID );

        String jsonString = null;

        try {
            // A reply with status 300 or above makes BasicResponseHandler throw
            // HttpResponseException, which the IOException catch handles, so bureaus stays null.
            jsonString = defaultHttpClient.execute( httpGet, basicResponseHandler);

            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd")
                    .create();
            // The result is kept in the field because onPostExecute reads bureaus rather than its
            // own parameter.
            bureaus = gson.fromJson(jsonString, Bureaus.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bureaus;
    }
}
