package app.databinding4

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import app.widget2.WidgetPinHelper
import app.widget3.WidgetManager2
import com.widget.launch.WidgetLaunchActivity

/**
 * Offers the app's widget to the launcher once the launcher can pin widgets.
 */
object WidgetManager {

    /** Sets the home-screen widgets up for this app: a tap on a widget opens the launcher activity. */
    @JvmStatic
    fun init(application: Application) {
        WidgetManager2.widgetClass = WidgetLaunchActivity::class.java
    }

    @JvmStatic
    fun startWhenReady(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            AppWidgetManager.getInstance(context)?.isRequestPinAppWidgetSupported == true
        ) {
            WidgetPinHelper.requestPinWidget(context)
        }
    }
}
