/*
 * Fetches bureau data for one guid from used_path + "getBureauForMaster/" + guid and parses the
 * JSON into BureausForMaster. It passes the result to a listener on the main thread. It follows
 * the same fetch-and-parse path as GetBureau: a failed request leaves the result null while the
 * flag stays true.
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

import branotro.shel.bioseamobileproject.ClassService.BureausForMaster;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

public class GetBureauForMaster extends AsyncTask<Void, Integer, BureausForMaster> {
    private BureausForMaster bureaus;
    private String Guid;


    GetBureauForMaster.FinishListener finishListener = null;
    public GetBureauForMaster(GetCatalogStruct.FinishListener listener, String Guid) {
        // Lets a GetCatalogStruct listener be used. The bureaus are dropped, and that listener
        // sees only the constant true.
        this((result, answer) -> listener.processFinish(result), Guid);
    }

    public GetBureauForMaster(GetBureauForMaster.FinishListener listener, String Guid) {
        this.finishListener = listener;
        this.Guid = Guid;
    }

    @Override
    protected void onPostExecute(BureausForMaster result) {
        // Reads the field, not the result argument; both refer to the same object set in
        // doInBackground.
        finishListener.processFinish(true, bureaus);
    }

    @Override
    protected BureausForMaster doInBackground(Void... params) {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        final ResponseHandler<String> res = new BasicResponseHandler();
        HttpGet httpGet = new HttpGet(PathToService.getInstance().used_path + "getBureauForMaster/" + Guid);
        try {
            String response = httpClient.execute(httpGet, res);
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setDateFormat("yyyy-MM-dd");
            Gson gson = gsonBuilder.create();
            // For an empty body Gson returns null, so bureaus stays null without any exception
            // being thrown.
            bureaus = gson.fromJson(response, BureausForMaster.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bureaus;
    }

    public interface FinishListener {
        public void processFinish(Boolean output, BureausForMaster listBureaus);
    }
}
