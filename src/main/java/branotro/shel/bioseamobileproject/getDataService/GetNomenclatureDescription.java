/*
 * Downloads product descriptions from the getDescriptions endpoint and adds one row per entry to
 * the local Descriptions table, keyed by Article. doInBackground parses the body with a plain Gson
 * into a Descriptions object. Only when that object is non-null does WhriteNomenclatureDescription
 * run and Done become true. onPostExecute then reports Done to the listener on the UI thread.
 * Existing rows are not removed, so repeated runs add further rows unless the table's constraints
 * prevent it.
 */
package branotro.shel.bioseamobileproject.getDataService;

import android.content.ContentValues;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.IOException;

import branotro.shel.bioseamobileproject.ClassService.Descriptio;
import branotro.shel.bioseamobileproject.ClassService.Descriptions;
import branotro.shel.bioseamobileproject.Singleton.ConstDB;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

public class GetNomenclatureDescription extends AsyncTask<Void, Integer, Void> {

    public interface FinishListener {
        void processFinish(Boolean res);
    }

    FinishListener finishListener = null;
    /**
     * Set only after the insert loop returns, so it stays false on network, HTTP or JSON errors.
     */
    private boolean Done;

    public GetNomenclatureDescription(FinishListener finishListener) {
        this.finishListener = finishListener;
    }
    @Override
    protected Void doInBackground(Void... params) {

        DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
        BasicResponseHandler basicResponseHandler = new BasicResponseHandler();
        HttpGet uriCatalog = new HttpGet(PathToService.getInstance().used_path +
                "getDescriptions");

        String jsonStringCatalog = null;

        try {
            jsonStringCatalog = defaultHttpClient.execute( uriCatalog, basicResponseHandler);

            Gson gson = new GsonBuilder()
                    .create();
            // Gson returns null for an empty body, which skips the write below.
            Descriptions descriptions = gson.fromJson(jsonStringCatalog, Descriptions.class);

            if (descriptions != null) {
                WhriteNomenclatureDescription(descriptions);
                Done = true;
            }
        } catch (IOException | JsonSyntaxException e) {
            // Both network failures and malformed JSON end here, and the listener still gets
            // called with false.
            e.printStackTrace();
        }


        return null;
    }

    @Override
    protected void onPostExecute(Void d) {
        // Reports false if the request failed and no rows were added.
        finishListener.processFinish(Done);
        return;
    }

    /**
     * Inserts each entry separately without a transaction; SQLiteDatabase.insert returns -1 for a
     * rejected row and the loop carries on.
     */
    public void WhriteNomenclatureDescription(Descriptions descriptions) {

        for (Descriptio description : descriptions.getList()) {
            ContentValues values;
            values = new ContentValues();
            values.put("Article",description.getArticle());
            // Description, Application and Composition are stored as the getters return them, so a
            // null value becomes a SQL NULL in that column.
            values.put("Description",description.getDescription());
            values.put("Application",description.getApplication());
            values.put("Composition",description.getComposition());

            ConstDB.getmDb().insert("Descriptions", null, values);
        }
    }

}
