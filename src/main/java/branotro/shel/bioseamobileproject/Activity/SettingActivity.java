/*
 * Lets the user switch the app between the main and test service addresses held in the
 * PathToService singleton. The radio group first reflects the current used_path, then writes the
 * choice back on each change. This screen writes the choice only to the singleton. Screens that
 * build Retrofit per request pick up the change on their next call.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

/**
 * Chooses which service address the app uses: the main or the test one.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Настройки");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_keyboard_backspace_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Declared final so the listener below can use it.
        final PathToService path = PathToService.getInstance();
        RadioGroup paths = findViewById(R.id.paths);
        // Neither button is checked when used_path is some other address.
        if (path.used_path.equals(path.main_path)) {
            paths.check(R.id.main);
        } else if (path.used_path.equals(path.test_path)) {
            paths.check(R.id.test);
        }
        // The listener is attached after the initial check, so setting the starting button does
        // not trigger it.
        paths.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the test button selects the main address.
                path.used_path = checkedId == R.id.test ? path.test_path : path.main_path;
            }
        });
    }
}
