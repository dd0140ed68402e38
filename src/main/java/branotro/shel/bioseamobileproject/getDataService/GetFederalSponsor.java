/*
 * Fetches a FederalsReg object from the getFederalSponsor endpoint in the background and delivers
 * it to a listener on the UI thread. It uses the same result type as GetFederal but a different
 * endpoint. Gson maps the response body into the federals field, and onPostExecute reads that
 * field. The constructor taking a GetCatalogStruct listener adapts it to receive only the Boolean
 * flag.
 */
package branotro.shel.bioseamobileproject.getDataService;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.IOException;

import branotro.shel.bioseamobileproject.ClassService.FederalsReg;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

public class GetFederalSponsor extends AsyncTask<Void, Integer, FederalsReg> {

    public GetFederalSponsor(GetCatalogStruct.FinishListener finishListener) {
        // The FederalsReg argument is ignored by this lambda; only the flag is forwarded.
        this((result, answer) -> finishListener.processFinish(result));
    }

    public interface FinishListener {
        void processFinish(Boolean res, FederalsReg federals);
    }

    /**
     * Must be non-null when the task finishes, since onPostExecute calls it directly.
     */
    FinishListener finishListener = null;

    public GetFederalSponsor(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    protected void onPostExecute(FederalsReg result) {
        // res is always true; after an IOException federals is null, so the listener must null-check
        // it.
        finishListener.processFinish(true, federals);
        return;
    }

    private FederalsReg federals;

    @Override
    protected FederalsReg doInBackground(Void... params) {

        DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
        BasicResponseHandler basicResponseHandler = new BasicResponseHandler();
        HttpGet httpGet = new HttpGet(PathToService.getInstance().used_path +
                "getFederalSponsor");

        String jsonString = null;

        try {
            // HttpResponseException for a non-2xx status is an IOException, so a server error
            // leaves federals null rather than ending the task abnormally.
            jsonString = defaultHttpClient.execute( httpGet, basicResponseHandler);

            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd")
                    .create();
            federals = gson.fromJson(jsonString, FederalsReg.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Same object as the field federals, which is what onPostExecute hands to the listener.
        return federals;
    }
}
