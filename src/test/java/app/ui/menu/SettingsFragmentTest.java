/*
 * Shows the settings fragment, clicks two switch preferences, and checks that each click stored
 * true under its own flag key in the default MMKV store.
 */
package app.ui.menu;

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

import app.common.text.StringDecoder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsFragmentTest {

    @Test
    public void eachSwitchStoresItsOwnFlag() {
        Application app = RuntimeEnvironment.getApplication();
        // MMKV must be initialised before the fragment or the store is used.
        MMKV.initialize(app);
        SettingsFragment fragment = Themed.show(FragmentActivity.class, SettingsFragment.newInstance());

        // The preference keys come from the two decoders by index; a null preference, meaning no
        // switch under that key, fails the next asserts.
        SwitchPreferenceCompat first = fragment.findPreference(NativeStringDecoder.decodeString(new byte[0], 50));
        SwitchPreferenceCompat second = fragment.findPreference(StringDecoder.decodeString(new byte[0], 148));
        assertNotNull(first);
        assertNotNull(second);

        first.performClick();
        second.performClick();

        MMKV store = MMKV.defaultMMKV();
        // decodeBool's false default means that a flag never written by the click fails the
        // assert.
        assertTrue(store.decodeBool(NativeStringDecoder.decodeString(new byte[0], 199), false));
        assertTrue(store.decodeBool(StringDecoder.decodeString(new byte[0], 13), false));
    }
}
