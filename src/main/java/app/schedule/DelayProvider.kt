package app.schedule

import app.widget.refresh.WidgetRefresher
import java.util.concurrent.TimeUnit

/**
 * The delay between two runs of the widgets' hot-word list update
 * ([app.clock.timer.WidgetUpdateWorker]): the widgets' refresh interval.
 */
class DelayProvider private constructor() {

    fun delayMillis(): Long = TimeUnit.SECONDS.toMillis(WidgetRefresher.INTERVAL_SECONDS)

    companion object {
        private val shared by lazy { DelayProvider() }

        @JvmStatic
        fun instance(): DelayProvider = shared
    }
}
