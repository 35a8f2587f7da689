package app.ad.listener

import android.view.View
import app.widget.config.ActionItem
import app.recycler.adapter.base.core.BaseItemDelegate
import app.ui.binding.list.adapter.listener.OnItemClickListener

object ListItemClicker : OnItemClickListener {
    override fun onItemClick(item: BaseItemDelegate, view: View, position: Int) {
        (item.getData()[position] as ActionItem).onClick.invoke()
    }
}
