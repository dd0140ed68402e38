/*
 * Checks a guid against the server by requesting used_path + "CheckEntrance/" + guid and parsing
 * the reply as a Boolean. It then passes the answer to a listener on the main thread.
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

import branotro.shel.bioseamobileproject.Singleton.PathToService;

public class GetCheckGuid extends AsyncTask<Void, Integer, Boolean> {
    /**
     * Starts as false, so a failed request reports false. An empty body instead makes Gson return
     * null here.
     */
    Boolean flagGuid = false;
    private String Guid;


    FinishListener finishListener = null;
    public GetCheckGuid(GetCatalogStruct.FinishListener listener, String guid) {
        // With this constructor the listener gets only the constant true from onPostExecute, never
        // the checked flag.
        this((result, answer) -> listener.processFinish(result), guid);
    }

    public GetCheckGuid(FinishListener listener, String guid) {
        this.finishListener = listener;
        this.Guid = guid;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // The first argument is always true; the result of the check travels in flagGuid.
        finishListener.processFinish(true, flagGuid);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        final ResponseHandler<String> res = new BasicResponseHandler();
        HttpGet httpGet = new HttpGet(PathToService.getInstance().used_path + "CheckEntrance/" + Guid);
        try {
            String response = httpClient.execute(httpGet, res);
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setDateFormat("yyyy-MM-dd");
            Gson gson = gsonBuilder.create();
            flagGuid = gson.fromJson(response, Boolean.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return flagGuid;
    }

    public interface FinishListener {
        public void processFinish(Boolean output, Boolean flagGuid);
    }
}
