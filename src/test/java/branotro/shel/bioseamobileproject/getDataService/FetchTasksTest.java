package branotro.shel.bioseamobileproject.getDataService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import branotro.shel.bioseamobileproject.ClassService.Countrys;
import branotro.shel.bioseamobileproject.ClassService.Newss;
import branotro.shel.bioseamobileproject.Host;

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
        new GetCountry((res, answer) -> countries.add(answer)).execute();
        new GetNews((res, answer) -> news.add(answer)).execute();
        Host.until("both answers", () -> countries.size() == 1 && news.size() == 1);
        assertEquals("Казахстан", countries.get(0).getList().get(1).getName());
        assertEquals(4, countries.get(0).getList().size());
        assertEquals("Открыто бюро в Алматы", news.get(0).getList().get(1).getTitle());
    }
}
