/*
 * Fetches the bureau data for one ID and delivers it to a listener once the background request
 * ends. The GET goes to used_path + "getBureau/" + ID, so an ID of 42 requests getBureau/42. Gson
 * parses the JSON into Bureaus.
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

import branotro.shel.bioseamobileproject.ClassService.Bureaus;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

public class GetBureau extends AsyncTask<Void, Integer, Bureaus> {
    private Bureaus bureaus;
    /**
     * This ID is put into the path as it is, with no encoding.
     */
    private String ID;


    FinishListener finishListener = null;
    public GetBureau(GetBureau.FinishListener listener, String ID) {
        this.ID = ID;
        this.finishListener = listener;
    }


    @Override
    protected void onPostExecute(Bureaus result) {
        // Always reports true; bureaus is null when the request failed.
        finishListener.processFinish(true, bureaus);
    }

    @Override
    protected Bureaus doInBackground(Void... params) {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        final ResponseHandler<String> res = new BasicResponseHandler();
        HttpGet httpGet = new HttpGet(PathToService.getInstance().used_path + "getBureau/" + ID);
        try {
            String response = httpClient.execute(httpGet, res);
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setDateFormat("yyyy-MM-dd");
            Gson gson = gsonBuilder.create();
            bureaus = gson.fromJson(response, Bureaus.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bureaus;
    }

    public interface FinishListener {
        /**
         * The second argument carries the fetched Bureaus, whatever its parameter name suggests.
         */
        public void processFinish(Boolean output, Bureaus structSponsor);
    }
}
