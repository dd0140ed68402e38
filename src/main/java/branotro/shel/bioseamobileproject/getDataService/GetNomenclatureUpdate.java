/*
 * Fetches product changes for a given date from getNomenclatureUpdate/<Date> and merges them into
 * the local Nomenclature table. For each returned item, WhriteCatalogNumeclature deletes every row
 * with that Article and inserts the fresh values. Each updated article therefore ends with one
 * current row, and articles not in the reply stay as they were. After the request the HTTP
 * client's connection manager is shut down, and onPostExecute reports Done to the listener on the
 * UI thread.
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

public class GetNomenclatureUpdate extends AsyncTask<Void, Integer, Void> {

    public interface FinishListener {
        void processFinish(Boolean res);
    }

    FinishListener finishListener = null;
    /**
     * Appended unencoded as the last URL path segment; a null value puts the text "null" into the
     * path.
     */
    String Date;
    /**
     * True only when the reply parsed to a non-null Nomenclaturs and every item was processed.
     */
    private boolean Done;
    public GetNomenclatureUpdate(FinishListener finishListener,String Date) {
        this.finishListener = finishListener;
        this.Date = Date;
    }
    @Override
    protected Void doInBackground(Void... params) {

        DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
        BasicResponseHandler basicResponseHandler = new BasicResponseHandler();
        HttpGet uriCatalog = new HttpGet(PathToService.getInstance().used_path +
                "getNomenclatureUpdate/" + Date);

        String jsonStringCatalog = null;

        try {
            jsonStringCatalog = defaultHttpClient.execute( uriCatalog, basicResponseHandler);

            Gson gson = new GsonBuilder()
                    .create();
            Nomenclaturs Nomen = gson.fromJson(jsonStringCatalog, Nomenclaturs.class);

            if (Nomen != null) {
                WhriteCatalogNumeclature(Nomen);
                Done = true;
            }
        } catch (IOException | JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Placed after the try/catch, so connections are released both after success and after a
        // caught IOException or JsonSyntaxException.
        defaultHttpClient.getConnectionManager().shutdown();


        return null;
    }

    @Override
    protected void onPostExecute(Void d) {
        // Reports false if the request failed and the table was left untouched.
        finishListener.processFinish(Done);
        return;
    }

    /**
     * Works item by item, a delete followed by an insert, so the order in the reply decides which
     * values win if one article appears twice.
     */
    public void WhriteCatalogNumeclature(Nomenclaturs Nomen) {

        for (Nomenclature item : Nomen.getNomen()) {
            // Deleting by Article turns the insert into a replacement: if the table held two rows
            // for one article, both are removed and one new row is written. The article is passed
            // as a bound argument rather than spliced into the SQL.
            ConstDB.getmDb().execSQL("DELETE FROM Nomenclature where Article = ?", new Object[]{item.getArticle()});

            ContentValues values;
            values = new ContentValues();
            values.put("Article", item.getArticle());
            values.put("NomenclatureName", item.getName());
            values.put("DistributorPrice", item.getDistributorPrice());
            values.put("BlackPrice", item.getBlackPrice());
            values.put("CatalogPrice", item.getCatalogPrice());
            values.put("Scores", item.getScores());
            values.put("isNew", item.isNew());
            values.put("isSail", item.isSail());
            values.put("NotSaledInPresent", item.isNotSaledInPresent());
            values.put("CatalogID", item.getCatalogID());
            values.put("NameLinedID", item.getNameLinedID());
            values.put("ShowInLK", item.isShowInLK());
            values.put("Date", item.getDate());
            values.put("IsBAD", item.isBAD());
            values.put("Action", item.getAction());
            // Uses the same fixed currency text as GetNomenclature, so updated rows look like rows
            // written by the full download.
            values.put("Сurrency", "Р");

            ConstDB.getmDb().insert("Nomenclature", null, values);
        }
    }

}
