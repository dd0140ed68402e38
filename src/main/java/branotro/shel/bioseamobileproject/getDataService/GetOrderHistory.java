package branotro.shel.bioseamobileproject.getDataService;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cz.msebera.android.httpclient.client.ResponseHandler;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.IOException;

import branotro.shel.bioseamobileproject.Activity.StartActivity;
import branotro.shel.bioseamobileproject.ClassService.Orders;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

/**
 * Downloads a user's order history as Orders on a background thread and hands it to FinishListener
 * on the UI thread.
 */
public class GetOrderHistory extends AsyncTask<Void, Integer, Orders> {

    FinishListener finishListener = null;
    private String Guid;
    private Orders orders;
    private Context context;

    public GetOrderHistory(GetCatalogStruct.FinishListener finishListener, String guid) {
    }

    public GetOrderHistory(FinishListener finishListener, String guid, Context context) {
        this.finishListener = finishListener;
        Guid = guid;
        this.context=context;
    }

    /**
     * Callback for the result. The Boolean is always true, so callers must check orders for null to
     * detect failure.
     */
    public interface FinishListener {
        void processFinish(Boolean result, Orders orders);
    }

    @Override
    protected void onPostExecute(Orders result) {
        // Passes the field rather than result. Both hold the same object, and it stays null when
        // offline or when the request failed.
        finishListener.processFinish(true, orders);
    }

    @Override
    protected Orders doInBackground(Void... voids) {
        // Without a connection no request is made and orders is returned as still unset, so it is
        // null.
        if(StartActivity.hasConnection(context)) {
            DefaultHttpClient mHttpClient = new DefaultHttpClient();
            ResponseHandler<String> mResponseHandler = new BasicResponseHandler();
            HttpGet mGet = new HttpGet(PathToService.getInstance().used_path + "getOrderHistory/" + Guid);
            try {
                // BasicResponseHandler throws HttpResponseException, an IOException, for status
                // codes of 300 or more. It lands in the catch below and leaves orders null.
                String response = mHttpClient.execute(mGet, mResponseHandler);
                GsonBuilder gsonBuilder = new GsonBuilder();
                // Dates in this response are parsed as date-only values, such as 2020-03-15.
                gsonBuilder.setDateFormat("yyyy-MM-dd");
                Gson Gson = gsonBuilder.create();
                orders = Gson.fromJson(response, Orders.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return orders;
        }
        else
            return orders;
    }

}
