/*
 * Looks up sponsor registration data by id at the "getSponsorReg/" endpoint and reports it to a
 * listener. doInBackground performs the GET, parses the body with Gson into the Sponsor field,
 * then shuts down the client's connection manager whether or not the request succeeded.
 * onPostExecute turns that one field into both the success flag and the payload.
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

import branotro.shel.bioseamobileproject.ClassService.Sponsors;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

public class GetSponsore extends AsyncTask<Void, Integer, Sponsors> {

    FinishListener finishListener = null;
    private String Id;
    Sponsors Sponsor;

    /**
     * For GetCatalogStruct listeners the lambda forwards only the flag, which here is false on
     * failure, so those callers still learn whether the lookup worked.
     */
    public GetSponsore(GetCatalogStruct.FinishListener finishListener, String id) {
        this((result, answer) -> finishListener.processFinish(result), id);
    }

    public GetSponsore(FinishListener finishListener, String id) {
        this.finishListener = finishListener;
    Id=id;
    }

    public interface FinishListener {
        void processFinish(Boolean result, Sponsors Sponsor);
    }

    @Override
    protected void onPostExecute(Sponsors result) {
        // Reports false, with Sponsor null, if the request failed.
        finishListener.processFinish(Sponsor != null, Sponsor);
    }

    @Override
    protected Sponsors doInBackground(Void... voids) {
        DefaultHttpClient mHttpClient = new DefaultHttpClient();
        ResponseHandler<String> mResponseHandler = new BasicResponseHandler();
        HttpGet mGet = new HttpGet(PathToService.getInstance().used_path + "getSponsorReg/"+Id);

        try {
            String response = mHttpClient.execute(mGet, mResponseHandler);
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setDateFormat("yyyy-MM-dd");
            Gson Gson = gsonBuilder.create();
            Sponsor = Gson.fromJson(response, Sponsors.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Placed after the try so connections are released on both the success path and the
        // IOException path; the client is not used again afterwards.
        mHttpClient.getConnectionManager().shutdown();
        return Sponsor;
    }

}
