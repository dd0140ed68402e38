/*
 * Refreshes the Action column of the local Nomenclature table from the server's action list.
 * doInBackground downloads used_path + "getActions" and parses it with Gson into Actionss. On
 * success it rewrites the column on the background thread and then sets Done. onPostExecute
 * reports Done to the listener on the main thread.
 */
package branotro.shel.bioseamobileproject.getDataService;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import cz.msebera.android.httpclient.client.ResponseHandler;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.IOException;

import branotro.shel.bioseamobileproject.ClassService.Action;
import branotro.shel.bioseamobileproject.ClassService.Actionss;
import branotro.shel.bioseamobileproject.Singleton.ConstDB;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

/**
 * Downloads the action list and writes it into the Nomenclature table. The listener is told true
 * afterwards only if that succeeded.
 */
public class GetActionUpdate extends AsyncTask<Void, Integer, Void> {
    FinishListener finishListener = null;
    /**
     * False by default and set only after WhriteCatalogNumeclature returns, so a failed request or
     * parse leaves it false.
     */
    private boolean Done;

    public GetActionUpdate(GetActionUpdate.FinishListener listener) {
        this.finishListener = listener;
    }
    @Override
    protected Void doInBackground(Void... params) {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        final ResponseHandler<String> res = new BasicResponseHandler();
        HttpGet httpGet = new HttpGet(PathToService.getInstance().used_path + "getActions");

        try
        {
            String response = httpClient.execute(httpGet, res);
            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.create();
            Actionss actionss = gson.fromJson(response, Actionss.class);
            // Table writes run only after the fetch and parse succeed. An IOException, an empty
            // body or malformed JSON skips them, so existing Action values stay.
            if (actionss != null) {
                WhriteCatalogNumeclature(actionss);
                Done = true;
            }
        }
        catch (IOException | JsonSyntaxException e)
        {
            e.printStackTrace();
        }
        // Reached after both success and a caught failure, so the client's connections are
        // released either way.
        httpClient.getConnectionManager().shutdown();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
            finishListener.processFinish(Done);
    }

    /**
     * Runs on the background thread and writes through the shared database held by ConstDB.
     */
    public void WhriteCatalogNumeclature(Actionss actionss) {
       // Every row is cleared first, so an article missing from the new list ends with an empty
       // Action instead of keeping its old value.
       ConstDB.getmDb().execSQL("Update Nomenclature SET [Action] = ''");
        for (Action item : actionss.getList()){
            // Values are bound as parameters, and a row matches only when its Article equals
            // item.getArticle(). If the list holds the same article twice, the later item's value
            // is the one that remains.
            ConstDB.getmDb().execSQL("Update Nomenclature SET [Action] = ? WHERE [Article] = ?", new Object[]{item.getAction(), item.getArticle()});
        }


    }

    public interface FinishListener {
        void processFinish(Boolean output);
    }
}
