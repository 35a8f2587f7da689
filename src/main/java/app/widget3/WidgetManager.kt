package app.widget3

/**
 * State the home-screen widgets share in the process.
 */
object WidgetManager {

    /** Preview image the icon widgets picked (0 until one has picked it); logged and stored with the widget style. */
    @JvmField
    var previewImageRes: Int = 0
}
