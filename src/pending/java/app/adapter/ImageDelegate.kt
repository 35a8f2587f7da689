package app.adapter

import android.view.View
import app.common.adapter.delegate.base.BaseItemDelegate
import app.common.adapter.delegate.base.viewholder.HealthViewHolder
import app.countdown.ui.main.databinding.ItemBinding
import com.yzs.dorsalin.R

class ImageDelegate : BaseItemDelegate<ItemStyle, HealthViewHolder<ItemBinding>>(R.layout.vi7) {

    override fun createHolder(view: View): HealthViewHolder<ItemBinding> =
        HealthViewHolder(view)

    override fun bind(holder: HealthViewHolder<ItemBinding>, item: ItemStyle) {
        holder.binding?.icon?.setImageResource(item.iconRes)
    }
}
