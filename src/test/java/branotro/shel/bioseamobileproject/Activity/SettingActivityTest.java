/*
 * Starts the app as a guest, waits for the home screen, opens the settings screen from the drawer
 * and checks its radio group of service addresses. Nothing is checked at first, and clicking a
 * button sets PathToService's used_path to the matching address. Host.reset before the test gives
 * a fresh replacement service and a guest with an empty basket.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import branotro.shel.bioseamobileproject.Host;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

import static org.junit.Assert.assertEquals;

/** Only switches used_path and puts it back at once: nothing may be sent to those two addresses. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void settingsChooseTheTestOrTheMainAddress() {
        MainActivity main = Host.start(MainActivity.class);
        RecyclerView products = main.findViewById(R.id.Recycler);
        // The settings screen is opened only once the home list has rows, so the start has
        // finished talking to the service before used_path is switched.
        Host.until("the home screen loaded", () -> products.getChildCount() > 0);
        RadioGroup paths = Host.drawer(main, R.id.nav_setting, SettingActivity.class).findViewById(R.id.paths);
        PathToService path = PathToService.getInstance();
        // -1 is RadioGroup's id for no checked button, so neither address is preselected on
        // opening.
        assertEquals(-1, paths.getCheckedRadioButtonId());
        try {
            paths.findViewById(R.id.test).performClick();
            assertEquals(path.test_path, path.used_path);
            paths.findViewById(R.id.main).performClick();
            assertEquals(path.main_path, path.used_path);
        } finally {
            // Host.service() points used_path back at the replacement service. It sits in finally
            // so that a failed assertion cannot leave the app aimed at either real address.
            Host.service();
        }
    }
}
