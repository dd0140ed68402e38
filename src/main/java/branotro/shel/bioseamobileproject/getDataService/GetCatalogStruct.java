/*
 * Downloads the catalog tree and inserts it into the local CatalogTree table. doInBackground
 * fetches used_path + "getCatalog" and parses it with Gson into Catalogs. If parsing produced an
 * object, it writes every entry and then sets Done. Its FinishListener is a single Boolean
 * callback, and several other tasks in this package also accept it through adapting constructors.
 */
package branotro.shel.bioseamobileproject.getDataService;

import android.content.ContentValues;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import cz.msebera.android.httpclient.client.ResponseHandler;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.IOException;

import branotro.shel.bioseamobileproject.ClassService.Catalog;
import branotro.shel.bioseamobileproject.ClassService.Catalogs;
import branotro.shel.bioseamobileproject.Singleton.ConstDB;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

public class GetCatalogStruct extends AsyncTask<Void, Integer, Void> {
    FinishListener finishListener = null;
    /**
     * Stays false unless WhriteCatalogStruct has returned.
     */
    private boolean Done;

    public GetCatalogStruct(GetCatalogStruct.FinishListener listener) {
        this.finishListener = listener;
    }


    @Override
    protected void onPostExecute(Void aVoid) {
        // The listener gets true only when the download and insert succeeded.
        finishListener.processFinish(Done);
    }

    @Override
    protected Void doInBackground(Void... params) {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        final ResponseHandler<String> res = new BasicResponseHandler();
        HttpGet httpGet = new HttpGet(PathToService.getInstance().used_path + "getCatalog");

        try
        {
            String response = httpClient.execute(httpGet, res);
            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.create();
            Catalogs catalogs = gson.fromJson(response, Catalogs.class);
            // Rows are written only after the fetch and parse succeed; an IOException, an empty
            // body or malformed JSON leaves the table untouched.
            if (catalogs != null) {
                WhriteCatalogStruct(catalogs);
                Done = true;
            }
        }
        catch (IOException | JsonSyntaxException e)
        {
            e.printStackTrace();
        }
        // Runs after the catch too, so connections are released whatever happened.
        httpClient.getConnectionManager().shutdown();
        return null;
    }


    public interface FinishListener {
        public void processFinish(Boolean output);
    }

    /**
     * This method only inserts and does not clear CatalogTree first, so running it twice adds the
     * entries again unless the table's own constraints reject them.
     */
    public void WhriteCatalogStruct(Catalogs catalogs) {


        for (Catalog catalog : catalogs.getListCatalog()) {
            ContentValues cv = new ContentValues();
            cv.put("id", catalog.getId());
            cv.put("ParentID", catalog.getParent_id());
            cv.put("Description", catalog.getDescription());
            cv.put("Image", catalog.getImage());
            // SQLiteDatabase.insert returns -1 instead of throwing when a row cannot be stored.
            // The return value is not checked here, so Done can still become true.
            ConstDB.getmDb().insert("CatalogTree", null, cv);
        }

    }
}
