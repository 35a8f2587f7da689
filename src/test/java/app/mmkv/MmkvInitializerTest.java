/*
 * Checks which preference store PrefsManager uses. After MmkvInitializer.init runs in the
 * main-process case, the manager's store is an MmkvStore, each typed put reads back unchanged and
 * a missing key returns the default. Without that init, the store from create() must return a byte
 * array unchanged, including bytes that are not valid text.
 */
package app.mmkv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.activity.tracker.util.AppContextHolder;
import app.prefs.store.PrefsManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MmkvInitializerTest {

    @Test
    public void theMainProcessStoresPreferencesInMmkv() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(app);
        // init runs with true as its last argument, and afterwards the manager's value is checked
        // to be an MmkvStore.
        new MmkvInitializer().init(app, app, true);
        PrefsManager prefs = PrefsManager.Companion.getInstance();

        prefs.putInt("i", 7);
        // 1L << 40 needs more than 32 bits, so this checks that the full long comes back.
        prefs.putLong("l", 1L << 40);
        prefs.putFloat("f", 1.5f);
        prefs.putDouble("d", 2.25);
        prefs.putBoolean("b", true);
        prefs.putString("s", "text");
        prefs.putBytes("y", new byte[]{1, 2, 3});

        assertTrue(prefs.getValue() instanceof MmkvStore);
        assertEquals(7, prefs.getInt("i", 0));
        assertEquals(1L << 40, prefs.getLong("l", 0L));
        // 1.5f and 2.25 are exact in binary, so a delta of 0 is enough.
        assertEquals(1.5f, prefs.getFloat("f", 0f), 0f);
        assertEquals(2.25, prefs.getDouble("d", 0.0), 0.0);
        assertTrue(prefs.getBoolean("b", false));
        assertEquals("text", prefs.getString("s", ""));
        assertArrayEquals(new byte[]{1, 2, 3}, prefs.getBytes("y"));
        // The default is returned for a key that was never written.
        assertEquals("none", prefs.getString("missing", "none"));
    }

    @Test
    public void withoutMmkvBinaryValuesKeepEveryByte() {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        // a release build keeps the manager's own store, the shared preferences
        app.prefs.store.PreferenceStore store = PrefsManager.Companion.getInstance().create();
        // 0xff and 0x80 are not valid UTF-8 on their own, so a store that kept the bytes as text
        // could change them; 'a' is plain ASCII.
        byte[] hash = {(byte) 0xff, 0, (byte) 0x80, 'a'};
        store.putBytes("y", hash);
        // Every byte must come back, in order.
        assertArrayEquals(hash, store.getBytes("y"));
    }
}
