/*
 * Shows the activity_list_catalog layout and nothing more; it has no state, data loading or event
 * handling of its own.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import branotro.shel.bioseamobileproject.R;

public class ListCatalogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_catalog);
    }
}
