package app.databinding4

import android.content.Context
import app.widget2.WidgetPinHelper

/**
 * Asks the launcher to place the app's widget once the pin helper is listening for the result.
 */
object WidgetManager {

    @JvmStatic
    fun startWhenReady(context: Context) {
        WidgetPinHelper.start(context)
        WidgetPinHelper.requestPinWidget(context)
    }
}
