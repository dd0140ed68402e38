/*
 * Downloads the banner list from used_path + "getBanners" on a background thread, parses it with
 * Gson and hands it to a listener when the task ends.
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

import branotro.shel.bioseamobileproject.ClassService.Banners;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

public class GetBanners extends AsyncTask<Void, Integer, Banners> {
    private Banners banners;


    FinishListener finishListener = null;

    public GetBanners(GetBanners.FinishListener listener) {
        this.finishListener = listener;
    }

    @Override
    protected void onPostExecute(Banners result) {
        // The flag is always true, so a null banners value is the only sign that the request
        // failed or returned an empty body.
        finishListener.processFinish(true, banners);
    }

    @Override
    protected Banners doInBackground(Void... params) {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        final ResponseHandler<String> res = new BasicResponseHandler();
        HttpGet httpGet = new HttpGet(PathToService.getInstance().used_path + "getBanners");
        try {
            String response = httpClient.execute(httpGet, res);
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Any Date fields of Banners must be written as yyyy-MM-dd in the JSON.
            gsonBuilder.setDateFormat("yyyy-MM-dd");
            Gson gson = gsonBuilder.create();
            banners = gson.fromJson(response, Banners.class);
        } catch (IOException e) {
            // An IOException, including an error status turned into HttpResponseException, is only
            // logged and leaves banners null.
            e.printStackTrace();
        }
        return banners;
    }

    public interface FinishListener {
        public void processFinish(Boolean output, Banners listBanners);
    }
}
