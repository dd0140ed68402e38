package branotro.shel.bioseamobileproject.Activity;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import branotro.shel.bioseamobileproject.Host;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void withoutTheServiceTheStartSaysSoAndCloses() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        PathToService.getInstance().used_path = "http://127.0.0.1:" + closedPort + "/MainService/Service364.svc/";
        StartActivity start = Host.open(StartActivity.class, new Intent());
        Host.until("the toast", () -> "Нет соединения с сетью 01".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(start.isFinishing());
    }
}
