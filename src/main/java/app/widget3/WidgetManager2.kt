package app.widget3

import android.content.Context
import android.content.Intent

/**
 * Where the home-screen widgets send the user, and what they report when they are added or removed.
 */
object WidgetManager2 {

    /** Set by the app: the widget events it wants to hear of; null when it wants none. */
    @JvmField
    var config: WidgetConfig? = null

    /** Set by the app: the activity a widget tap opens; null for the package's launcher activity. */
    @JvmField
    var widgetClass: Class<*>? = null

    const val EXTRA_WIDGET_ACTION = "widgetAction"

    /** Sends the config's broadcast for the widget event [action] ("widgetAdd", "widgetRemoved"). */
    @JvmStatic
    fun handleAction(context: Context, action: String, actionConfig: WidgetConfig.ActionConfig?) {
        if (actionConfig == null || actionConfig.broadcastAction.isEmpty()) return
        val intent = Intent(actionConfig.broadcastAction)
            .setPackage(context.packageName)
            .putExtra(EXTRA_WIDGET_ACTION, action)
        context.sendBroadcast(intent)
    }

    /** The class name of [packageName]'s launcher activity, or null when it has none. */
    @JvmStatic
    fun getLauncherActivity(context: Context, packageName: String): String? {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName)
        return context.packageManager.queryIntentActivities(intent, 0).firstOrNull()?.activityInfo?.name
    }
}
