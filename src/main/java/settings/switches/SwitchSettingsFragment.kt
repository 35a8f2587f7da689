/*
 * Builds a settings screen from an XML preference resource with one switch bound to PrefsStore
 * flag A. The switch starts from isFlagA(). Each click writes the new state with setFlagA and
 * sends EventTracker one of two messages, depending on whether the switch is now on or off. The
 * activity title is set after the activity is created.
 */
package settings.switches

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.cache.EventTracker
import app.lifecycle.storage.PrefsStore
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R
import app.text.codec.strings.decoder.StringDecoder

class SwitchSettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.sd5)
        
        val switchPreference = findPreference<SwitchPreferenceCompat>(
            NativeStringDecoder.decodeString(byteArrayOf(), 206)
        )
        // Skipped when the key is missing from the resource, which leaves the switch without a
        // listener or restored state.
        switchPreference?.apply {
            isChecked = PrefsStore.instance.isFlagA()
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                onSwitchClick(this,it)
            }
        }
    }

    /**
     * By the time this listener runs, the switch has already toggled, so isChecked is the value to
     * store. Returning false lets the framework continue its normal click processing.
     */
    private fun onSwitchClick(switchPreferenceCompat: SwitchPreferenceCompat, it: Preference?): Boolean { val statusValue = switchPreferenceCompat.isChecked
        PrefsStore.instance.setFlagA(statusValue)
        if(statusValue){
            EventTracker.instance.sendMessage(StringDecoder.decodeString(byteArrayOf(), 182))
        }else{
            EventTracker.instance.sendMessage(StringDecoder.decodeString(byteArrayOf(), 171))
        }
        return false
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmField
        val tag: String = NativeStringDecoder.decodeString(byteArrayOf(), 232)

        @JvmStatic
        fun newInstance(): SwitchSettingsFragment {
            return SwitchSettingsFragment()
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.title= StringDecoder.decodeString(byteArrayOf(), 75)
    }

}
