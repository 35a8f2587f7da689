/*
 * Handles a list click by casting the adapter item at the clicked position to ActionItem and
 * invoking its onClick lambda.
 */
package app.ad.listener

import android.view.View
import app.widget.config.ActionItem
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ui.binding.list.adapter.listener.OnItemClickListener

object ListItemClicker : OnItemClickListener {
    override fun onItemClick(item: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (item.data[position] as ActionItem).onClick.invoke()
    }
}
