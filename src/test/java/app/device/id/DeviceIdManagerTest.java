/*
 * Exercises DeviceIdManager.getOrUseLastDeviceId by reading what it stores in KvStore under the
 * keys chosen by decoder indexes 78 and 203. The three cases are: a given id is stored as its
 * name-based UUID; with no id, the chain falls back to ANDROID_ID and then to
 * DeviceInfo.getOrCreateId; and a shown activity changes how an empty id is handled. Each test
 * begins with a cleared store.
 */
package app.device.id;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.UUID;

import app.activity.tracker.util.AppContextHolder;
import app.asset.loader.KvStore;
import app.text.decode.core.impl.StringDecoder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceIdManagerTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(app);
        KvStore.init2(app);
        // the store is one for the whole run: no id that an earlier test kept
        KvStore.clearAll3();
    }

    /**
     * Returns "" when nothing is stored under the key, so an empty result means nothing was stored
     * or an empty value was stored.
     */
    private static String stored(int keyIndex) {
        return KvStore.getStore().getString(StringDecoder.decode(new byte[]{}, keyIndex), "");
    }

    /**
     * Name-based (MD5, version 3) UUID of the id's bytes in the platform charset. This is the form
     * the manager is expected to store.
     */
    private static String uuid(String id) {
        return UUID.nameUUIDFromBytes(id.getBytes()).toString();
    }

    @Test
    public void givenIdIsHashedAndKeptButTheFirstEmptyOneIsOnlyCounted() {
        DeviceIdManager manager = new DeviceIdManager();
        // The first empty call leaves "" under key 78. Only the later call with "imei-1" stores
        // its hash.
        manager.getOrUseLastDeviceId("");
        assertEquals("", stored(78));

        manager.getOrUseLastDeviceId("imei-1");
        assertEquals(uuid("imei-1"), stored(78));
    }

    @Test
    public void withoutAnIdTheChainFallsBackToTheAndroidIdThenToACreatedOne() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
        DeviceIdManager manager = new DeviceIdManager();
        // Two calls are needed: the first empty one is only counted, and the second reaches the
        // ANDROID_ID fallback.
        manager.getOrUseLastDeviceId("", true);
        manager.getOrUseLastDeviceId("", true);
        assertEquals(uuid("android-1"), stored(203));

        // With ANDROID_ID now empty and a new manager, the same two calls go past it to the
        // created id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        DeviceIdManager fresh = new DeviceIdManager();
        fresh.getOrUseLastDeviceId("", true);
        fresh.getOrUseLastDeviceId("", true);
        assertEquals(uuid(com.velraria.probe.DeviceInfo.getOrCreateId()), stored(203));
    }

    @Test
    public void onceTheAppShowsAnActivityAnEmptyIdGoesOnDownTheChain() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-2");
        // Initializes the activity tracker, then shows an activity. Without the two true arguments
        // used above, the first empty call still stores "" and only the second goes on to
        // ANDROID_ID.
        new app.activity.tracker.AppInitializer().init(app, app, true);
        Robolectric.buildActivity(Activity.class).setup();

        DeviceIdManager manager = new DeviceIdManager();
        manager.getOrUseLastDeviceId("");
        assertEquals("", stored(203));
        manager.getOrUseLastDeviceId("");
        assertEquals(uuid("android-2"), stored(203));
    }
}
