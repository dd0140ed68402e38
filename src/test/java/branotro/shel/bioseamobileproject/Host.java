package branotro.shel.bioseamobileproject;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import bioseaservice.ReplacementService;
import branotro.shel.bioseamobileproject.Activity.StartActivity;
import branotro.shel.bioseamobileproject.Database.DatabaseHelper;
import branotro.shel.bioseamobileproject.Singleton.BasketData;
import branotro.shel.bioseamobileproject.Singleton.DisributoreData;
import branotro.shel.bioseamobileproject.Singleton.LoginSinleton;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays Android's part for the tests and the start program: the replacement service on a loopback
 * port, the screens the app starts, and the main looper that Retrofit and AsyncTask post to.
 */
public final class Host {
    private static ReplacementService service;

    private Host() {
    }

    /** Starts the replacement service once per run and points the app at it. */
    public static ReplacementService service() {
        if (service == null) {
            try {
                service = ReplacementService.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        PathToService.getInstance().used_path = service.baseUrl();
        return service;
    }

    /**
     * Forgets what a previous test left in the app's singletons, as a new process would: a guest
     * with an empty basket, pointed at the replacement service.
     */
    public static void reset() {
        DisributoreData.getInstance().Status = false;
        BasketData.getInstance().getProducts().clear();
        LoginSinleton.ourInstance.Guid = null;
        LoginSinleton.ourInstance.Id_distrebutors = null;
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
        service();
        open(StartActivity.class, new Intent());
        return next(expected);
    }

    /** Leaves the Guid row that LoginActivity writes for a distributor, then starts the app. */
    public static <T extends Activity> T startAs(String guid, Class<T> expected) {
        service();
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.create_db();
        SQLiteDatabase db = helper.open();
        ContentValues values = new ContentValues();
        values.put("Guid", guid);
        db.insert("Guid", null, values);
        db.close();
        DisributoreData.getInstance().Status = true;
        return start(expected);
    }

    /** Rows of a query on the app's local database, each as strings. */
    public static List<String[]> rows(String sql, String... args) {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.create_db();
        SQLiteDatabase db = helper.open();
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
}
