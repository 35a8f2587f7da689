/*
 * Shows SettingsFragment in a FragmentActivity and checks its two switch preferences against
 * values stored in MMKV. A time stored one second ago makes the first switch start checked.
 * Turning that switch off writes 0 under its key, and turning it on again writes the current time.
 * Turning the second switch on writes a time under another key. All keys come from decoders, so
 * the test depends on them matching the fragment's keys.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.SwitchPreferenceCompat;

import com.tencent.mmkv.MMKV;
import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.Themed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util.text.codec.decode.StringDecoder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsFragmentTest {

    @Test
    public void theFirstSwitchStoresWhenItWasTurnedOnAndClearsItWhenTurnedOff() {
        // MMKV has to be initialized with a context before defaultMMKV can be used.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MMKV store = MMKV.defaultMMKV();
        // the switch starts on when its time is within the last 24 hours
        store.encode(NativeStringDecoder.decodeString(new byte[0], 235), System.currentTimeMillis() - 1000L);
        SettingsFragment fragment = Themed.show(FragmentActivity.class, SettingsFragment.createFragment());
        SwitchPreferenceCompat first = fragment.findPreference(common.text.StringDecoder.decode(new byte[0], 181));
        SwitchPreferenceCompat second = fragment.findPreference(common.text.StringDecoder.decode(new byte[0], 143));
        assertNotNull(first);
        assertNotNull(second);
        assertTrue(first.isChecked());
        assertFalse(second.isChecked());

        String firstKey = StringDecoder.decodeString(new byte[0], 233);
        first.performClick();
        assertFalse(first.isChecked());
        // The default of -1 separates a stored 0 from an absent key.
        assertEquals(0L, store.decodeLong(firstKey, -1L));

        long before = System.currentTimeMillis();
        first.performClick();
        // Turning the switch back on stores a timestamp no earlier than the one taken just before
        // the click.
        assertTrue(store.decodeLong(firstKey, 0L) >= before);

        // The second switch starts unchecked, so one click turns it on and stores the current time
        // under its own key.
        second.performClick();
        assertTrue(store.decodeLong(NativeStringDecoder.decodeString(new byte[0], 49), 0L) >= before);
    }
}
