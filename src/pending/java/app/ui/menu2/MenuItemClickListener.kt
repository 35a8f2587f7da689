package app.ui.menu2

import android.view.View
import app.lib.recycler.adapter.base.BaseItemDelegate
import app.ui.binding.list.adapter.listener.OnItemClickListener

object MenuItemClickListener : OnItemClickListener {
    override fun onItemClick(
        adapter: BaseItemDelegate<*, *>,
        view: View,
        position: Int
    ) {
        var t = BrowserFragment.initialValue

        (adapter.data[position] as MenuItem).onClick.invoke()
    }
}
