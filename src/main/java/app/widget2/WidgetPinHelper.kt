package app.widget2

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.log.AppLogger

/**
 * Asks the launcher to pin the app's home-screen widget.
 */
object WidgetPinHelper {

    private var started = false

    fun start(context: Context) {
        started = true
    }

    /** Requests pinning of the app's first widget provider; false when the launcher cannot pin. */
    fun requestPinWidget(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        val manager = AppWidgetManager.getInstance(context) ?: return false
        if (!manager.isRequestPinAppWidgetSupported) return false
        val provider = context.packageManager
            .queryBroadcastReceivers(android.content.Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName), PackageManager.GET_META_DATA)
            .firstOrNull()?.activityInfo ?: return false
        AppLogger.getTaggedLogger(WidgetPinHelper::class.java.simpleName).info("requestPinWidget " + provider.name + " started=" + started)
        return manager.requestPinAppWidget(ComponentName(provider.packageName, provider.name), null, null)
    }
}
