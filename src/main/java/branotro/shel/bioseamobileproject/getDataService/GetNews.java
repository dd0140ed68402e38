/*
 * Fetches a Newss object from the getNews endpoint on a background thread and hands it to a
 * listener on the UI thread. The request URL is used_path followed by "getNews". Gson parses the
 * body into the news field, which onPostExecute passes to the listener. A second constructor
 * adapts a GetCatalogStruct listener that only takes the flag.
 */
package branotro.shel.bioseamobileproject.getDataService;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.IOException;

import branotro.shel.bioseamobileproject.ClassService.Newss;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

public class GetNews extends AsyncTask<Void, Integer, Newss> {

    public GetNews(GetCatalogStruct.FinishListener finishListener) {
        // The lambda ignores the Newss argument and forwards only the Boolean.
        this((result, answer) -> finishListener.processFinish(result));
    }

    public interface FinishListener {
        void processFinish(Boolean res, Newss news);
    }

    FinishListener finishListener = null;

    public GetNews(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    protected void onPostExecute(Newss result) {
        // Always reports true; if the request failed, news is null and the listener must handle
        // that.
        finishListener.processFinish(true, news);
        return;
    }

    /**
     * Package-private, unlike the result fields of the sibling tasks, so other classes in this
     * package can read it directly.
     */
    Newss news;

    @Override
    protected Newss doInBackground(Void... params) {

        DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
        BasicResponseHandler basicResponseHandler = new BasicResponseHandler();
        HttpGet httpGet = new HttpGet(PathToService.getInstance().used_path +
                "getNews");

        String jsonString = null;

        try {
            // A status of 300 or above throws HttpResponseException, an IOException, and news
            // stays null.
            jsonString = defaultHttpClient.execute( httpGet, basicResponseHandler);

            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd")
                    .create();
            news = gson.fromJson(jsonString, Newss.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return news;
    }
}
