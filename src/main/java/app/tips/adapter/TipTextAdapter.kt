/*
 * Binds plain menu rows. Each MenuEntry's title goes into the text view, and its index field is
 * used directly as the icon's drawable resource id.
 */
package app.tips.adapter

import app.db.model.MenuEntry
import app.main.tips.ui.databinding.CopyItemViews
import app.widget.list.adapter.base.BaseItemDelegate
import app.widget.list.adapter.base.holder.HealthViewHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yzs.dorsalin.R

class TipTextAdapter : BaseItemDelegate(R.layout.tca) {
    override fun convert(helper: BaseViewHolder, item: Any) {
        val holder = helper as HealthViewHolder
        val data = item as MenuEntry
        (holder.views as CopyItemViews?)?.run {
            text.setText(data.title)
            icon.setImageResource(data.index)
        }
    }
}
