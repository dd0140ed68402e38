/*
 * Opens the PickPoint screen with a back-arrow toolbar that closes it, returning to the previous
 * screen; onCreate does nothing else.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import branotro.shel.bioseamobileproject.R;

/**
 * PickPoint delivery screen: only its toolbar; nothing in the app fills it.
 */
public class PickPointActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_point);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("PickPoint");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_keyboard_backspace_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
