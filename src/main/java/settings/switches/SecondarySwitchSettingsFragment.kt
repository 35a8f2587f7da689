/*
 * Builds a settings screen from an XML preference resource holding one switch. The switch starts
 * from PrefsStore.isFlagD(). Each click stores the switch state with setFlagC and sends
 * EventTracker one of two messages, depending on the new state. The activity title is set once the
 * activity is created.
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

class SecondarySwitchSettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.gxh)
        
        val switchPreference = findPreference<SwitchPreferenceCompat>(
            NativeStringDecoder.decodeString(byteArrayOf(), 105)
        )
        // If the key is not in the resource, findPreference returns null and the switch gets
        // neither its initial state nor a listener.
        switchPreference?.apply {
            isChecked = PrefsStore.instance.isFlagD()
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                onSwitchClick(this,it)
            }
        }
    }
    /**
     * The switch has already flipped when the click listener runs, so isChecked holds the new
     * state. Returning false leaves the click unconsumed, so the preference framework goes on with
     * its usual click handling.
     */
    private fun onSwitchClick(switchPreferenceCompat: SwitchPreferenceCompat, it: Preference?): Boolean {
        val statusValue = switchPreferenceCompat.isChecked
        PrefsStore.instance.setFlagC(statusValue)
        if(statusValue){
            EventTracker.instance.sendMessage(StringDecoder.decodeString(byteArrayOf(), 42))
        }else{
            EventTracker.instance.sendMessage(StringDecoder.decodeString(byteArrayOf(), 208))
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmField
        val tag: String = StringDecoder.decodeString(byteArrayOf(), 13)

        @JvmStatic
        fun newInstance(): SecondarySwitchSettingsFragment {
            return SecondarySwitchSettingsFragment()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.title = StringDecoder.decodeString(byteArrayOf(), 161)
    }

}
