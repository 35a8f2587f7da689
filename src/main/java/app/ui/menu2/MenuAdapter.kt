/*
 * Binds each MenuItem into a data-bound row by setting its icon resource, title and subtitle.
 */
package app.ui.menu2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import app.ui.databinding.browser.ItemBrowserBinding
import com.yzs.dorsalin.R

class MenuAdapter : BaseQuickAdapter<MenuItem, BaseDataBindingHolder<ItemBrowserBinding>>(R.layout.o_5) {


    override fun convert(holder: BaseDataBindingHolder<ItemBrowserBinding>, item: MenuItem) {
        // If the holder has no binding, the row is left unbound.
        holder.dataBinding?.apply {
            icon.setImageResource(item.iconRes)
            title.text = item.title
            subtitle.text = item.subtitle
        }

    }
}
