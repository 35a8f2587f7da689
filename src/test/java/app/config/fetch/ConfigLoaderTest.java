/*
 * Exercises ConfigLoader with a MockWebServer standing as the config host. A load with no config
 * path must finish at once with no request. A fetch that gets 500 every time must still finish
 * after four requests. A fetch that fails once and then succeeds must store the returned config.
 * setUp gives KvStore, DeviceInfo and AppContextHolder the application before each test, and
 * fetchConfig points the host setting at the server, hooks a latch to the finish listener and
 * starts the private fetchRemote by reflection.
 */
package app.config.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.velraria.probe.DeviceInfo;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.activity.tracker.util.AppContextHolder;
import app.asset.loader.KvStore;
import app.strings.StringDecoder;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigLoaderTest {
    /**
     * As a JUnit rule, the server starts fresh for each test and shuts down afterwards, so request
     * counts start at zero.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KvStore.init2(app);
        DeviceInfo.init(app);
        AppContextHolder.INSTANCE.init(app);
    }

    @Test
    public void withoutAConfigPathTheLoadFinishesAtOnce() {
        final int[] finished = {0};
        ConfigLoader loader = ConfigLoader.getInstance();
        // An int array lets the lambda count calls. One finish with zero requests shows that load
        // returns at once when no path is set.
        loader.setFinishListener(() -> finished[0]++);
        loader.load();
        assertEquals(1, finished[0]);
        assertEquals(0, server.getRequestCount());
    }

    // fetches the config from this machine's server, which the config host setting points at
    private CountDownLatch fetchConfig() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("device_info", Context.MODE_PRIVATE).edit()
                .putString(NativeStringDecoder.decodeString(new byte[]{}, 50), server.url("").toString()).commit();
        CountDownLatch finished = new CountDownLatch(1);
        ConfigLoader loader = ConfigLoader.getInstance();
        loader.setFinishListener(finished::countDown);
        // fetchRemote is private, so reflection is used to start a fetch for a chosen path. Here
        // the path is config, which the server later sees as /config.
        Method fetch = ConfigLoader.class.getDeclaredMethod("fetchRemote", String.class);
        fetch.setAccessible(true);
        fetch.invoke(loader, "config");
        return finished;
    }

    @Test
    public void aLoadWhoseFetchFailsEveryTimeStillFinishes() throws Exception {
        // The test expects exactly four attempts, each answered 500, before the loader gives up
        // and still fires the finish listener.
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setResponseCode(500));
        }
        CountDownLatch finished = fetchConfig();

        // The 15 s wait leaves room for any delay between retries. await returns false, failing
        // the assertion, if the listener never fires.
        assertTrue(finished.await(15, TimeUnit.SECONDS));
        assertEquals(4, server.getRequestCount());
    }

    @Test
    public void aFailedFetchIsRetriedAndTheConfigKept() throws Exception {
        String config = new JSONObject().put(NativeStringDecoder.decodeString(new byte[]{}, 143), "app-1").toString();
        // The body holds a status field set to 0 and the config JSON, as a string, under another
        // key.
        JSONObject body = new JSONObject()
                .put(StringDecoder.decodeString(new byte[]{}, 94), 0)
                .put(NativeStringDecoder.decodeString(new byte[]{}, 200), config);
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody(body.toString()));

        CountDownLatch finished = fetchConfig();

        assertTrue(finished.await(10, TimeUnit.SECONDS));
        assertEquals(2, server.getRequestCount());
        // takeRequest returns the first request, the failed one. Its path shows that the given
        // name is appended to the host URL.
        assertEquals("/config", server.takeRequest().getPath());
        // After the retry succeeds, the raw config string is kept in KvStore and a boolean flag is
        // set to true.
        assertEquals(config, KvStore.getStore().getString(StringDecoder.decodeString(new byte[]{}, 80), ""));
        assertTrue(KvStore.getBoolean3(StringDecoder.decodeString(new byte[]{}, 102), false));
    }
}
