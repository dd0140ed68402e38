/*
 * Downloads one region record from the "getRegion/" endpoint of the configured service, keyed by
 * the id given to the constructor, and hands it to a listener. doInBackground stores the
 * Gson-parsed result in the regions field, which onPostExecute reads on the main thread. No
 * connectivity check is made first, so being offline shows up as a caught IOException.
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

import branotro.shel.bioseamobileproject.ClassService.Regions;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

public class GetRegion extends AsyncTask<Void, Integer, Regions> {

    FinishListener finishListener = null;
    private String id;
    Regions regions;

    /**
     * Bridges to a GetCatalogStruct listener by forwarding only the Boolean flag, so such callers
     * never see the Regions object.
     */
    public GetRegion(GetCatalogStruct.FinishListener finishListener, String id) {
        this((result, answer) -> finishListener.processFinish(result), id);
    }

    public GetRegion(FinishListener finishListener, String id) {
        this.finishListener = finishListener;
        this.id = id;
    }

    public interface FinishListener {
        void processFinish(Boolean result, Regions regions);
    }

    @Override
    protected void onPostExecute(Regions result) {
        // Always reports true. A null regions is the only sign that the request or parsing failed.
        finishListener.processFinish(true, regions);
    }

    @Override
    protected Regions doInBackground(Void... voids) {
        DefaultHttpClient mHttpClient = new DefaultHttpClient();
        ResponseHandler<String> mResponseHandler = new BasicResponseHandler();
        // id is appended as is; characters that are illegal in a URI make the HttpGet constructor
        // throw IllegalArgumentException before any request is sent.
        HttpGet mGet = new HttpGet(PathToService.getInstance().used_path + "getRegion/"+id);

        try {
            // A non-2xx status or a network error throws IOException, which is caught below and
            // leaves regions null.
            String response = mHttpClient.execute(mGet, mResponseHandler);
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Date fields in the region JSON are read with a year-month-day pattern and no time
            // part.
            gsonBuilder.setDateFormat("yyyy-MM-dd");
            Gson Gson = gsonBuilder.create();
            regions = Gson.fromJson(response, Regions.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return regions;
    }

}
