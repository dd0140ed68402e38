/*
 * Robolectric tests of the news screen, which is opened from MainActivity's drawer item nav_news.
 * The first test checks both listed items' title, date and short text. It then checks that the
 * Show button expands the first item to its full text and hides itself. The second test checks
 * that binding the rows again after an expansion brings the Show button back on both rows. Each
 * test waits until the RecyclerView holds two children before it touches a row.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import branotro.shel.bioseamobileproject.Host;
import branotro.shel.bioseamobileproject.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void newsAreListedAndShowAllGivesTheWholeText() {
        RecyclerView list = Host.drawer(Host.start(MainActivity.class), R.id.nav_news, NewsActivity.class).findViewById(R.id.recycler);
        // Without this wait, getChildAt below could return null, because a ViewGroup gives null
        // for an index past its attached children.
        Host.until("the news", () -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        TextView text = first.findViewById(R.id.NewsText);
        // subList(0, 2) compares only the row's first two texts, the title and then the date; the
        // body is checked on its own on the next line, trimmed.
        assertEquals(Arrays.asList("Новая линия ухода за лицом", "20.05.2024"), Host.texts(first).subList(0, 2));
        assertEquals("В каталоге появились кремы с морскими водорослями.", text.getText().toString().trim());
        assertEquals("Открыто бюро в Алматы", Host.texts(list.getChildAt(1)).get(0));

        // Show puts the full text, blank line included, into the same TextView. It hides itself
        // with INVISIBLE, not GONE, so the button still takes up its space.
        first.findViewById(R.id.Show).performClick();
        assertEquals("В каталоге появились кремы с морскими водорослями.\n\nДневной и ночной кремы уже доступны для заказа во всех бюро.",
                text.getText().toString().trim());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.Show).getVisibility());
    }

    @Test
    public void aRowBoundAgainAfterShowAllCanBeExpandedAgain() {
        RecyclerView list = Host.drawer(Host.start(MainActivity.class), R.id.nav_news, NewsActivity.class).findViewById(R.id.recycler);
        Host.until("the news", () -> list.getChildCount() == 2);
        list.getChildAt(0).findViewById(R.id.Show).performClick();
        // notifyDataSetChanged makes every row bind again; the wait ends once the RecyclerView has
        // no layout pending, that is, once that binding has run.
        list.getAdapter().notifyDataSetChanged();
        Host.until("the rows bound again", () -> !list.isLayoutRequested());
        for (int i = 0; i < 2; i++) {
            // Both rows must offer Show again, including the first, which was expanded before the
            // rebind.
            assertEquals(View.VISIBLE, Host.row(list, i).findViewById(R.id.Show).getVisibility());
        }
    }
}
