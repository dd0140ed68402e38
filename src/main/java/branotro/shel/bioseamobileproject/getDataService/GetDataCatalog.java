/*
 * Downloads the catalog date from the getDataCatalog endpoint and records it in the local
 * CatalogData table, together with the date the check ran. doInBackground calls WhriteDate, which
 * replaces the table's contents with one row, only when Gson produced a DataCatalog. Done is set
 * after that write, and onPostExecute reports it on the UI thread. Database access goes through
 * the shared ConstDB handle from the background thread.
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import branotro.shel.bioseamobileproject.ClassService.DataCatalog;
import branotro.shel.bioseamobileproject.Singleton.ConstDB;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

public class GetDataCatalog extends AsyncTask<Void, Integer, Void> {

    public GetDataCatalog(GetCatalogStruct.FinishListener finishListener) {
        // The cast makes the call resolve to the constructor taking this class's FinishListener,
        // built from the given listener's processFinish.
        this((FinishListener) finishListener::processFinish);
    }

    public interface FinishListener {
        void processFinish(Boolean res);
    }

    FinishListener finishListener = null;
    /**
     * Stays false unless the body parsed to a non-null DataCatalog and WhriteDate returned
     * normally.
     */
    private boolean Done;

    public GetDataCatalog(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    protected void onPostExecute(Void d) {
        // Reports false on a failed request; WhriteDate is then never reached, so CatalogData
        // keeps its previous row.
        finishListener.processFinish(Done);
        return;
    }

    @Override
    protected Void doInBackground(Void... params) {

        DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
        BasicResponseHandler basicResponseHandler = new BasicResponseHandler();
        HttpGet uriCatalog = new HttpGet(PathToService.getInstance().used_path +
                "getDataCatalog");

        String jsonStringCatalog = null;

        try {
            jsonStringCatalog = defaultHttpClient.execute( uriCatalog, basicResponseHandler);

            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd")
                    .create();
            DataCatalog dataCatalog = gson.fromJson(jsonStringCatalog, DataCatalog.class);
            // Gson returns null for an empty body, so an empty reply leaves Done false and
            // CatalogData as it was.
            if (dataCatalog != null) {
                WhriteDate(dataCatalog);
                Done = true;
            }
        } catch (IOException | JsonSyntaxException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Keeps CatalogData at one row: the delete clears it first, then a single insert stores the
     * server's catalog date beside the local check date.
     */
    public void WhriteDate(DataCatalog DC) {

        // Today's date is formatted as yyyy-MM-dd with Latin digits, whatever the device locale.
        String myDateStringServ = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(new Date());

        ConstDB.getmDb().execSQL("DELETE FROM CatalogData");
        ContentValues values;
        values = new ContentValues();
        // DataCatalogEnd holds whatever getDate returns from the server, while DataCheckUpdate is
        // always the device's own current date.
        values.put("DataCatalogEnd",DC.getDate());
        values.put("DataCheckUpdate",myDateStringServ);
        ConstDB.getmDb().insert("CatalogData", null, values);
    }
}
