/*
 * Finds the app's placed status widgets through AppWidgetManager and checks for them, rebuilds
 * them, refreshes them or asks the launcher to pin one. Each public method returns false below API
 * 26 without touching the manager. Update and refresh also return false when they catch an
 * exception. Every call looks up the manager and the widget ids again from the given or shared
 * application context, so nothing is kept between calls.
 */
package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import app.activity.tracker.util.AppContextHolder
import app.clock.widget.ClockWidget
import app.log2.log
import app.session.SessionHolder
import app.strings.StringDecoder
import com.talnovo.widget.StatusWidgetProvider
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R

object AppWidgetHelper {

    @JvmField
    val tag = StringDecoder.decodeString(byteArrayOf(), 61)

    /**
     * Returns true only when at least one id exists. A null array, an empty one or any thrown
     * exception gives false.
     */
    private fun hasAppWidgetIds(appWidgetManager: AppWidgetManager, componentName: ComponentName) : Boolean {
        return try {
            val ids = appWidgetManager.getAppWidgetIds(componentName)
            ids != null && ids.isNotEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Looks up the manager by class, and the !! makes a missing service throw
     * NullPointerException.
     */
    @RequiresApi(23)
    private fun getAppWidgetManager(context: Context): AppWidgetManager {
        return context.getSystemService(AppWidgetManager::class.java)!!
    }

    fun hasWidgets(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= 26) {
            hasAppWidgetIds(getAppWidgetManager(context), ComponentName(context, StatusWidgetProvider::class.java))
        } else false
    }


    /**
     * Tells the collection view dc0 in each widget that its data changed, so its items are
     * reloaded. Returns true even when no widgets are placed.
     */
    fun refreshWidgets(): Boolean {

        if (Build.VERSION.SDK_INT >= 26) {
            try {
                val appWidgetManager = getAppWidgetManager(AppContextHolder.getContext())
                val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(AppContextHolder.getContext(), StatusWidgetProvider::class.java))
                if (appWidgetIds != null) {
                    for (appWidgetCompId in appWidgetIds) {
                        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetCompId, R.id.dc0)
                    }
                }

                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return false
    }


    fun requestPinWidget(context: Context): Boolean {

        if (Build.VERSION.SDK_INT >= 26) {

            val appWidgetManager = getAppWidgetManager(context)
            val componentName = ComponentName(context, StatusWidgetProvider::class.java)
            // The callback is built only when the launcher supports pin requests. Otherwise the
            // else branch below logs and returns false without asking.
            val callbackIntent : PendingIntent? =
                if (appWidgetManager.isRequestPinAppWidgetSupported) {
                    PendingIntent.getBroadcast(context, 0, Intent(), 335544320)
                } else {
                    null
                }

            if (callbackIntent != null) {

                // The result shows only whether the request was sent, not whether the user placed
                // the widget.
                val status = appWidgetManager.requestPinAppWidget(componentName, null, callbackIntent)
                SessionHolder.log(StringDecoder.decodeString(byteArrayOf(), 29), "${StringDecoder.decodeString(byteArrayOf(), 86)}$status")
                return status

            } else {
                SessionHolder.log(NativeStringDecoder.decodeString(byteArrayOf(), 3), StringDecoder.decodeString(byteArrayOf(), 69))
                return false
            }

        } else {
            return false
        }

    }


    fun update(): Boolean {

        if (Build.VERSION.SDK_INT >= 26) {
            try {
                val appWidgetManager = getAppWidgetManager(AppContextHolder.getContext())
                val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(AppContextHolder.getContext(),
                    StatusWidgetProvider::class.java))
                if (appWidgetIds != null) {
                    for (appWidgetCompId in appWidgetIds) {
                        // A new ClockWidget is built and filled for each id, and update runs
                        // before the manager receives it.
                        val clockWidget = ClockWidget()
                        clockWidget.update()
                        appWidgetManager.updateAppWidget(appWidgetCompId, clockWidget)
                    }
                }
                // Reached after the loop, including when there are zero widgets.
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return false
    }
}
