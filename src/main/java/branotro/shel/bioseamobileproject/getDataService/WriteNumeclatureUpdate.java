/*
 * Applies a nomenclature update package to the shared database from ConstDB, one article at a
 * time, in the background, and signals the listener with true when the loop ends. The currency
 * symbol is computed once before the loop and written into every row. Only the Nomenclature table
 * is touched; descriptions are left as they are.
 */
package branotro.shel.bioseamobileproject.getDataService;

import android.content.ContentValues;
import android.os.AsyncTask;

import java.util.Currency;
import java.util.Locale;

import branotro.shel.bioseamobileproject.ClassService.Nomenclature;
import branotro.shel.bioseamobileproject.ClassService.Nomenclaturs;
import branotro.shel.bioseamobileproject.Singleton.ConstDB;

/**
 * Replaces the nomenclature rows of an update package in the local Nomenclature table, with the
 * currency symbol fixed to the "ru-RU" culture.
 */
public class WriteNumeclatureUpdate extends AsyncTask<Void, Integer, Void> {

    FinishListener finishListener = null;
    private Nomenclaturs catalog;

    public WriteNumeclatureUpdate(FinishListener finishListener, Nomenclaturs catalog) {
        this.finishListener = finishListener;
        this.catalog=catalog;
    }

    public interface FinishListener {
        void processFinish(boolean result);
    }

    @Override
    protected void onPostExecute(Void result) {
        // The flag is constant: a row that fails to insert makes insert return -1 without
        // throwing, and the result is not inspected.
        finishListener.processFinish(true);
    }

    @Override
    protected Void doInBackground(Void... voids) {

        ContentValues cv;
        // substring(0,2) gives "ru" and substring(3) gives "RU", so Currency.getInstance returns
        // RUB, and its symbol is fetched through Utils.
        String sLanguage = "ru-RU".substring(0,2);
        String sCountry = "ru-RU".substring(3);

        Currency currency = Currency.getInstance(new Locale(sLanguage, sCountry));
        String sSimbol=Utils.getCurrencySymbol(currency.getCurrencyCode());

        // Each article's stored row is deleted before its new row is inserted, so the update
        // replaces it.
        for (Nomenclature nomen : catalog.getNomen()){
            // The article is bound as a parameter, not concatenated into the SQL. If the package
            // lists one article twice, the second pass deletes the row the first pass inserted, so
            // the last entry wins.
            ConstDB.getmDb().execSQL("DELETE FROM Nomenclature where Article = ?", new Object[]{nomen.getArticle()});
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

            ConstDB.getmDb().insert("Nomenclature", null, cv);
        }

        return null;
    }

}
