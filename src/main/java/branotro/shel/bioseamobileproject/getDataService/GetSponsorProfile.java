/*
 * Fetches a sponsor profile by GUID from the "getSponsorProfile/" endpoint and passes it to a
 * listener once the task finishes. The background step runs the GET with a BasicResponseHandler,
 * which returns the body as a string for 2xx replies and throws for others. It then parses that
 * body with Gson into the sponsorProfile field that onPostExecute reads.
 */
package branotro.shel.bioseamobileproject.getDataService;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cz.msebera.android.httpclient.client.ResponseHandler;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.IOException;

import branotro.shel.bioseamobileproject.ClassService.SponsorProfile;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

public class GetSponsorProfile extends AsyncTask<Void, Integer, SponsorProfile> {

    FinishListener finishListener = null;
    private String Guid;
    SponsorProfile sponsorProfile;

    /**
     * Lets a GetCatalogStruct listener drive this task; only the always-true flag reaches it, and
     * the profile is dropped.
     */
    public GetSponsorProfile(GetCatalogStruct.FinishListener finishListener, String guid) {
        this((result, answer) -> finishListener.processFinish(result), guid);
    }

    public GetSponsorProfile(FinishListener finishListener, String guid) {
        this.finishListener = finishListener;
        Guid = guid;
    }

    public interface FinishListener {
        void processFinish(Boolean result, SponsorProfile sponsorProfile);
    }

    @Override
    protected void onPostExecute(SponsorProfile result) {
        // Always reports true. sponsorProfile stays null when the request or JSON parsing failed.
        finishListener.processFinish(true, sponsorProfile);
    }

    @Override
    protected SponsorProfile doInBackground(Void... voids) {
        DefaultHttpClient mHttpClient = new DefaultHttpClient();
        ResponseHandler<String> mResponseHandler = new BasicResponseHandler();
        HttpGet mGet = new HttpGet(PathToService.getInstance().used_path + "getSponsorProfile/"+Guid);

        try {
            // execute blocks until the whole body has been read, which is why this call runs in
            // doInBackground and not on the main thread.
            String response = mHttpClient.execute(mGet, mResponseHandler);
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Date fields in the profile JSON are read with the year-month-day pattern.
            gsonBuilder.setDateFormat("yyyy-MM-dd");
            Gson Gson = gsonBuilder.create();
            sponsorProfile = Gson.fromJson(response, SponsorProfile.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sponsorProfile;
    }

}
