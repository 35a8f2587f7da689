/*
 * Drives StatusMonitor's held state from three sources: the profile's isActive flag served by
 * MockWebServer, the config's ready LiveData and the routed Storage's status LiveData. It checks
 * that the start request goes out once, and only when every source is normal. setUp registers
 * Storage and Route as ARouter providers by path. Route counts start requests in a static field,
 * and Storage exposes a shared static status LiveData. Each profile refresh queues one server
 * response, runs the repository call to completion and then drains the main looper so LiveData
 * observers run.
 */
package app.state.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.activity.tracker.util.AppContextHolder;
import app.cache.AppSdk;
import app.data.repo.DataRepository;
import app.deeplink.EventCallback;
import app.net.config.ServerRule;
import app.prefs.store.PrefsKt;
import app.route.service.navigation.RouteService;
import app.route.service.storage.EmptyStorage;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StatusMonitorTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    private final MockWebServer server = rule.server;

    /**
     * status starts at 0 and is static, so a value set here remains for any later test in the same
     * JVM.
     */
    public static class Storage extends EmptyStorage {
        static final MutableLiveData<Integer> status = new MutableLiveData<>(0);
        @Override public LiveData<Integer> getStatusLiveData() { return status; }
    }

    public static class Route implements RouteService {
        /**
         * Static and never reset in this class. Each run of the callback that getRouteRequest
         * returns adds one.
         */
        static int sent;
        @Override public EventCallback getRouteRequest() { return () -> sent++; }
        /**
         * The remaining members return null or do nothing, except isEnabled, which returns true.
         */
        @Override public Class<?> getFragmentClass() { return null; }
        @Override public boolean isEnabled() { return true; }
        @Override public Class<?> getActivityClass() { return null; }
        @Override public Class<?> getServiceClass() { return null; }
        @Override public void setVisible(boolean visible) { }
        @Override public void setCached(boolean cached) { }
        @Override public void setLevel(int level) { }
        @Override public void init(Context context) { }
    }

    @Before
    public void setUp() throws Exception {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        android.app.Application application = RuntimeEnvironment.getApplication();
        app.di.provider.AppResources.INSTANCE.setProvider(() -> application);
        // Clears stored preferences so values left by earlier tests do not affect the monitor.
        PrefsKt.clear();
        app.deviceinfo.AppSdk.getDelegate().registerDeviceIdResolver(new app.device.id2.DeviceIdProvider());
        ARouter.init(RuntimeEnvironment.getApplication());
        TestRoutes.pathReplacer();
        // ARouter lookups of these two paths now return Storage and Route.
        TestRoutes.provider("/test/StringDecoder_209", Storage.class);
        TestRoutes.provider("/test/NativeStringDecoder_189", Route.class);
    }

    @After
    public void tearDown() throws Exception {
        // Drops the registered routes so later tests do not find these providers.
        TestRoutes.clear();
    }

    private void refreshProfile(String body) throws InterruptedException {
        server.enqueue(new MockResponse().setBody(body));
        // runBlocking makes the suspending refreshProfile finish, including its request for the
        // queued body, before the looper is drained.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> DataRepository.getInstance().refreshProfile(true, cont));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStartsOnlyOnceEveryStateSourceIsNormal() throws Exception {
        refreshProfile("{\"code\":200,\"data\":{\"isActive\":true}}");
        // the widget plugin (com.app.init.AppInitializer) keeps watching the state
        StatusMonitor.INSTANCE.getStateLiveData().observeForever(held -> { });
        // resume is called after the observer is attached. idle then runs whatever it posted to
        // the main looper.
        StatusMonitor.INSTANCE.resume();
        shadowOf(Looper.getMainLooper()).idle();

        // an active profile keeps the app held: the start request is not sent
        assertTrue(StatusMonitor.INSTANCE.getStateLiveData().getValue());
        assertEquals(0, Route.sent);
        // The SDK is not started while the app is held.
        assertFalse(AppSdk.isSdkReady());

        // an inactive profile with the config's ready state raised still holds the app
        AppSdk.getConfigInstance().getReadyLiveDatas().setValue(true);
        refreshProfile("{\"code\":200,\"data\":{\"isActive\":false}}");
        assertEquals(0, Route.sent);
        // Lowering ready clears the last source that held the app. The state turns false, the
        // start request is sent once (count 1) and the SDK reports ready.
        AppSdk.getConfigInstance().getReadyLiveDatas().setValue(false);
        assertFalse(StatusMonitor.INSTANCE.getStateLiveData().getValue());
        assertEquals(1, Route.sent);
        assertTrue(AppSdk.isSdkReady());
        // the refresh guard turns itself off for good once the SDK has started
        assertFalse(config.refresh.RefreshManager.INSTANCE.isEnabled());

        // a later restart status (2) holds the app again, but the start request is not repeated
        Storage.status.setValue(2);
        assertTrue(StatusMonitor.INSTANCE.getStateLiveData().getValue());
        // Still 1: the start request is sent only once, even though the state became held again.
        assertEquals(1, Route.sent);
    }
}
