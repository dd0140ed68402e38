/*
 * Fetches the list of action previews from used_path + "getActionPreview", a request with no
 * parameters, and parses it with Gson. It hands the result to a listener on the main thread. A
 * failed request is only logged, so the listener then receives null together with the constant
 * true.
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

import branotro.shel.bioseamobileproject.ClassService.ActionPreviews;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

public class GetActionPreview extends AsyncTask<Void, Integer, ActionPreviews> {
    /**
     * Package-private and filled by doInBackground. onPostExecute reads this field rather than its
     * result argument, which holds the same reference.
     */
    ActionPreviews actionPreviews;

    FinishListener finishListener = null;
    public GetActionPreview(GetCatalogStruct.FinishListener listener) {
        // Lets a plain Boolean listener run this task; the previews are discarded and that
        // listener always receives true.
        this((result, answer) -> listener.processFinish(result));
    }

    public GetActionPreview(FinishListener listener) {
        this.finishListener = listener;
    }

    @Override
    protected void onPostExecute(ActionPreviews result) {
        finishListener.processFinish(true, actionPreviews);
    }

    @Override
    protected ActionPreviews doInBackground(Void... params) {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        final ResponseHandler<String> res = new BasicResponseHandler();
        HttpGet httpGet = new HttpGet(PathToService.getInstance().used_path + "getActionPreview");
        try {
            String response = httpClient.execute(httpGet, res);
            GsonBuilder gsonBuilder = new GsonBuilder();
            // The pattern yyyy-MM-dd applies to any Date fields of ActionPreviews.
            gsonBuilder.setDateFormat("yyyy-MM-dd");
            Gson gson = gsonBuilder.create();
            actionPreviews = gson.fromJson(response, ActionPreviews.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return actionPreviews;
    }

    public interface FinishListener {
        public void processFinish(Boolean output, ActionPreviews actionPreviews);
    }
}
