/*
 * Tests CacheInitTask, which links ConfigFetcher, ConfigStore and DataCacheManager. Without a
 * VodConfig vodManager, the task throws NullPointerException before any fetcher exists. With one,
 * and an SdkSettings value set, the fetcher becomes the manager's cacheStore. Its extra params
 * then carry the app name index, that value as a long and the device SDK level, and the manager is
 * registered as a ConfigStore listener. All of these are static, so tearDown nulls or clears each
 * one after every test.
 */
package configcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.bytedance.sdk.dp.core.vod.DPVodManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.bitmap.util.AppInfo;
import app.feed.core.AppContextHolder;
import app.feed.core.SdkSettings;
import app.remoteconfig.ConfigFetcher;
import app.remoteconfig.ConfigStore;
import app.vod.config.VodConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataCacheManagerTest {

    @After
    public void tearDown() {
        // Resetting each static slot keeps one test's objects out of the next, so the tests pass
        // in either order.
        DataCacheManager.instance = null;
        DataCacheManager.config = null;
        DataCacheManager.listeners.clear();
        ConfigFetcher.instance = null;
        ConfigStore.instance = null;
        VodConfig.instance = null;
        SdkSettings.sdkVersion = null;
    }

    @Test
    public void initTaskFailsWhileNoVodManagerIsAttached() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        try {
            // fail() is reached only if run() returns normally, so the test passes only when the
            // NullPointerException is thrown.
            new CacheInitTask().run();
            fail();
        } catch (NullPointerException expected) {
        }
        // No fetcher was stored, so the failure comes before one is created.
        assertNull(ConfigFetcher.instance);
    }

    @Test
    public void initTaskHandsTheFetcherItsParamsAndTheStoreNotifiesListeners() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        VodConfig.getInstance().vodManager = new DPVodManager.ooOoOOO();
        // What the content SDK's init leaves behind (SdkInitializer: the app id).
        SdkSettings.sdkVersion = "5238";
        // Made before the task runs, so assertSame below shows the task picked up this very
        // fetcher rather than a new one.
        ConfigFetcher fetcher = ConfigFetcher.getInstance(app);

        new CacheInitTask().run();

        assertSame(fetcher, DataCacheManager.instance.cacheStore);
        Map<?, ?> params = (Map<?, ?>) fetcher.extraParams.get(ConfigFetcher.paramsKey);
        assertTrue(params.containsValue(AppInfo.getAppNameIndex()));
        // The string "5238" set above shows up as 5238L, so it is turned into a long before going
        // into the params.
        assertTrue(params.containsValue(5238L));
        // the forced refresh fetched at once, adding the device's own values to them
        assertTrue(params.containsValue(android.os.Build.VERSION.SDK_INT));
        assertTrue(ConfigStore.getInstance(app).listeners.contains(DataCacheManager.instance));

        List<JSONObject> seen = new ArrayList<>();
        DataCacheManager.listeners.add(seen::add);
        JSONObject data = new JSONObject().put("k", 1);
        // oNotify by itself delivers nothing to listeners. ConfigStore.update does: it passes the
        // same JSONObject on and leaves it in DataCacheManager.config.
        DataCacheManager.instance.oNotify(1);
        assertTrue(seen.isEmpty());
        ConfigStore.getInstance(app).update(data);
        assertEquals(1, seen.size());
        assertSame(data, DataCacheManager.config);
    }
}
