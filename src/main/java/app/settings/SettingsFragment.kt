/*
 * Builds a preference screen from an XML resource and wires up two switches and two check boxes.
 * Each switch starts checked when a stored timestamp lies within 24 hours of now. Clicking a
 * switch stores either the current time or zero through PrefsStore and reports an event through
 * EventTracker. Check box clicks go to onPreferenceClick, which matches the key and opens a
 * destination through navigateWithString. Views are cached lazily in findCachedViewById, and the
 * cache is emptied when the view is destroyed.
 */
package app.settings

import android.os.Bundle
import android.view.View
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.consent.flow2.navigateWithString
import app.lifecycle.storage.PrefsStore
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R
import common.text.StringDecoder
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import app.cache.EventTracker

class SettingsFragment : PreferenceFragmentCompat(),
    Preference.OnPreferenceClickListener {

    companion object {
        @JvmField
        val prefKey = StringDecoder.decode(byteArrayOf(), 41)

        @JvmStatic
        fun createFragment(): SettingsFragment {
            return SettingsFragment()
        }

        /**
         * isChecked is read after the click has toggled the switch, so it holds the new state. On
         * stores the click time, off stores 0, and each case sends its own event. Returning false
         * leaves the click unconsumed, so default preference handling still runs.
         */
        private fun handleFirstSwitchClick(
            switchPref: SwitchPreferenceCompat?,
            preference: Preference
        ): Boolean {
            val isFlatMapEnabled = switchPref?.isChecked == true
            if (isFlatMapEnabled) {
                PrefsStore.instance.setLongA(System.currentTimeMillis())
                EventTracker.sendMessage(StringDecoder.decode(byteArrayOf(), 56))
            } else {
                PrefsStore.instance.setLongA(0)
                EventTracker.sendMessage(StringDecoder.decode(byteArrayOf(), 77))
            }

            return false
        }

        /**
         * Works like the first handler, but writes through setLongB and sends its own pair of
         * events.
         */
        private fun handleSecondSwitchClick(
            switchPref: SwitchPreferenceCompat?,
            preference: Preference
        ): Boolean {
            val isFlatMapEnabled = switchPref?.isChecked == true
            if (isFlatMapEnabled) {
                PrefsStore.instance.setLongB(System.currentTimeMillis())
                EventTracker.sendMessage(StringDecoder.decode(byteArrayOf(), 35))
            } else {
                PrefsStore.instance.setLongB(0)
                EventTracker.sendMessage(StringDecoder.decode(byteArrayOf(), 69))
            }

            return false
        }
    }

    /**
     * These keys are getters, so each read decodes the string again instead of keeping a stored
     * value.
     */
    private val secondCheckBoxKey
        get() = NativeStringDecoder.decode(byteArrayOf(), 36)
    private val firstCheckBoxKey
        get() = StringDecoder.decode(byteArrayOf(), 241)
    private val firstSwitchKey
        get() = StringDecoder.decode(byteArrayOf(), 181)
    private val secondSwitchKey
        get() = StringDecoder.decode(byteArrayOf(), 143)

    @JvmField
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.setTitle(StringDecoder.decode(byteArrayOf(), 216))
        EventTracker.sendMessage(NativeStringDecoder.decode(byteArrayOf(), 170))
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.xnh)
        val switchPref = findPreference<SwitchPreferenceCompat>(firstSwitchKey)
        // Because of abs, a timestamp up to 24 hours in the future also counts. For example, a
        // stored 0 differs from now by the whole epoch time, far above 86,400,000 ms, so the
        // switch starts unchecked.
        switchPref?.isChecked = abs(System.currentTimeMillis() - PrefsStore.instance.getLongE()) <= TimeUnit.HOURS.toMillis(24)
        switchPref?.setOnPreferenceClickListener { preference ->
            handleFirstSwitchClick(switchPref, preference)
        }
        val checkBoxPref = findPreference<CheckBoxPreference>(firstCheckBoxKey)
        // The fragment itself is the listener, so clicks on this check box arrive in
        // onPreferenceClick.
        checkBoxPref?.onPreferenceClickListener = this

        val switchPref1 = findPreference<SwitchPreferenceCompat>(secondSwitchKey)
        switchPref1?.isChecked = abs(System.currentTimeMillis() - PrefsStore.instance.getLongF()) <= TimeUnit.HOURS.toMillis(24)
        switchPref1?.setOnPreferenceClickListener { preference ->
            handleSecondSwitchClick(switchPref1, preference)
        }
        val checkBoxPref1 = findPreference<CheckBoxPreference>(secondCheckBoxKey)
        checkBoxPref1?.onPreferenceClickListener = this
    }

    override fun onPreferenceClick(preference: Preference?): Boolean {
        // A null preference gives a null key, which matches no branch. Any key that matches
        // neither branch also does nothing, and false is returned.
        when (preference?.key) {
            StringDecoder.decode(byteArrayOf(), 119) -> {
                // context is null while the fragment is detached, and in that case navigation is
                // skipped.
                context?.let { 
                    navigateWithString(
                        it,
                        NativeStringDecoder.decode(byteArrayOf(), 204),
                        StringDecoder.decode(byteArrayOf(), 128)
                    )
                }
            }
            StringDecoder.decode(byteArrayOf(), 182) -> {
                context?.let { 
                    navigateWithString(
                        it,
                        NativeStringDecoder.decode(byteArrayOf(), 91),
                        StringDecoder.decode(byteArrayOf(), 27)
                    )
                }
            }
        }
        return false
    }

    fun findCachedViewById(id: Int): View? {
        // On a miss the view is looked up in the hierarchy, and only a non-null result is cached.
        // Before the view exists or after it is destroyed, view is null, so this returns null and
        // stores nothing.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here drops views from the destroyed hierarchy, so a recreated view never gets
        // stale cached entries.
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
