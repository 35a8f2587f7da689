/*
 * Fills an AppConfig from a JSON string, runs CachedConfigLoader, and checks which AppSettings
 * fields it sets. setUp initialises the key-value store, device info and context holder with the
 * Robolectric application. Both setUp and tearDown drop any cached AppConfig from the shared
 * singleton table. load runs the suspend call inside runBlocking on a worker thread while the test
 * thread idles the main looper, then returns the ApiResponse.
 */
package app.net.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.velraria.probe.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.activity.tracker.util.AppContextHolder;
import app.asset.loader.KvStore;
import app.config.remote.AppConfig;
import app.config.remote3.AppSettings;
import app.net.event.ApiResponse;
import app.singleton.Singleton;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CachedConfigLoaderTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        KvStore.init2(app);
        DeviceInfo.init(app);
        AppContextHolder.INSTANCE.init(app);
        // Clears the AppConfig entry from the shared singleton table so that values applied in one
        // test do not remain for the next.
        Singleton.InstanceHolder.getInstances().remove(AppConfig.class);
    }

    @After
    public void tearDown() {
        Singleton.InstanceHolder.getInstances().remove(AppConfig.class);
    }

    // The loader waits for its LiveData on the main thread: it runs on another one while this one
    // lets the main looper go on.
    private static ApiResponse<AppSettings> load(AppSettings settings) throws Exception {
        // The LiveData starts empty; settings is the object the loader fills and returns.
        CachedConfigLoader loader = new CachedConfigLoader(new MutableLiveData<>(), settings);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // runBlocking turns the suspend load into a blocking call on the worker thread; the
            // lambda hands the coroutine's continuation straight to load.
            Future<ApiResponse<AppSettings>> result = executor.submit(() -> BuildersKt.runBlocking(
                    EmptyCoroutineContext.INSTANCE, (scope, continuation) -> loader.load(continuation)));
            // At most 2000 rounds of idling plus 5 ms sleeps, about 10 seconds, so main-thread
            // work posted during the load can run until the future is done.
            for (int i = 0; i < 2000 && !result.isDone(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            // If the loop ran out, get waits one more second and then throws TimeoutException,
            // which fails the test.
            return result.get(1, TimeUnit.SECONDS);
        } finally {
            executor.shutdownNow();
        }
    }

    @Test
    public void theArrivedRemoteConfigFillsTheSettingsPrivacyOnUnlessTurnedOff() throws Exception {
        // the remote config as the server's answer leaves it (its keys are hidden text)
        AppConfig.applyConfig(AppConfig.obtain(), "{\"NativeStringDecoder_148\":\"1\",\"NativeStringDecoder_156\":\"7\","
                + "\"StringDecoder_208\":\"slot-b\",\"StringDecoder_106\":\"0\","
                + "\"NativeStringDecoder_99\":\"on\",\"StringDecoder_113\":\"{\\\"StringDecoder_44\\\":\\\"1\\\",\\\"StringDecoder_6\\\":\\\"0\\\"}\"}");

        AppSettings settings = new AppSettings();
        ApiResponse<AppSettings> response = load(settings);

        assertTrue(response.isSuccess());
        // The response carries the very object passed in, filled in place.
        assertSame(settings, response.getData());
        // The asserts expect the nested JSON string to supply 1 for wallpaper and 0 for widget;
        // permission stays null because the config has no entry for it.
        assertEquals("slot-b", settings.getSlotOne());
        // The privacy value is itself a marker string, different from the one expected in the
        // plain case below.
        assertEquals("NativeStringDecoder_18", settings.getShowPrivacy());
        assertEquals("1", settings.getShowWallpaper());
        assertEquals("0", settings.getShowWidget());
        assertEquals(null, settings.getShowPermission());

        // without the switch the privacy page is on
        AppConfig.applyConfig(AppConfig.obtain(), "{\"NativeStringDecoder_148\":\"1\",\"NativeStringDecoder_156\":\"7\"}");
        // A fresh AppSettings, so no field carries over from the first load.
        AppSettings plain = new AppSettings();
        load(plain);
        assertEquals("NativeStringDecoder_61", plain.getShowPrivacy());
    }
}
