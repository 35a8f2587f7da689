package app.widget3

/**
 * What the app asks to be told when one of its home-screen widgets is added or removed.
 */
class WidgetConfig(
    @JvmField val widgetAddedConfig: ActionConfig? = null,
    @JvmField val widgetRemovedConfig: ActionConfig? = null,
) {

    /** A broadcast action sent inside the app's package for the widget event. */
    class ActionConfig(@JvmField val broadcastAction: String)
}
