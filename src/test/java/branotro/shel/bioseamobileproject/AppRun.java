package branotro.shel.bioseamobileproject;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import branotro.shel.bioseamobileproject.Activity.MainActivity;

/**
 * The app's start: runs StartActivity against the replacement service until MainActivity shows,
 * printing each screen reached with its texts, and saves the last screen as target/screen.png.
 * With -Dlogin=... -Dpassword=... it then logs in through LoginActivity as that distributor.
 * Run by `mvn test -Dtest=AppRun` (the normal test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h880dp") // a tall phone: all the new products on one screen
public class AppRun {

    @Test
    public void run() throws Exception {
        Host.reset();
        Host.onScreen = screen -> System.out.println("== " + screen.getClass().getSimpleName());
        MainActivity main = Host.start(MainActivity.class);
        String login = System.getProperty("login", "");
        if (!login.isEmpty()) {
            print(main);
            Host.logIn(login, System.getProperty("password", ""));
            main = Host.next(MainActivity.class);
        }
        RecyclerView products = main.findViewById(R.id.Recycler);
        Host.until("the new products", () -> products.getChildCount() > 0);
        print(main);
        save(main, new File("target/screen.png"));
        Host.onScreen = null;
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + " shows:");
        for (String text : Host.texts(screen)) {
            System.out.println("   " + text.replace('\n', ' '));
        }
        View drawer = screen.findViewById(R.id.nav_view);
        if (drawer != null) {
            System.out.println("   drawer header: " + Host.texts(((NavigationView) drawer).getHeaderView(0)));
        }
    }

    private static void save(Activity screen, File file) throws Exception {
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen saved: " + file.getAbsolutePath());
    }
}
