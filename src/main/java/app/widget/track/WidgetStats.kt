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

    /** Records a widget broadcast: the trigger type and the event code (7 added, 8 removed). */
    @JvmStatic
    fun reportTrigger(context: Context, type: String, code: Int) {
        EventTracker.trackEvent("widget_trigger", mapOf("type" to type, "code" to code.toString()))
    }

    /** Records what the user did with a widget ("widgetAdd", "widgetRemoved"). */
    @JvmStatic
    fun reportBehavior(context: Context, behavior: String) {
        EventTracker.trackEvent("widget_behavior", mapOf("behavior" to behavior))
    }
}
