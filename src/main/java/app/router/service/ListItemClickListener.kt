package app.router.service

import android.view.View
import app.main.tips.ui.item.TipItem
import app.ui.binding.list.adapter.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

/** A tap on a tip card of [ListFragment] opens or folds the card ([TipItem.expanded], which the card reads). */
class ListItemClickListener private constructor() : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as TipItem
        item.expanded = !item.expanded
        adapter.notifyItemChanged(position)
    }

    companion object {
        @JvmField
        val INSTANCE = ListItemClickListener()
    }
}
