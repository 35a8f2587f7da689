/*
 * Shows SwitchSettingsFragment in a FragmentActivity through Themed.show, then taps its switch.
 * The new state must land in MMKV's default store under a different NativeStringDecoder key from
 * the preference's own.
 */
package settings.switches;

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

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwitchSettingsFragmentTest {

    @Test
    public void tappingTheSwitchStoresTheFlag() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SwitchSettingsFragment fragment = Themed.show(FragmentActivity.class, SwitchSettingsFragment.newInstance());

        SwitchPreferenceCompat preference =
                fragment.findPreference(NativeStringDecoder.decodeString(new byte[]{}, 206));
        assertNotNull(preference);
        // Unchecked before the tap, so a stored true can only come from the click.
        assertFalse(preference.isChecked());

        preference.performClick();

        assertTrue(preference.isChecked());
        // With a default of false, a missing key fails the check.
        assertTrue(MMKV.defaultMMKV().decodeBool(NativeStringDecoder.decodeString(new byte[]{}, 130), false));
    }
}
