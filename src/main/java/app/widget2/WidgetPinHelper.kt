/*
 * Lets the app react to a broadcast and ask the launcher to pin its WidgetProvider widget. start
 * must run before any broadcast is handled, because start is what registers the receiver. The
 * receiver only logs most intents, and asks WidgetRefresher for an immediate update when the
 * action matches. requestPinWidget checks hasWidgetsPlaced first, so no prompt is shown once a
 * widget exists.
 */
package app.widget2

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import app.log.AppLogger
import app.text.decode.StringDecoder
import app.widget.refresh.WidgetRefresher
import com.app.widget.WidgetProvider
import com.vg.nativecodec.NativeStringDecoder

object WidgetPinHelper {
    /**
     * One shared receiver instance serves every registration made through start.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppLogger.debugLegacy(NativeStringDecoder.decodeString(byteArrayOf(), 157), NativeStringDecoder.decodeString(byteArrayOf(), 240) + intent.action)
            val action = intent.action
            // The null check means an intent without an action is only logged.
            if (action != null && action == StringDecoder.decode(byteArrayOf(), 64)) {
                WidgetRefresher.updateNow(context, 0L)
            }
        }
    }
    
    @JvmField
    val updateAction: String = NativeStringDecoder.decodeString(byteArrayOf(), 127)
    
    private fun registerReceiver(context: Context) {
        val filter = IntentFilter()
        filter.addAction(NativeStringDecoder.decodeString(byteArrayOf(), 149))
        context.registerReceiver(receiver, filter)
    }

    fun start(context: Context) {
         AppLogger.debugLegacy(NativeStringDecoder.decodeString(byteArrayOf(), 239), NativeStringDecoder.decodeString(byteArrayOf(), 137))
         registerReceiver(context)
    }
    
    fun requestPinWidget(context: Context): Boolean {
        // An already placed widget counts as success, so no pin prompt is shown.
        if (hasWidgetsPlaced(context)) {
            return true
        }

        // The pin API exists only from Android O, so older devices return false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager = context.getSystemService(AppWidgetManager::class.java)!!
            val myProvider = ComponentName(context, WidgetProvider::class.java)

            // The launcher may not support pinning, and in that case the method returns false.
            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                // FLAG_CANCEL_CURRENT replaces any earlier matching callback, and getBroadcast may
                // return null, which is reported as failure.
                val successCallback: PendingIntent? = PendingIntent.getBroadcast(context, 0, Intent(), PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                if (successCallback == null) {
                    return false
                }
                // The result shows whether the system accepted the request, not whether the user
                // placed the widget.
                return appWidgetManager.requestPinAppWidget(myProvider, null, successCallback)
            }
        }
        return false
    }

    /**
     * Check widgets placed
     * */
    fun hasWidgetsPlaced(context: Context): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val myProvider = ComponentName(context, WidgetProvider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(myProvider)
        // Any id registered for this provider counts as a placed widget.
        return appWidgetIds.isNotEmpty()
    }
}
