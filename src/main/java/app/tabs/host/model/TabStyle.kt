package app.tabs.host.model

/**
 * Look of a tab view: text size in sp, typeface (0 default, 1 bold, 2 sans serif) and the colour
 * resources of the normal and the selected state.
 */
class TabStyle(
    val textSize: Float,
    val typeface: Int,
    val normalColor: Int
) {
    var selectedColor: Int = 0
}
