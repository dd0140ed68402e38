/*
 * Supplies the app's SQLite database by copying a prebuilt BioseaDB.db from the assets into the
 * app's files directory the first time, then opening that copy read-write. Callers construct it,
 * call create_db, then open. The SQLiteOpenHelper callbacks are empty.
 */
package branotro.shel.bioseamobileproject.Database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * This is static, so each new instance overwrites it with its own context's path and all
     * instances share one value.
     */
    private static String DB_PATH;
    private static String DB_NAME = "BioseaDB.db";
    /**
     * This version goes to SQLiteOpenHelper and does not affect the copied file that open uses.
     */
    private static final int SCHEMA = 2;
    private Context myContext;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, SCHEMA);
        this.myContext = context;
        DB_PATH = context.getFilesDir().getPath() + "/" + DB_NAME;
    }

    public void create_db(){
        InputStream myInput = null;
        OutputStream myOutput = null;
        try {
            File file = new File(DB_PATH);
            // An existing file is never recopied, so a newer asset reaches an installed app only
            // after the file is removed.
            if (!file.exists()) {
                this.getReadableDatabase();
                //получаем локальную бд как поток
                myInput = myContext.getAssets().open(DB_NAME);

                // Путь к БД
                String outFileName = DB_PATH;

                // Открываем пустую базу данных
                myOutput = new FileOutputStream(outFileName);

                // побайтово копируем данные
                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                while ((length = myInput.read(buffer))>0){
                    myOutput.write(buffer, 0, length);
                }

                myOutput.flush();
                myOutput.close();
                myInput.close();
            }
        }
        catch(IOException ex){
            Log.d("DatabaseHelper", ex.getMessage());
        }
    }

    public SQLiteDatabase open()throws SQLException {
        // Opens the file at DB_PATH without a create flag, so it throws SQLException if create_db
        // has not produced that file.
        return SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
