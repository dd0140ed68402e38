/*
 * Requests the volume figures for a structure identified by GUID from "getStructureVolume/" and
 * delivers the parsed Volumes to a listener. The worker thread stores the result in the volumes
 * field and closes the HTTP client's connection manager. onPostExecute, on the main thread,
 * derives the success flag from whether that field is set.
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

import branotro.shel.bioseamobileproject.ClassService.Volumes;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

public class GetStructureVolumes extends AsyncTask<Void, Integer, Volumes> {

    FinishListener finishListener = null;
    private String Guid;
    Volumes volumes;

    /**
     * Wraps a GetCatalogStruct listener so it receives the success flag alone; false there means
     * volumes was null.
     */
    public GetStructureVolumes(GetCatalogStruct.FinishListener finishListener, String guid) {
        this((result, answer) -> finishListener.processFinish(result), guid);
    }

    public GetStructureVolumes(FinishListener finishListener, String guid) {
        this.finishListener = finishListener;
        Guid = guid;
    }

    public interface FinishListener {
        void processFinish(Boolean result, Volumes volumes);
    }

    @Override
    protected void onPostExecute(Volumes result) {
        // Reports false, with volumes null, when the download or parsing failed.
        finishListener.processFinish(volumes != null, volumes);
    }

    @Override
    protected Volumes doInBackground(Void... voids) {
        DefaultHttpClient mHttpClient = new DefaultHttpClient();
        ResponseHandler<String> mResponseHandler = new BasicResponseHandler();
        HttpGet mGet = new HttpGet(PathToService.getInstance().used_path + "getStructureVolume/"+Guid);

        try {
            String response = mHttpClient.execute(mGet, mResponseHandler);
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setDateFormat("yyyy-MM-dd");
            Gson Gson = gsonBuilder.create();
            // An empty response body makes fromJson return null, which onPostExecute then reports
            // as false.
            volumes = Gson.fromJson(response, Volumes.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs after the catch so the connection manager is shut down even when the request threw
        // IOException.
        mHttpClient.getConnectionManager().shutdown();
        return volumes;
    }

}
