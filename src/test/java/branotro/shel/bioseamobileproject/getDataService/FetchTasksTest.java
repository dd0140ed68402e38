/*
 * Runs the app's AsyncTask fetch classes against the replacement service and collects what reaches
 * their listeners. Two-argument listeners get the parsed answer. One-argument listeners get a
 * success flag, which is false for an unserved address or an answer of the wrong shape. Host.until
 * idles the main looper so the tasks' results are delivered.
 */
package branotro.shel.bioseamobileproject.getDataService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import branotro.shel.bioseamobileproject.ClassService.Countrys;
import branotro.shel.bioseamobileproject.ClassService.Newss;
import branotro.shel.bioseamobileproject.Host;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FetchTasksTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void countriesAndNewsReachTheirListeners() {
        List<Countrys> countries = new ArrayList<>();
        List<Newss> news = new ArrayList<>();
        // The results are only appended by the listeners. The waits below end on list sizes, since
        // the tasks finish in no fixed order.
        new GetCountry((res, answer) -> countries.add(answer)).execute();
        new GetNews((res, answer) -> news.add(answer)).execute();
        Host.until("both answers", () -> countries.size() == 1 && news.size() == 1);
        // Index 1 is the second country in the service's list of four.
        assertEquals("Казахстан", countries.get(0).getList().get(1).getName());
        assertEquals(4, countries.get(0).getList().size());
        assertEquals("Открыто бюро в Алматы", news.get(0).getList().get(1).getTitle());
    }

    @Test
    public void tasksBuiltWithACatalogListenerTellIt() {
        List<Boolean> results = new ArrayList<>();
        new GetFederal(ok -> results.add(ok)).execute();
        new GetFederalSponsor(ok -> results.add(ok)).execute();
        new GetNews(ok -> results.add(ok)).execute();
        // Only the number of answers is checked: each task must call its listener exactly once,
        // whatever the value.
        Host.until("three answers", () -> results.size() == 3);
    }

    @Test
    public void failedDownloadsAreReportedAsFailures() {
        // Appending "none/" puts every request under a path the service does not serve.
        PathToService.getInstance().used_path = Host.service().baseUrl() + "none/";
        List<Boolean> results = new ArrayList<>();
        new GetCatalogStruct(results::add).execute();
        new GetDisrtibutor(results::add, Host.ANNA).execute();
        new GetNomenclature(results::add).execute();
        new GetNomenclatureDescription(results::add).execute();
        Host.until("four answers", () -> results.size() == 4);
        // All four are false, so the comparison does not depend on the order in which the tasks
        // finished.
        assertEquals(Arrays.asList(false, false, false, false), results);
    }

    @Test
    public void answersOfTheWrongShapeAreReportedAsFailures() {
        // CheckOpen's answer, true, where a catalogue or an action list is awaited.
        PathToService.getInstance().used_path = Host.service().baseUrl() + "CheckOpen/";
        List<Boolean> results = new ArrayList<>();
        new GetCatalogStruct(results::add).execute();
        new GetActionUpdate(results::add).execute();
        Host.until("two answers", () -> results.size() == 2);
        assertEquals(Arrays.asList(false, false), results);
    }
}
