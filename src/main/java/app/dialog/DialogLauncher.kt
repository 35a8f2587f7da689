package app.dialog

/**
 * Whether the debug switch of the menu page is shown: set by [app.databinding2.FlagSetterAction] when
 * the stored value arrives, read by the menu page ([app.ui.menu.MenuFragment]).
 */
object DialogLauncher {

    @Volatile
    private var shown = false

    val isShown: Boolean
        get() = shown

    @JvmStatic
    fun setShown(value: Boolean) {
        shown = value
    }
}
