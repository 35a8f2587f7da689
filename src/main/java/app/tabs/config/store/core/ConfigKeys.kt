package app.tabs.config.store.core

/** Keys of the merged remote config ([app.config4.ConfigStore]) that the tab set-up reads. */
object ConfigKeys {
    /** The tab view types to leave out, a list of ints. */
    const val DISABLED_TAB_TYPES = "disabled_tab_types"
}
