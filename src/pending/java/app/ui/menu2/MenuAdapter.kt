package app.ui.menu2

import app.lib.recycler.adapter.base.BaseItemDelegate
import app.lib.recycler.adapter.base.holder.HealthViewHolder
import app.ui.databinding.browser.ItemBrowserBinding
import com.yzs.dorsalin.R

class MenuAdapter : BaseItemDelegate<MenuItem, HealthViewHolder<ItemBrowserBinding>>(R.layout.o_5) {


    override fun convert(holder: HealthViewHolder<ItemBrowserBinding>, item: MenuItem) {
        holder.binding?.apply {
            icon.setImageResource(item.iconRes)
            title.text = item.title
            subtitle.text = item.subtitle
        }

    }
}
