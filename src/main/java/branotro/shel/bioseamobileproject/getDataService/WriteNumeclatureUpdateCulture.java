/*
 * Inserts the rows of a nomenclature package into a database handed in by the caller, tagging them
 * with the currency of a culture string such as "en-US". The currency symbol is derived once from
 * that culture and written into each row, and existing rows are not removed first. The listener
 * receives true after the loop finishes.
 */
package branotro.shel.bioseamobileproject.getDataService;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import java.util.Currency;
import java.util.Locale;

import branotro.shel.bioseamobileproject.ClassService.Nomenclature;
import branotro.shel.bioseamobileproject.ClassService.Nomenclaturs;

public class WriteNumeclatureUpdateCulture extends AsyncTask<Void, Integer, Void> {

    FinishListener finishListener = null;
    private Nomenclaturs catalog;
    private String Culture;
    private SQLiteDatabase mDb;

    /**
     * mDb must stay open and writable for the whole run, since the worker thread uses it until
     * doInBackground returns.
     */
    public WriteNumeclatureUpdateCulture(FinishListener finishListener, Nomenclaturs catalog, SQLiteDatabase mDb,String culture) {
        this.finishListener = finishListener;
        this.catalog=catalog;
        Culture=culture;
        this.mDb=mDb;
    }

    public interface FinishListener {
        void processFinish(boolean result);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishListener.processFinish(true);
    }

    @Override
    protected Void doInBackground(Void... voids) {

        ContentValues cv;
        // Culture must be a two-letter language, one separator character, then the country:
        // "en-US" gives "en" and "US", Locale en_US and currency USD. A string shorter than three
        // characters throws StringIndexOutOfBoundsException, and a country with no known currency
        // makes Currency.getInstance throw IllegalArgumentException.
        String sLanguage = Culture.substring(0,2);
        String sCountry = Culture.substring(3);

        Currency currency = Currency.getInstance(new Locale(sLanguage, sCountry));
        String sSimbol=Utils.getCurrencySymbol(currency.getCurrencyCode());

        for (Nomenclature nomen : catalog.getNomen()){
            cv = new ContentValues();
            cv.put("Article", nomen.getArticle());
            cv.put("NomenclatureName", nomen.getName());
            cv.put("DistributorPrice", nomen.getDistributorPrice());
            cv.put("BlackPrice", nomen.getBlackPrice());
            cv.put("CatalogPrice", nomen.getCatalogPrice());
            cv.put("Scores", nomen.getScores());
            cv.put("isNew", nomen.isNew());
            cv.put("isSail", nomen.isSail());
            cv.put("NotSaledInPresent", nomen.isNotSaledInPresent());
            cv.put("CatalogID", nomen.getCatalogID());
            cv.put("NameLinedID", nomen.getNameLinedID());
            cv.put("ShowInLK", nomen.isShowInLK());
            cv.put("Date", nomen.getDate());
            cv.put("IsBAD", nomen.isBAD());
            cv.put("Action", nomen.getAction());
            cv.put("\u0421urrency", sSimbol);

            mDb.insert("Nomenclature", null, cv);
        }

        return null;
    }

}
