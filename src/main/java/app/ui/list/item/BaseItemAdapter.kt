package app.ui.list.item

import androidx.recyclerview.widget.RecyclerView
import app.book.BaseOverlay
import app.browser.adapter.BaseBrowserAdapter

/**
 * Item binder for an ad row of the news list: each subclass inflates its own layout and names its
 * views through [BaseViewHolder2].
 */
abstract class BaseItemAdapter : BaseBrowserAdapter<BaseOverlay, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: BaseOverlay) {
        val viewHolder = holder as BaseViewHolder2<*>
        viewHolder.bind(item)
        viewHolder.binding.executePendingBindings()
    }
}
