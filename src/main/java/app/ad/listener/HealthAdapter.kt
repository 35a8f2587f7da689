/*
 * Fills one health list row from an ActionItem. convert casts the holder to HealthViewHolder and
 * the data to ActionItem, then copies both text fields into the row's binding only when that
 * binding is present.
 */
package app.ad.listener

import app.binding.mapper.main.HealthItemBinding
import app.widget.list.adapter.base.BaseItemDelegate
import app.widget.list.adapter.base.holder.HealthViewHolder
import app.widget.config.ActionItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yzs.dorsalin.R

/** Binds an [ActionItem]'s title and tag into the health item layout. */
class HealthAdapter : BaseItemDelegate(R.layout.g6q) {

    override fun convert(holder: BaseViewHolder, data: Any) {
        // These unchecked casts throw ClassCastException if another holder or data type reaches
        // this delegate.
        val vh = holder as HealthViewHolder
        val item = data as ActionItem
        val binding = vh.views as HealthItemBinding?
        if (binding != null) {
            binding.titleView.text = item.title
            binding.tagView.text = item.tag
        }
    }
}
