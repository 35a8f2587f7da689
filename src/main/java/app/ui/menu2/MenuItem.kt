/*
 * One menu row's display data plus the action run when it is clicked.
 */
package app.ui.menu2

data class MenuItem(
    val iconRes: Int = 0,
    val title: String = "",
    val subtitle: String = "",
    val type: Int = -1,
    val onClick: () -> Unit = {}
)
