/*
 * Fallback EnvironmentChecker that reports opt-out as unavailable and answers every setEnabled
 * request with false.
 */
package app.device.env

import android.content.Context

class NoOpOptOutStore : EnvironmentChecker {
    
    override fun isSupported(context: Context): Boolean {
        return false
    }

    override fun setEnabled(context: Context, enabled: Boolean): Boolean {
        return false
    }
}
