/*
 * Checks the DeviceIdProvider that the startup initializer registers with AppSdk. Before init it
 * answers a fixed device id and is not ready. After init, AdManager's applicationOnCreate and a
 * looper idle, it reports the ANDROID_ID as token and DeviceInfo's unique id, turns ready, and
 * hands the token to the storage provider the router resolves. Setup points the test route at
 * Storage; teardown clears the routes and registers a fresh app.device.id2.DeviceIdProvider, so
 * later tests find a default resolver.
 */
package app.device.ids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torvelia.StartupInitializer;
import com.velraria.probe.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ad.sdk.core.AdManager;
import app.activity.tracker.util.AppContextHolder;
import app.deviceinfo.AppSdk;
import app.di.provider.AppResources;
import app.route.service.storage.EmptyStorage;
import app.session3.SdkConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceIdProviderTest {

    /**
     * Keeps the last key it receives in a static field, so the test can read it without reaching
     * the instance the router creates. The field is not reset between tests.
     */
    public static class Storage extends EmptyStorage {
        static String key;
        @Override public void setKey(String k) { key = k; }
    }

    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppContextHolder.INSTANCE.init(application);
        AppResources.INSTANCE.setProvider(() -> application);
        ARouter.init(application);
        // pathReplacer serves route paths under /test/, and the next line makes Storage the
        // provider at that path.
        TestRoutes.pathReplacer();
        TestRoutes.provider("/test/NativeStringDecoder_227", Storage.class);
    }

    @After
    public void tearDown() {
        TestRoutes.clear();
        // The AppSdk delegate is shared by the whole run, so this replaces the provider registered
        // at startup.
        AppSdk.getDelegate().registerDeviceIdResolver(new app.device.id2.DeviceIdProvider());
    }

    @Test
    public void registeredAtStartItTakesTheDeviceIdsOnceTheAdCoreHasThem() {
        // Set before startup, so the token read later is exactly "a1b2c3".
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        new StartupInitializer().init(application, application, true);
        SdkConfig config = AppSdk.getDelegate().getConfig();
        assertTrue(config instanceof DeviceIdProvider);

        // before init: the placeholder answer, and nothing ready yet
        assertEquals("StringDecoder_72", config.getDeviceId());
        assertFalse(config.getReadyState().getValue());

        config.init(application);
        AdManager.sharedInstance().applicationOnCreate(application);
        // Delivers the updates posted to the main thread by init and onCreate before the asserts
        // read them.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("a1b2c3", config.getToken());
        assertEquals(DeviceInfo.getUniqueId(), config.getDeviceId());
        assertTrue(config.getReadyState().getValue());
        assertEquals("a1b2c3", Storage.key);
        assertTrue(config.observeReady().getValue());
    }
}
