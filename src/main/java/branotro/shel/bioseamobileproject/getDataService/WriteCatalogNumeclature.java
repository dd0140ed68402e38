/*
 * Copies a downloaded catalog into the local database through ConstDB's shared handle on a
 * background thread. It first writes one Nomenclature row per item, each tagged with the symbol of
 * the ru-RU currency, then one Descriptions row per description entry. Rows are only added, never
 * deleted first. The listener is told true once both loops have run.
 */
package branotro.shel.bioseamobileproject.getDataService;

import android.content.ContentValues;
import android.os.AsyncTask;

import java.util.Currency;
import java.util.Locale;

import branotro.shel.bioseamobileproject.ClassService.Catalogs;
import branotro.shel.bioseamobileproject.ClassService.Descriptio;
import branotro.shel.bioseamobileproject.ClassService.Nomenclature;
import branotro.shel.bioseamobileproject.Singleton.ConstDB;

public class WriteCatalogNumeclature extends AsyncTask<Void, Integer, Void> {

    FinishListener finishListener = null;
    private Catalogs catalog;

    public WriteCatalogNumeclature(FinishListener finishListener, Catalogs catalog) {
        this.finishListener = finishListener;
        this.catalog=catalog;
    }

    public interface FinishListener {
        void processFinish(boolean result);
    }

    @Override
    protected void onPostExecute(Void result) {
        // Always true: SQLiteDatabase.insert returns -1 for a row it could not write instead of
        // throwing, and that value is not checked.
        finishListener.processFinish(true);
    }

    @Override
    protected Void doInBackground(Void... voids) {

        ContentValues cv;
        // Cuts "ru" and "RU" out of a fixed culture string, giving Locale ru_RU, whose currency is
        // RUB; the symbol is then looked up through Utils.
        String sLanguage = "ru-RU".substring(0,2);
        String sCountry = "ru-RU".substring(3);

        Currency currency = Currency.getInstance(new Locale(sLanguage, sCountry));
        String sSimbol=Utils.getCurrencySymbol(currency.getCurrencyCode());

        for (Nomenclature nomen : catalog.getListNomenclature()){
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

        // Description rows are written after all nomenclature rows and are tied to them only by
        // Article.
        for (Descriptio description : catalog.getListDescriptio()){
            cv = new ContentValues();
            cv.put("Article", description.getArticle());
            cv.put("Description", description.getDescription());
            cv.put("Application", description.getApplication());
            cv.put("Composition", description.getComposition());
            ConstDB.getmDb().insert("Descriptions", null, cv);
        }

        return null;
    }

}
