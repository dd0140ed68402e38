package branotro.shel.bioseamobileproject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import bioseaservice.ReplacementService;
import branotro.shel.bioseamobileproject.Activity.BasketActivity;
import branotro.shel.bioseamobileproject.Activity.LoginActivity;
import branotro.shel.bioseamobileproject.Activity.MainActivity;
import branotro.shel.bioseamobileproject.Activity.StartActivity;
import branotro.shel.bioseamobileproject.Database.DatabaseHelper;
import branotro.shel.bioseamobileproject.Singleton.BasketData;
import branotro.shel.bioseamobileproject.Singleton.DisributoreData;
import branotro.shel.bioseamobileproject.Singleton.LoginSinleton;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays Android's part for the tests and the start program: the replacement service on a loopback
 * port, the screens the app starts, and the main looper that Retrofit and AsyncTask post to; and
 * the user's: what the screens show, clicks, taps on list rows, buying, the drawer and logging in.
 */
public final class Host {
    /** Guids of the service's distributors 100001 (Anna, ru-RU) and 100002 (Dina, kk-KZ). */
    public static final String ANNA = "11111111-1111-4111-8111-111111111111";
    public static final String DINA = "22222222-2222-4222-8222-222222222222";
    private static ReplacementService service;

    private Host() {
    }

    /** The test's replacement service, with the app pointed at it again. */
    public static ReplacementService service() {
        PathToService.getInstance().used_path = service.baseUrl();
        return service;
    }

    /**
     * Forgets what a previous test left in the app's singletons, as a new process would: a guest
     * with an empty basket, pointed at a fresh replacement service (the previous one is stopped).
     */
    public static void reset() {
        DisributoreData.getInstance().Status = false;
        BasketData.getInstance().getProducts().clear();
        LoginSinleton.ourInstance.Guid = null;
        LoginSinleton.ourInstance.Id_distrebutors = null;
        if (service != null) {
            service.stop();
        }
        try {
            service = ReplacementService.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        service();
    }

    /** Idles the main looper until the condition holds; fails after 15 seconds. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Told of each screen the app opens, when set (the start program prints them). */
    public static Consumer<Activity> onScreen;

    /**
     * Opens each screen the app starts, in order, as Android would, until it starts one of the
     * given class, and returns that one shown.
     */
    public static <T extends Activity> T next(Class<T> screen) {
        final Activity[] found = new Activity[1];
        until(screen.getSimpleName() + " to be started", () -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() == null) {
                    continue;
                }
                try {
                    Class<? extends Activity> started = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    found[0] = Robolectric.buildActivity(started, intent).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                if (onScreen != null) {
                    onScreen.accept(found[0]);
                }
                if (screen.isInstance(found[0])) {
                    return true;
                }
            }
            return false;
        });
        return screen.cast(found[0]);
    }

    /** Creates and shows a screen as Android would for the given intent. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T shown = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        if (onScreen != null) {
            onScreen.accept(shown);
        }
        return shown;
    }

    /** Runs the app's start from StartActivity until it opens the given screen. */
    public static <T extends Activity> T start(Class<T> expected) {
        open(StartActivity.class, new Intent());
        return next(expected);
    }

    /** Leaves the Guid row that LoginActivity writes for a distributor, then starts the app. */
    public static <T extends Activity> T startAs(String guid, Class<T> expected) {
        sql("INSERT INTO Guid (Guid) VALUES (?)", guid);
        DisributoreData.getInstance().Status = true;
        return start(expected);
    }

    /** The app's local database, created as the app creates it. */
    private static SQLiteDatabase db() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.create_db();
        return helper.open();
    }

    /** Runs SQL on the app's local database, as an earlier run of the app would have left it. */
    public static void sql(String statement, Object... args) {
        SQLiteDatabase db = db();
        db.execSQL(statement, args);
        db.close();
    }

    /** Rows of a query on the app's local database, each as strings. */
    public static List<String[]> rows(String sql, String... args) {
        SQLiteDatabase db = db();
        List<String[]> rows = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            String[] row = new String[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                row[i] = cursor.getString(i);
            }
            rows.add(row);
        }
        cursor.close();
        db.close();
        return rows;
    }

    /** The texts a user sees on a view and everything below it, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The texts shown on a screen. */
    public static List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /** The text of the text view with the id below root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Waits until the latest toast shows the text. */
    public static void toast(String text) {
        until("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks the first clickable view on the screen that shows the text. */
    public static void click(Activity screen, String text) {
        View found = find(screen.getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("nothing to click shows " + text + " in " + texts(screen));
        }
        found.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isClickable() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row shown at the position, scrolled to and laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        until("row " + position, () -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The texts of every row of the list, one string per row, once it has rows. */
    public static List<String> lines(RecyclerView list) {
        until("the list's rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            lines.add(String.join(" ", texts(row(list, i))));
        }
        return lines;
    }

    /** Taps the row with a touch down and up on its middle, which RecyclerItemClickListener reads. */
    public static void tap(RecyclerView list, int position) {
        touch(list, row(list, position));
    }

    /** Waits until the list shows a row with the text, then taps it. */
    public static void tap(RecyclerView list, String text) {
        View[] row = new View[1];
        until("row " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        touch(list, row[0]);
    }

    /** When the last tap's finger lifted; the next one comes later than a double tap would. */
    private static long lifted;

    private static void touch(RecyclerView list, View row) {
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = Math.max(SystemClock.uptimeMillis(), lifted + ViewConfiguration.getDoubleTapTimeout() + 1);
        lifted = now + 50;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, lifted, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Buys the product of the list's row through its dialog, with "+" pressed more times. */
    public static void buy(RecyclerView list, int position, int more) {
        row(list, position).findViewById(R.id.by).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < more; i++) {
            dialog.findViewById(R.id.add).performClick();
        }
        dialog.findViewById(R.id.by).performClick();
    }

    /** Picks the item of the home screen's drawer and returns the screen the app opens for it. */
    public static <T extends Activity> T drawer(MainActivity main, int item, Class<T> screen) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(item));
        return next(screen);
    }

    /** Opens the basket from the screen's toolbar. */
    public static BasketActivity basket(Activity screen) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        screen.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.basket));
        return next(BasketActivity.class);
    }

    /** Opens LoginActivity, types the pair and presses "Войти". */
    public static LoginActivity logIn(String login, String password) {
        return logIn(open(LoginActivity.class, new Intent()), login, password);
    }

    public static LoginActivity logIn(LoginActivity screen, String login, String password) {
        ((EditText) screen.findViewById(R.id.Login)).setText(login);
        ((EditText) screen.findViewById(R.id.Password)).setText(password);
        click(screen, "Войти");
        return screen;
    }
}
