/*
 * Fetches one order's item history from the service in the background, naming the order by the
 * number given to the constructor. doInBackground builds the URL from PathToService's used_path
 * plus "getOrderItemsHistory/" and the number, downloads the body and maps it with Gson into the
 * orderItems field. onPostExecute then hands that field to the listener on the main thread.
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

import branotro.shel.bioseamobileproject.ClassService.OrderItemsHistory;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

public class GetOrderItemHistory extends AsyncTask<Void, Integer, OrderItemsHistory> {

    FinishListener finishListener = null;
    private String Number;
    private OrderItemsHistory orderItems;

    /**
     * Adapts a GetCatalogStruct listener: the lambda passes on only the Boolean, which is always
     * true here, and drops the parsed items.
     */
    public GetOrderItemHistory(GetCatalogStruct.FinishListener finishListener, String number) {
        this((result, answer) -> finishListener.processFinish(result), number);
    }

    public GetOrderItemHistory(FinishListener finishListener, String number) {
        this.finishListener = finishListener;
        Number = number;
    }

    public interface FinishListener {
        void processFinish(Boolean result, OrderItemsHistory orderItems);
    }

    @Override
    protected void onPostExecute(OrderItemsHistory result) {
        // Always reports true. orderItems is null when the request or parsing failed.
        finishListener.processFinish(true, orderItems);
    }

    @Override
    protected OrderItemsHistory doInBackground(Void... voids) {
        DefaultHttpClient mHttpClient = new DefaultHttpClient();
        ResponseHandler<String> mResponseHandler = new BasicResponseHandler();
        HttpGet mGet = new HttpGet(PathToService.getInstance().used_path + "getOrderItemsHistory/" + Number);
        try {
            String response = mHttpClient.execute(mGet, mResponseHandler);
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Dates in this payload carry a time of day; the quoted 'T' is a literal separator
            // between the date and time parts.
            gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Gson Gson = gsonBuilder.create();
            // Gson returns null for an empty body, so an empty 2xx response also ends with
            // orderItems null.
            orderItems=Gson.fromJson(response, OrderItemsHistory.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return orderItems;
    }

}
