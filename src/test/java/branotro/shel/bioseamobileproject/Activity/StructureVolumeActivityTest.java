/*
 * Starts the app as distributor Anna, opens the business screen from the drawer and checks the
 * periods and volumes it lists. A volume the service leaves out is shown as a dash.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import branotro.shel.bioseamobileproject.Host;
import branotro.shel.bioseamobileproject.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StructureVolumeActivityTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void businessListsPeriodsAndVolumesAMissingOneAsADash() {
        MainActivity main = Host.startAs(Host.ANNA, MainActivity.class);
        RecyclerView list = Host.drawer(main, R.id.nav_Business, StructureVolumeActivity.class).findViewById(R.id.recycler);
        // Anna has two periods, so the list is awaited at exactly two rows. Host.texts then reads
        // each row's visible texts in order, with the period before its volumes.
        Host.until("the volumes", () -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("Май 2024", "Личный объём: 120.0\nСтруктурный объём: 850.0\nКомандный объём: 430.0",
                "Апрель 2024", "Личный объём: 95.0\nСтруктурный объём: 610.0\nКомандный объём: —"), Host.texts(list));
    }
}
