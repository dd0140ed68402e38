/*
 * Creates the FirebaseMessaging service with Robolectric and calls its callbacks directly. A new
 * token must reach the replacement service, and a received message must be logged under the tag
 * "Constraints" as three lines: sender, data and notification body.
 */
package branotro.shel.bioseamobileproject.Service;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import branotro.shel.bioseamobileproject.Host;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void aNewTokenIsSavedByTheService() {
        // The test's service has seen no start-up and so knows no token yet.
        String token = FirebaseInstanceId.getInstance().getToken();
        Robolectric.buildService(FirebaseMessaging.class).create().get().onNewToken(token);
        // The token is sent asynchronously, so Host.until idles the main looper until the service
        // reports it knows the token.
        Host.until("the token to be saved", () -> Host.service().knowsToken(token));
    }

    @Test
    public void aMessageIsLogged() {
        Robolectric.buildService(FirebaseMessaging.class).create().get()
                .onMessageReceived(new RemoteMessage("biosea", Collections.singletonMap("news", "3"), "Новый каталог"));
        // ShadowLog keeps the messages in the order they were logged, and only their text is
        // compared.
        List<String> logged = ShadowLog.getLogsForTag("Constraints").stream().map(l -> l.msg).collect(Collectors.toList());
        assertEquals(Arrays.asList("From: biosea", "Message data payload: {news=3}", "Message Notification Body: Новый каталог"), logged);
    }
}
