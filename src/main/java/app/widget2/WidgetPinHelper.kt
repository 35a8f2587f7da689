package app.widget2

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * Asks the launcher to pin the app's home-screen widget.
 */
object WidgetPinHelper {

    /** Requests pinning of the app's first widget provider; false when the launcher cannot pin. */
    fun requestPinWidget(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        val manager = AppWidgetManager.getInstance(context) ?: return false
        if (!manager.isRequestPinAppWidgetSupported) return false
        val provider = context.packageManager
            .queryBroadcastReceivers(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName), 0)
            .firstOrNull()?.activityInfo ?: return false
        return manager.requestPinAppWidget(ComponentName(provider.packageName, provider.name), null, null)
    }
}
