/*
 * Downloads the country list from the getCountry endpoint on a background thread and gives the
 * parsed Countrys object to a listener on the UI thread. doInBackground appends the endpoint name
 * to PathToService's used_path and runs a GET whose body BasicResponseHandler returns as a string.
 * Gson then maps that string into the countries field, which onPostExecute passes on. The
 * constructor taking a GetCatalogStruct listener wraps it so that only the Boolean flag reaches
 * it.
 */
package branotro.shel.bioseamobileproject.getDataService;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.IOException;

import branotro.shel.bioseamobileproject.ClassService.Countrys;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

public class GetCountry extends AsyncTask<Void, Integer, Countrys> {

    /**
     * The lambda discards the Countrys argument and forwards only the flag, so a listener that
     * needs no country data can still drive this task.
     */
    public GetCountry(GetCatalogStruct.FinishListener finishListener) {
        this((result, answer) -> finishListener.processFinish(result));
    }

    public interface FinishListener {
        void processFinish(Boolean res, Countrys countries);
    }

    /**
     * Called from onPostExecute on the UI thread without a null check, so it has to be set by the
     * time the task finishes.
     */
    FinishListener finishListener = null;

    public GetCountry(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    protected void onPostExecute(Countrys result) {
        // res is always true; after an IOException countries is still null, so the listener has to
        // null-check the countries itself.
        finishListener.processFinish(true, countries);
        return;
    }

    private Countrys countries;

    @Override
    protected Countrys doInBackground(Void... params) {

        DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
        BasicResponseHandler basicResponseHandler = new BasicResponseHandler();
        // used_path is joined by plain concatenation, so it must end with a separator for
        // "getCountry" to become its own path segment.
        HttpGet httpGet = new HttpGet(PathToService.getInstance().used_path +
                "getCountry");

        String jsonString = null;

        try {
            // BasicResponseHandler returns the body for 2xx replies and throws
            // HttpResponseException, an IOException, for status 300 or above, so server errors
            // also end in the catch below.
            jsonString = defaultHttpClient.execute( httpGet, basicResponseHandler);

            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd")
                    .create();
            countries = gson.fromJson(jsonString, Countrys.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The returned value and the field countries are the same object; onPostExecute reads the
        // field, not its parameter.
        return countries;
    }
}
