/*
 * Immutable menu row with index, title, summary and click action; every field has a default.
 */
package app.db.model

data class MenuEntry(
    val index: Int = 0,
    val title: String = "",
    val summary: String = "",
    val onClick: () -> Unit = NoOpAction,
)
