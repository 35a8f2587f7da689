/*
 * Mutable action row with index, title, tag, enabled flag, summary and click action; enabled
 * defaults to false.
 */
package app.widget.config

data class ActionItem(
    var index: Int = 0,
    var title: String = "",
    var tag: String = "",
    var enabled: Boolean = false,
    var summary: String = "",
    var onClick: () -> Unit = NoOpAction,
)
