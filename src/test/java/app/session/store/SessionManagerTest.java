/*
 * Runs SessionManager.loadSession against an OkHttp MockWebServer provided by ServerRule. It
 * checks the attribution query sent to the server and the session the manager then publishes.
 * setUp wires the application into the context holder, AppResources and the key-value store, and
 * registers a device id resolver, before any request is built. The suspend function is called
 * through runBlocking on a separate thread while the test thread keeps idling the main looper.
 */
package app.session.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import app.activity.tracker.util.AppContextHolder;
import app.asset.loader.KvStore;
import app.deviceinfo.AppSdk;
import app.di.provider.AppResources;
import app.net.config.ServerRule;
import app.session.store.api.model.UserSession;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SessionManagerTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    /**
     * Field initializers run in declaration order, so the rule already exists when its server is
     * read here.
     */
    private final MockWebServer server = rule.server;
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppContextHolder.INSTANCE.init(application);
        AppResources.INSTANCE.setProvider(() -> application);
        KvStore.init2(application);
        AppSdk.getDelegate().registerDeviceIdResolver(new app.device.id2.DeviceIdProvider());
    }

    @Test
    public void attributionQueryCarriesTheDeviceIdsAndPublishesTheSession() throws Exception {
        // The ANDROID_ID is stored in lower case; the request is expected to carry it upper-cased
        // as the imei parameter.
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        // The one queued response is a minimal account JSON; its kind string is what
        // matchesAccountKind is later expected to accept.
        server.enqueue(new MockResponse().setBody("{\"account\":{\"kind\":\"StringDecoder_212\"}}"));

        // the load ends on the main thread: run it beside the main looper
        AtomicReference<Object> loaded = new AtomicReference<>();
        Thread loader = new Thread(() -> {
            try {
                // runBlocking passes a continuation to the lambda, which hands it on as the last
                // parameter of the suspend loadSession, the way Kotlin suspend functions are
                // called from Java.
                loaded.set(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, cont) -> SessionManager.INSTANCE.loadSession(cont)));
            } catch (InterruptedException e) {
                // On interruption the flag is restored and loaded stays null.
                Thread.currentThread().interrupt();
            }
        });
        loader.start();
        // Each pass idles the main looper to run whatever the load posted, then waits at most 10
        // ms for the loader. Looping until the loader ends keeps the two threads from waiting on
        // each other.
        while (loader.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            loader.join(10);
        }

        // takeRequest returns the first request the server recorded.
        RecordedRequest request = server.takeRequest();
        assertEquals("/tkio/attributionquery", request.getRequestUrl().encodedPath());
        assertEquals("StringDecoder_198", request.getRequestUrl().queryParameter("os"));
        assertEquals("A1B2", request.getRequestUrl().queryParameter("imei"));
        // no OAID on this device: the device id is the SDK's own (empty here) and the parameter is left out
        assertEquals("", request.getRequestUrl().queryParameter("deviceid"));
        // queryParameter returns "" for a parameter sent with an empty value and null for one not
        // sent at all, which is how deviceid and oaid differ here.
        assertEquals(null, request.getRequestUrl().queryParameter("oaid"));

        UserSession session = (UserSession) loaded.get();
        // The published session must be the very object the load returned.
        assertSame(session, SessionManager.INSTANCE.getSessionData().getValue());
        assertTrue(SessionManager.INSTANCE.matchesAccountKind(session));
    }
}
