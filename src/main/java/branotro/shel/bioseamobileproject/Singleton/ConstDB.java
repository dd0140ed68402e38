/*
 * Shares one DatabaseHelper and one open SQLiteDatabase through static fields. Both instance and
 * static accessors read and write these same statics, and both stay null until something sets
 * them.
 */
package branotro.shel.bioseamobileproject.Singleton;

import android.database.sqlite.SQLiteDatabase;

import branotro.shel.bioseamobileproject.Database.DatabaseHelper;

public class ConstDB {

    private static final ConstDB ourInstance = new ConstDB();

    public static DatabaseHelper mDBHelper;
    public static SQLiteDatabase mDb;

    static ConstDB getInstance() {return ourInstance;}

    public static SQLiteDatabase getmDb() {return mDb;}

    public static void setmDb(SQLiteDatabase mDb) {ConstDB.mDb = mDb;}

    public DatabaseHelper getmDBHelper() {return mDBHelper;}

    public void setmDBHelper(DatabaseHelper mDBHelper) {ConstDB.mDBHelper = mDBHelper;}

    private ConstDB() {

    }
}
