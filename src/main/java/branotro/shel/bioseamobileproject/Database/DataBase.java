/*
 * Writes basket rows through the shared connection ConstDB.mDb, which must already hold an open
 * database when BasketAdd is called.
 */
package branotro.shel.bioseamobileproject.Database;

import branotro.shel.bioseamobileproject.Singleton.ConstDB;

public class DataBase {

    DataBase(){

    }

    public void BasketAdd(String NomenclatureID, int NomenclatureCount){
        // Values are bound as parameters, so the ID string is never spliced into the SQL text.
        ConstDB.mDb.execSQL("Insert into Basket (NomenclatureID, Count) VALUES (?, ?)", new Object[]{NomenclatureID, NomenclatureCount});
    }

    public void BasketReduce(String NomenclatureID){

    }

    public void CountAdd(String NomenclatureID){

    }

    public void CountReduce(String NomenclatureID){

    }

}
