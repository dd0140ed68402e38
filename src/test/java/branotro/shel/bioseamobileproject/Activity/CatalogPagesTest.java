/*
 * Opens the catalogue slider screen and the list catalogue screen, each with an empty Intent. The
 * slider test waits for slides to load and counts the indicator's dots. The list test checks only
 * that the screen stays open with its layout.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.content.Intent;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import branotro.shel.bioseamobileproject.Host;
import branotro.shel.bioseamobileproject.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The catalogue pages (CatalogScrollActivity) and ListCatalogActivity, both reached by an Intent. */
@RunWith(RobolectricTestRunner.class)
public class CatalogPagesTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void theSliderShowsOneSlidePerCataloguePage() {
        CatalogScrollActivity screen = Host.open(CatalogScrollActivity.class, new Intent());
        SliderLayout slider = screen.findViewById(R.id.slider);
        // Slides arrive after the screen opens, so the count is read only once the indicator has
        // children.
        Host.until("the slides", () -> slider.getPagerIndicator().getChildCount() > 0);
        // CatalogPages of the service's data.json; the indicator has one dot per slide.
        assertEquals(12, slider.getPagerIndicator().getChildCount());
    }

    @Test
    public void listCatalogShowsItsLayout() {
        ListCatalogActivity screen = Host.open(ListCatalogActivity.class, new Intent());
        assertFalse(screen.isFinishing());
        // The content frame holds exactly the one view set as the layout.
        assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
    }
}
