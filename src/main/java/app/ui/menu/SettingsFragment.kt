/*
 * Shows a preference screen with two switches, each backed by a flag in PrefsStore.
 * onCreatePreferences inflates the XML and finds each switch by a decoded key. It sets each switch
 * from isFlagB or isFlagD and attaches a click listener that writes the switch's state back.
 * onActivityCreated sets the host activity's title and records an event.
 */
package app.ui.menu

import android.os.Bundle

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat

import app.cache.EventTracker
import app.common.text.StringDecoder
import app.lifecycle.storage.PrefsStore

import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R

class SettingsFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener {
    
    companion object {
        @JvmField
        val PREFERENCE_KEY: String = NativeStringDecoder.decodeString(ByteArray(0), 108)
        
        @JvmStatic
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }

        /**
         * The preference toggles itself before this listener runs, so isChecked is already the new
         * state; a null switch stores false. Returning false leaves the click marked as not
         * handled, so normal tree-click handling still follows.
         */
        private fun handleFirstSwitchClick(switch: SwitchPreferenceCompat?, preference: Preference?): Boolean {

            val isChecked = switch?.isChecked ?: false
            
            PrefsStore.instance.setFlagB(isChecked)

            return false
        }

        private fun handleSecondSwitchClick(switch: SwitchPreferenceCompat?, preference: Preference?): Boolean {

            val isChecked = switch?.isChecked ?: false
            
            PrefsStore.instance.setFlagD(isChecked)

            return false
        }
    }
    
    private fun getFirstPrefKey(): String {
        return NativeStringDecoder.decodeString(ByteArray(0), 50)
    }
    
    private fun getSecondPrefKey(): String {
        return StringDecoder.decodeString(ByteArray(0),148)
    }
    
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.guu)

        // findPreference returns null when no preference has this key, and the safe calls then
        // skip all setup for this switch.
        val firstSwitch = findPreference<SwitchPreferenceCompat>(getFirstPrefKey())
        
        firstSwitch?.isChecked = PrefsStore.instance.isFlagB()
        
        // The lambda uses the captured switch instead of casting the preference argument.
        firstSwitch?.onPreferenceClickListener = Preference.OnPreferenceClickListener { 
            preference ->
            handleFirstSwitchClick(firstSwitch, preference)
        }

        val secondSwitch = findPreference<SwitchPreferenceCompat>(getSecondPrefKey())
        
        secondSwitch?.isChecked = PrefsStore.instance.isFlagD()
        
        secondSwitch?.onPreferenceClickListener = Preference.OnPreferenceClickListener { 
            preference ->
            handleSecondSwitchClick(secondSwitch, preference)
        }

    }
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // activity is null while the fragment is detached, and the title is then left unset.
        val actionBar = activity
        if (actionBar != null) {

            actionBar.title = StringDecoder.decodeString(ByteArray(0),245)
        }
        EventTracker.sendMessage(StringDecoder.decodeString(ByteArray(0),151))
    }
    
    /**
     * Returning false reports the click as not handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        return false
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
