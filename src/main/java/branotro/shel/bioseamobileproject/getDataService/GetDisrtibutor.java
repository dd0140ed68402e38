/*
 * Downloads one distributor's profile, chosen by a Guid, from the getDistributoreData endpoint and
 * stores it as the only row of the local Distributors table. Gson reads dates in
 * yyyy-MM-dd'T'HH:mm:ss form. When a Disrtibutor object results, WhriteDisrtibutor clears the
 * table, copies two flags into the shared LoginSinleton instance and inserts the new row. Done is
 * set after that write, and onPostExecute passes it to the listener on the UI thread.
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

import branotro.shel.bioseamobileproject.ClassService.Disrtibutor;
import branotro.shel.bioseamobileproject.Singleton.ConstDB;
import branotro.shel.bioseamobileproject.Singleton.LoginSinleton;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

public class GetDisrtibutor extends AsyncTask<Void, Integer, Void> {

    public GetDisrtibutor(GetCatalogStruct.FinishListener finishListener) {
    }

    public interface FinishListener {
        void processFinish(Boolean res);
    }

    /**
     * Becomes the last path segment of the request URL, appended without encoding.
     */
    private String Guid;

    FinishListener finishListener = null;
    /**
     * True only when the reply parsed to a non-null distributor and WhriteDisrtibutor returned
     * normally.
     */
    private boolean Done;

    public GetDisrtibutor(FinishListener finishListener ,String Guid) {
        this.finishListener = finishListener;
        this.Guid = Guid;
    }

    @Override
    protected void onPostExecute(Void d) {
        // Reports false when the download failed and nothing was written.
        finishListener.processFinish(Done);
        return;
    }

    @Override
    protected Void doInBackground(Void... params) {

        DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
        BasicResponseHandler basicResponseHandler = new BasicResponseHandler();
        HttpGet httpGet = new HttpGet(PathToService.getInstance().used_path +
                "getDistributoreData/"+Guid);

        String jsonString = null;

        try {
            jsonString = defaultHttpClient.execute( httpGet, basicResponseHandler);

            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    .create();
            Disrtibutor Distr = gson.fromJson(jsonString, Disrtibutor.class);
            if (Distr != null) {
                WhriteDisrtibutor(Distr);
                Done = true;
            }
        } catch (IOException | JsonSyntaxException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Runs on the background thread and changes LoginSinleton.ourInstance as well as the database,
     * so code reading Activated or DefoltBureau can see the new values before onPostExecute fires.
     */
    public void WhriteDisrtibutor(Disrtibutor Distr) {
        // Clearing first keeps Distributors at a single row, the most recently downloaded
        // distributor.
        ConstDB.getmDb().execSQL("DELETE FROM Distributors");
        ContentValues values;
        LoginSinleton.ourInstance.Activated = Distr.getActivated();
        // The flag defaults to true and is cleared only when getDefaultBureau is exactly 0; a
        // value of 3, for example, leaves it true.
        LoginSinleton.ourInstance.DefoltBureau = true;
        if (Distr.getDefaultBureau() == 0)
            LoginSinleton.ourInstance.DefoltBureau = false;

        values = new ContentValues();
        values.put("Number", Distr.getNumber());
        values.put("FirstName", Distr.getFirstName());
        values.put("SecondName", Distr.getSecondName());
        values.put("LastName", Distr.getLastName());
        values.put("PIndex",Distr.getIndex());
        values.put("FederalDistrict",Distr.getFederalDistrict());
        values.put("Country",Distr.getCountry());
        values.put("Street",Distr.getStreet());
        values.put("City",Distr.getCity());
        // The gender flag is stored as integer 1 or 0. muster is then reset and reused the same
        // way for MasterOfBureau.
        int muster = 0;
                if(Distr.getGender())
                    muster = 1;
        values.put("Gender",muster);

        muster = 0;
        if(Distr.isMasterOfBureau())
            muster = 1;
        values.put("MasterOfBureau",muster);

        values.put("MobilePhone",Distr.getMobilePhone());

        values.put("BureauAddress",Distr.getBureauAddress());
        values.put("BDay",Distr.getBDay());
        values.put("Email",Distr.getEmail());
        // The raw number is stored here, whereas LoginSinleton keeps only whether it is nonzero.
        values.put("DefaultBureau",Distr.getDefaultBureau());
        values.put("CurrentStatus",Distr.getCurrentStatus());
        values.put("NameBureau",Distr.getNameBureau());
        values.put("ServicePercent",Distr.getServicePercent());
        values.put("TypeDefaultBureau",Distr.getTypeDefaultBureau());
        values.put("DefaultBureauPoint",Distr.getDefaultBureauPoint());

        ConstDB.getmDb().insert("Distributors", null, values);
    }

}
