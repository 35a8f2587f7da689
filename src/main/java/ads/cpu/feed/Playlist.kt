/*
 * Holds up to MAX_ITEMS feed items with a load state and the first item's hot word. The items
 * setter caps the list, sets state and refreshes firstTitle, in that order.
 */
package ads.cpu.feed

import app.auth.login.FeedItem

class Playlist {

    private var itemList: List<FeedItem>? = null

    // Keeps at most MAX_ITEMS items and sets the state from whether any are left.
    var items: List<FeedItem>?
        get() = itemList
        set(value) {
            // For example, 10 items keep indices 0 to 7, while 8 or fewer pass through as given.
            val list = if ((value?.size ?: 0) > MAX_ITEMS) value?.subList(0, MAX_ITEMS) else value
            state = if (list.isNullOrEmpty()) STATE_EMPTY else STATE_READY
            itemList = list
            updateFirstTitle()
        }

    /**
     * This skips the cap and leaves state and firstTitle unchanged, so call updateFirstTitle
     * afterwards if the title should follow.
     */
    fun setItemsUnchecked(list: List<FeedItem>?){
        itemList = list
    }

    var state = STATE_IDLE
    var token = ""
    var firstTitle = ""

    fun updateFirstTitle() {
        firstTitle = itemList?.getOrNull(0)?.hotWord ?: ""
    }

    companion object {
        const val STATE_IDLE = 1
        const val STATE_EMPTY = 2
        const val STATE_READY = 3

        const val MAX_ITEMS = 8
    }
}
