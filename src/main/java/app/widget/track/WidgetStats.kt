package app.widget.track

import android.content.Context
import app.cache.EventTracker

/**
 * Statistics of the home-screen widgets.
 */
object WidgetStats {

    /** Records a launch of the app from a widget with the widget's action, launch and show types. */
    @JvmStatic
    fun reportLaunchSuccess(context: Context, actionType: String?, launchType: String?, showType: String?) {
        EventTracker.trackEvent(
            "widget_launch",
            mapOf("actionType" to (actionType ?: ""), "launchType" to (launchType ?: ""), "showType" to (showType ?: ""))
        )
    }
}
