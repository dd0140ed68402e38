/*
 * Shows the account refill page inside a WebView. onCreate sets up a toolbar whose back icon
 * closes the screen. It then calls getNumber to read the distributor number from the local
 * database, and loads the refill page with that number as the userid query parameter. getNumber
 * has to run before loadUrl, because loadUrl reads the Number field that getNumber fills. The
 * hardware back button steps back through the WebView history before it leaves the screen.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import branotro.shel.bioseamobileproject.Adapter.WebViewClientBiosea;
import branotro.shel.bioseamobileproject.Database.DatabaseHelper;
import branotro.shel.bioseamobileproject.R;

public class AccountReplenishmentActivity extends AppCompatActivity {
    /**
     * Stays empty if the Distributors table has no rows, and then the URL ends in "userid=" with
     * no value.
     */
    private String Number = "";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_replenishment);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Пополнение счета");
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));

        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_keyboard_backspace_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        getNumber();
        webView = findViewById(R.id.WebView);
        // JavaScript is switched on for the loaded page, and navigation is handled by
        // WebViewClientBiosea.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClientBiosea());
        webView.loadUrl("https://cabinet.example/section/refill?userid=" + Number);
    }

    public void getNumber() {
        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        myDbHelper.create_db();
        SQLiteDatabase mDb;
        try {
            mDb = myDbHelper.open();

        } catch (SQLException mSQLException) {
            // The exception is rethrown unchanged, so a failure to open the database ends onCreate
            // with that exception.
            throw mSQLException;
        }
        Cursor Query = mDb.rawQuery("SELECT Number FROM Distributors", null);
        if (Query != null)
            if (Query.getCount() > 0) {
                Query.moveToFirst();
                // Only the first row's Number is kept, even if the table holds several rows.
                Number = Query.getString(0);
                Query.moveToNext();
            }
        Query.close();
        mDb.close();
    }

    @Override
    public void onBackPressed() {
        // Each back press first goes back one page in the WebView, and closes the activity only
        // when there is no page history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
