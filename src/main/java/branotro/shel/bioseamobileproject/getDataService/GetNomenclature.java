/*
 * Downloads the full product list from getNomenclature and inserts one row per item into the local
 * Nomenclature table. doInBackground parses the body into Nomenclaturs with a Gson that has no
 * date format set. If that yields an object, WhriteCatalogNumeclature runs and Done becomes true,
 * and onPostExecute later reports Done on the UI thread. Rows are only added here, never deleted,
 * so rows already present for the same Article remain unless a table constraint rejects the new
 * ones.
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

import branotro.shel.bioseamobileproject.ClassService.Nomenclature;
import branotro.shel.bioseamobileproject.ClassService.Nomenclaturs;
import branotro.shel.bioseamobileproject.Singleton.ConstDB;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

public class GetNomenclature extends AsyncTask<Void, Integer, Void> {

    public interface FinishListener {
        void processFinish(Boolean res);
    }

    FinishListener finishListener = null;
    /**
     * False until the body has parsed to a non-null Nomenclaturs and the insert loop has returned.
     */
    private boolean Done;

    public GetNomenclature(FinishListener finishListener) {
        this.finishListener = finishListener;
    }
    @Override
    protected Void doInBackground(Void... params) {

        DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
        BasicResponseHandler basicResponseHandler = new BasicResponseHandler();
        HttpGet uriCatalog = new HttpGet(PathToService.getInstance().used_path +
                "getNomenclature");

        String jsonStringCatalog = null;

        try {
            jsonStringCatalog = defaultHttpClient.execute( uriCatalog, basicResponseHandler);

            // No setDateFormat here, so any Date fields in Nomenclature are read with Gson's
            // default date handling.
            Gson gson = new GsonBuilder()
                    .create();
            Nomenclaturs Nomen = gson.fromJson(jsonStringCatalog, Nomenclaturs.class);

            // An empty body parses to null, leaving Done false and the table unchanged.
            if (Nomen != null) {
                WhriteCatalogNumeclature(Nomen);
                Done = true;
            }
        } catch (IOException | JsonSyntaxException e) {
            // A malformed body lands here through JsonSyntaxException, so the task still finishes
            // and reports false.
            e.printStackTrace();
        }


        return null;
    }

    @Override
    protected void onPostExecute(Void d) {
        // Reports false if the request failed and no rows were inserted.
        finishListener.processFinish(Done);
        return;
    }

    /**
     * Each item is its own insert with no transaction, so a large list costs one database write
     * per item. A rejected insert returns -1 and the loop continues with the next item.
     */
    public void WhriteCatalogNumeclature(Nomenclaturs Nomen) {

        for (Nomenclature item : Nomen.getNomen()) {
            ContentValues values;
            values = new ContentValues();
            values.put("Article",item.getArticle());
            values.put("NomenclatureName",item.getName());
            values.put("DistributorPrice",item.getDistributorPrice());
            values.put("BlackPrice",item.getBlackPrice());
            values.put("CatalogPrice",item.getCatalogPrice());
            values.put("Scores",item.getScores());
            values.put("isNew",item.isNew());
            values.put("isSail",item.isSail());
            values.put("NotSaledInPresent",item.isNotSaledInPresent());
            values.put("CatalogID",item.getCatalogID());
            values.put("NameLinedID",item.getNameLinedID());
            values.put("ShowInLK",item.isShowInLK());
            values.put("Date",item.getDate());
            values.put("IsBAD",item.isBAD());
            values.put("Action",item.getAction());
            // Every row gets the same fixed currency text, whatever the item.
            values.put("Сurrency","Р");

            ConstDB.getmDb().insert("Nomenclature", null, values);
        }
    }

}
