/*
 * Reads and resets the app's local SQLite database. The constructor makes sure the database file
 * exists, then hands an open connection to ConstDB. Each other method builds its own
 * DatabaseHelper, copies the file in if it is missing, opens a separate connection, queries and
 * closes. Together they fetch the stored Guid, reload the saved basket into BasketData, test
 * catalog end dates against now, or empty the basket and catalog tables.
 */
package branotro.shel.bioseamobileproject.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import branotro.shel.bioseamobileproject.Class.BasketClass;
import branotro.shel.bioseamobileproject.Singleton.BasketData;
import branotro.shel.bioseamobileproject.Singleton.ConstDB;

public class CheckData {

    /**
     * The helper kept in ConstDB.mDBHelper and the connection given to ConstDB.setmDb stay open,
     * because nothing in this class closes them.
     */
    public CheckData(Context context){
        ConstDB.mDBHelper = new DatabaseHelper(context);
        // create_db must run before open, because open fails with SQLException when no file exists
        // yet at the helper's path.
        ConstDB.mDBHelper.create_db();
        try { ConstDB.setmDb(ConstDB.mDBHelper.open()); } catch (SQLException mSQLException) { throw mSQLException; }
    }

    public String CheckStatus(Context context){

        DatabaseHelper mDBHelper = new DatabaseHelper(context);
        mDBHelper.create_db();

        SQLiteDatabase mDb;
        try {
            mDb = mDBHelper.open();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        // Returned unchanged when the Guid table has no rows.
        String outputData = "00000000-0000-0000-0000-000000000000";

            Cursor cursor = mDb.rawQuery("SELECT Guid FROM Guid", null);
            if (cursor != null ) {
                // Only the first row is read; any further rows are ignored.
                if  (cursor.getCount()> 0) {
                    cursor.moveToFirst();

                    outputData = cursor.getString(0);

                    cursor.moveToNext();
                }}
            cursor.close();
            mDb.close();

        return outputData;
    }

    public void CheckBasket(Context context){
        DatabaseHelper mDBHelper = new DatabaseHelper(context);
        mDBHelper.create_db();

        SQLiteDatabase mDb;
        try {
            mDb = mDBHelper.open();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        // The saved basket replaces what BasketData holds, so a second start does not add it twice.
        BasketData.getInstance().getProducts().clear();
        // This is an inner join, so a Basket row whose NomenclatureID matches no Nomenclature
        // Article is skipped. Columns are read by position, so the select order must match the
        // getters below.
        Cursor cursor = mDb.rawQuery("SELECT Article, NomenclatureName, Count, DistributorPrice, BlackPrice, CatalogPrice, Scores, Сurrency, IsBAD FROM Basket JOIN Nomenclature on NomenclatureID = Article", null);
        if (cursor != null ) {
            if  (cursor.getCount()> 0) {

                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    BasketClass bc = new BasketClass();
                    bc.setArt(cursor.getInt(0));
                    bc.setName(cursor.getString(1));
                    bc.setCount(cursor.getInt(2));
                    bc.setDistributorPrice(cursor.getDouble(3));
                    bc.setBlackPrice(cursor.getDouble(4));
                    bc.setCatalogPrice(cursor.getDouble(5));
                    bc.setPoint(cursor.getDouble(6));
                    bc.setUnit(cursor.getString(7));
                    // IsBAD is stored as an integer: only 1 maps to true, and any other value maps
                    // to false.
                    if (cursor.getInt(8) == 1){
                        bc.setBad(true);
                    } else {bc.setBad(false);}
                    BasketData.BasketAdd(bc);
                    cursor.moveToNext();
                }}
        }
        cursor.close();
        mDb.close();
    }

    /**
     * Returns true if any CatalogData row has a null DataCatalogEnd or a date earlier than now.
     * With no rows it returns false.
     */
    public boolean CheckCatalog(Context context){
        boolean isNeedNewOne = false;

        DatabaseHelper mDBHelper = new DatabaseHelper(context);
        mDBHelper.create_db();

        SQLiteDatabase mDb;
        try {
            mDb = mDBHelper.open();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        Cursor cursor = mDb.rawQuery("SELECT DataCatalogEnd FROM CatalogData", null);

        if (cursor != null ) {
            if  (cursor.getCount()> 0) {

                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String someDate = cursor.getString(0);

                    // Dates are expected as yyyy-MM-dd, which parses to midnight at the start of
                    // that day in the default time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                    if (someDate != null ) {
                        try {
                            Date currentData;
                            currentData = new Date();

                            Date date = sdf.parse(someDate);

                            Integer cYear = new Date().getYear();
                            Integer cM = new Date().getMonth();
                            Integer cD = new Date().getDay();

                            Integer someYear = date.getYear();

                            Integer someM = date .getMonth();
                            Integer someD = date.getDay();

                            Calendar cal = Calendar.getInstance();
                            Calendar cal1 = Calendar.getInstance();
                            cal.set(someYear, someM, someD);

                            // Because the parsed date is midnight, any later moment on the end day
                            // itself already counts as past and sets the flag.
                            if(currentData.after(date)){
                                // Once set, the flag is never reset, so one expired or null row is
                                // enough.
                                isNeedNewOne = true;
                            }

                        } catch (ParseException e) {
                            // A value that cannot be parsed is only logged and leaves the flag
                            // unchanged.
                            e.printStackTrace();
                        }
                    } else {
                        isNeedNewOne = true;
                    }
                    cursor.moveToNext();
                }
            }
        }
        cursor.close();
        mDb.close();
        return isNeedNewOne;
    }

    /**
     * Deletes every row from Basket, Nomenclature and CatalogTree but keeps the tables. Guid and
     * CatalogData are left untouched, and BasketData in memory is not cleared here.
     */
    public void CleareDB(Context context){
        DatabaseHelper mDBHelper = new DatabaseHelper(context);
        mDBHelper.create_db();

        SQLiteDatabase mDb;
        try {
            mDb = mDBHelper.open();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        mDb.execSQL("DELETE FROM Basket");
        mDb.execSQL("DELETE FROM Nomenclature");
        mDb.execSQL("DELETE FROM CatalogTree");
        mDb.close();
    }
}
