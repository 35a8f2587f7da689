package app.widget3

import android.appwidget.AppWidgetManager
import android.content.Intent

/**
 * State the home-screen widgets share in the process.
 */
object WidgetManager {

    /** Preview image the icon widgets picked (0 until one has picked it); logged and stored with the widget style. */
    @JvmField
    var previewImageRes: Int = 0

    /** The stored widget style (",id_image" an entry) less the entries of [ids]. */
    @JvmStatic
    fun removeStyleEntries(style: String, ids: IntArray): String =
        style.split(",").filter { entry -> entry.isNotEmpty() && ids.none { entry.startsWith("${it}_") } }
            .joinToString("") { ",$it" }

    /** Whether [intent] updates a widget that the stored widget [style] already holds, not a new one. */
    @JvmStatic
    fun isKnownWidget(style: String, intent: Intent): Boolean {
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE != intent.action) return false
        val ids = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
        return ids != null && ids.isNotEmpty() && style.contains(",${ids[0]}_")
    }
}
