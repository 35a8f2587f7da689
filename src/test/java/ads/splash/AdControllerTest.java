/*
 * Checks the splash rules served by the ads.callback.AdManager service from the registry. Whether
 * the SDK reports ready, and whether a splash may show, depend on a remote switch in the start-up
 * settings, the splash config's daily limit and the entry's rate. onAdEvent completes after the
 * entry's configured wait. Each test writes the settings, then reloads the enabled flag and the
 * splash config, in that order. Teardown clears both the settings and the static config so tests
 * do not see each other's values.
 */
package ads.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.sdk.core.AdManager;
import app.asset.loader.KvStore;
import app.activity.tracker.util.AppContextHolder;
import app.messaging.registry.Registry;
import app.startup.StartupManager;
import app.util.text.codec.impl.StringDecoder;
import com.vg.nativecodec.NativeStringDecoder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdControllerTest {

    private static final String SPLASH = "splash";

    /**
     * The same SharedPreferences instance that StartupManager reads its remote values from.
     */
    private SharedPreferences remote;
    private ads.callback.AdManager service;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK manager, key-value store and app context are set up before the service is
        // fetched from the registry.
        AdManager.sharedInstance().applicationOnCreate(app);
        KvStore.init2(app);
        AppContextHolder.INSTANCE.init(app);
        remote = startupSettings();
        service = Registry.INSTANCE.getService(ads.callback.AdManager.class);
    }

    @After
    public void tearDown() {
        remote.edit().clear().commit();
        // adConfig is static, so clearing the settings alone would leave the last parsed config in
        // place.
        SplashAdManager.adConfig = null;
    }

    /** The start-up settings the app reads its remote values from, as StartupManager holds them (bound at first use). */
    private static SharedPreferences startupSettings() throws Exception {
        // "prefs$delegate" is the field Kotlin generates for a lazy property named prefs, and
        // getValue forces it to return the shared instance.
        Field prefs = StartupManager.class.getDeclaredField("prefs$delegate");
        prefs.setAccessible(true);
        return (SharedPreferences) ((kotlin.Lazy<?>) prefs.get(StartupManager.getInstanceLazy())).getValue();
    }

    /** The remote splash config: daily limit, version gate and one entry with its rate and night wait. */
    private static String config(int dailyLimit, int rate, int nightSeconds) throws Exception {
        // The entry holds the splash name, its rate and its night wait, under keys taken from the
        // decoders.
        JSONObject entry = new JSONObject()
                .put(app.util.text.codec.strings.StringDecoder.decode(new byte[]{}, 88), SPLASH)
                .put(NativeStringDecoder.decodeString(new byte[]{}, 105), rate)
                .put(NativeStringDecoder.decodeString(new byte[]{}, 183), nightSeconds);
        // Top-level config: a fixed 1, the daily limit, and an array holding the single entry.
        return new JSONObject()
                .put(NativeStringDecoder.decodeString(new byte[]{}, 217), 1)
                .put(NativeStringDecoder.decodeString(new byte[]{}, 60), dailyLimit)
                .put(NativeStringDecoder.decodeString(new byte[]{}, 197), new JSONArray().put(entry))
                .toString();
    }

    /**
     * Writes the switch and the config in one commit, so the flag and the config loaded next both
     * see them.
     */
    private void switchOn(String splashConfig) {
        remote.edit()
                .putString(StringDecoder.decodeString(new byte[]{}, 11), NativeStringDecoder.decodeString(new byte[]{}, 192))
                .putString(SplashAdManager.CONFIG_KEY, splashConfig)
                .commit();
        // as the bridge's release() does; release() itself stops at the daily reset, whose date pattern is hidden text
        AdController.initEnabledFlag();
        new SplashAdManager().initSplashAd();
    }

    @Test
    public void splashIsAllowedByTheRemoteSwitchTheDailyLimitAndTheEntryRate() throws Exception {
        // Limit 3 and rate 100: the splash is allowed whether the first argument is true or false.
        switchOn(config(3, 100, 1));
        assertTrue(service.isReady());
        assertTrue(service.checkState(true, SPLASH, "item"));
        assertTrue(service.checkState(false, SPLASH, "item"));

        // Rate 0 refuses only the call with false, so a true first argument does not apply the
        // rate.
        switchOn(config(3, 0, 1));
        assertTrue(service.checkState(true, SPLASH, "item"));
        assertFalse(service.checkState(false, SPLASH, "item"));

        // A daily limit of 0 refuses the splash even when the first argument is true.
        switchOn(config(0, 100, 1));
        assertFalse(service.checkState(true, SPLASH, "item"));
    }

    @Test
    public void switchedOffOrWithoutConfigNoSplashIsAllowed() throws Exception {
        // With no switch written, the flag leaves the service not ready and no splash is allowed.
        AdController.initEnabledFlag();
        assertFalse(service.isReady());
        assertFalse(service.checkState(true, SPLASH, "item"));

        // Switch on but no config: the service becomes ready, yet no entry allows a splash.
        remote.edit().putString(StringDecoder.decodeString(new byte[]{}, 11), NativeStringDecoder.decodeString(new byte[]{}, 192)).commit();
        AdController.initEnabledFlag();
        new SplashAdManager().initSplashAd();
        assertTrue(service.isReady());
        assertFalse(service.checkState(true, SPLASH, "item"));
    }

    @Test
    public void adEventEndsAfterTheConfiguredWait() throws Exception {
        switchOn(config(3, 100, 2));
        List<Integer> completed = new ArrayList<>();
        // 7 is a token the service must pass back to the completion callback.
        service.onAdEvent(completed::add, 7, SPLASH, "item");

        // With a 2-second wait, 1.9 s is not enough; after another 0.2 s (2.1 s in all) the event
        // has completed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(new ArrayList<Integer>(), completed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(completed.contains(7));
    }
}
