/*
 * Triggers an alarm scheduler check-and-update each time the observed flag turns true; false is
 * ignored.
 */
package app.startup.init

import androidx.lifecycle.Observer
import app.clock.timer.AlarmScheduler

internal object LogFlushObserver : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        if (t) AlarmScheduler.INSTANCE.checkAndUpdate()
    }
}
