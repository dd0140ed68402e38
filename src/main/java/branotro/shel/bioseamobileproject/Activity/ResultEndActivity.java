/*
 * Final screen that shows the string passed in the Number extra and lets the user go on to
 * MainActivity.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import branotro.shel.bioseamobileproject.R;

public class ResultEndActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_end);
        Intent intent = getIntent();
        TextView Number = (TextView) findViewById(R.id.Number);
        Number.setText(intent.getStringExtra("Number"));
    }

    /**
     * Starts MainActivity without finishing this screen, so back returns here.
     */
    public void Opens(View v){
        startActivity(new Intent(ResultEndActivity.this, MainActivity.class));
    }
}
