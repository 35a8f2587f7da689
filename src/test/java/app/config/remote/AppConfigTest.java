/*
 * Tests AppConfig, a process-wide instance obtained through Singleton. An empty answer leaves it
 * unloaded, while a JSON answer marks it loaded and stores it. Share text and a logo set in
 * SplashConfig override its defaults and reach the AdDisplay held in ServiceRegistry.resultType.
 * setUp and tearDown remove the AppConfig instance from the singleton map so each test obtains a
 * fresh one, and they save and restore the static resultType around each test.
 */
package app.config.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.velraria.probe.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.callback.AdDisplay;
import app.activity.tracker.util.AppContextHolder;
import app.adconfig.SplashConfig;
import app.asset.loader.KvStore;
import app.messaging.registry.ServiceRegistry;
import app.singleton.Singleton;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConfigTest {
    /**
     * Holds the registry's AdDisplay from before the test so tearDown can put it back.
     */
    private AdDisplay saved;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        KvStore.init2(app);
        DeviceInfo.init(app);
        AppContextHolder.INSTANCE.init(app);
        // Dropping the cached instance makes AppConfig.obtain build a new one, so state from an
        // earlier test does not carry over.
        Singleton.InstanceHolder.getInstances().remove(AppConfig.class);
        saved = ServiceRegistry.resultType;
    }

    @After
    public void tearDown() {
        ServiceRegistry.resultType = saved;
        Singleton.InstanceHolder.getInstances().remove(AppConfig.class);
    }

    @Test
    public void anEmptyAnswerIsNotKeptAndTheStatusDefaultsToTwo() {
        AppConfig config = AppConfig.obtain();
        assertFalse(config.hasConfig());
        AppConfig.applyConfig(config, "");
        assertFalse(config.isLoaded());
        // An empty string is not kept, and the status reads 2.
        assertEquals(2, config.getStatus());
        AppConfig.applyConfig(config, "{}");
        assertTrue(config.isLoaded());
        assertTrue(config.hasConfig());
        // The accepted answer is written to KvStore under a marker key, exactly as received.
        assertEquals("{}", KvStore.getStore().getString("NativeStringDecoder_214", ""));
    }

    @Test
    public void theAdConfigsShareSettingsOverrideTheDefaultsAndReachTheShareService() {
        AppConfig config = AppConfig.obtain();
        // The default is captured first so the last assertion can check that it comes back once
        // the overrides are cleared.
        String defaultText = config.getDefaultText();
        Map<String, String> params = new HashMap<>();
        params.put(SplashConfig.KEY_SHARE_TEXT, "Read this");
        params.put(SplashConfig.KEY_LOGO_URL, "http://127.0.0.1/logo.png");
        SplashConfig.getInstance().putParams(params);
        try {
            assertEquals("Read this", config.getDefaultText());

            List<String> shared = new ArrayList<>();
            // Only reportEvent records. The content it receives is the share message that
            // shareLink builds.
            ServiceRegistry.resultType = new AdDisplay() {
                @Override public void loadAd(Activity activity, String adUnitId) { }
                @Override public void showAd(Activity activity, String adUnitId, String scene) { }
                @Override public void preloadAd(Activity activity, String adUnitId) { }
                @Override public void reportEvent(Context context, String content, String event, String detail) {
                    shared.add(content);
                }
            };
            // shareLink gets a plain Robolectric activity and the number 7. The test checks only
            // the message, not what 7 selects.
            config.shareLink(Robolectric.buildActivity(Activity.class).get(), 7);
            assertEquals(1, shared.size());
            // The message must start with the share text, contain the app label and end with the
            // logo URL.
            assertTrue(shared.get(0).startsWith("Read this"));
            assertTrue(shared.get(0).contains(DeviceInfo.getAppLabel()));
            assertTrue(shared.get(0).endsWith("http://127.0.0.1/logo.png"));
        } finally {
            // Blank values are put back so the shared SplashConfig stops overriding the defaults,
            // which the final assertion then checks.
            params.put(SplashConfig.KEY_SHARE_TEXT, "");
            params.put(SplashConfig.KEY_LOGO_URL, "");
            SplashConfig.getInstance().putParams(params);
        }
        assertEquals(defaultText, config.getDefaultText());
    }
}
