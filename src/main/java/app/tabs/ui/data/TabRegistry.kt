package app.tabs.ui.data

import app.model3.TabItem
import app.view.item.ViewItem

/**
 * The tabs the app offers: [tabList] holds the tab definitions the providers gave, less the
 * disabled types, and [tabMap] the tab built from each of them, by type.
 */
object TabRegistry {

    @JvmField
    val tabMap: MutableMap<Int, TabItem> = LinkedHashMap()

    @JvmStatic
    var tabList: List<ViewItem> = emptyList()
}
