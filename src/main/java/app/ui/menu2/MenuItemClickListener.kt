/*
 * Single shared click handler that runs the onClick carried by the clicked MenuItem.
 */
package app.ui.menu2

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ui.binding.list.adapter.listener.OnItemClickListener

object MenuItemClickListener : OnItemClickListener {
    /**
     * The adapter entry at position must be a MenuItem, or the cast throws.
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        var t = BrowserFragment.initialValue

        (adapter.data[position] as MenuItem).onClick.invoke()
    }
}
