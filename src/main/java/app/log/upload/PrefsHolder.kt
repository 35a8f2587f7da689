package app.log.upload

import android.content.SharedPreferences

/** The event engine's own preferences, set when the dispatcher starts. */
object PrefsHolder {
    @JvmField
    var prefs: SharedPreferences? = null
}
