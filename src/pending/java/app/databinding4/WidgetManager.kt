package app.databinding4

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import app.widget2.WidgetPinHelper

/**
 * Offers the app's widget to the launcher once the launcher can pin widgets.
 */
object WidgetManager {

    @JvmStatic
    fun startWhenReady(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            AppWidgetManager.getInstance(context)?.isRequestPinAppWidgetSupported == true
        ) {
            WidgetPinHelper.requestPinWidget(context)
        }
    }
}
