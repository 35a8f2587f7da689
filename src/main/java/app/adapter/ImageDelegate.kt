/*
 * Displays a list of ItemStyle entries, inflating each row from one data-binding layout and
 * setting the bound icon view's image from the entry's iconRes.
 */
package app.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import app.countdown.ui.main.databinding.ItemBinding
import com.yzs.dorsalin.R

class ImageDelegate : BaseQuickAdapter<ItemStyle, BaseDataBindingHolder<ItemBinding>>(R.layout.vi7) {

    override fun createBaseViewHolder(view: View): BaseDataBindingHolder<ItemBinding> =
        BaseDataBindingHolder(view)

    /**
     * If the holder has no binding, the safe calls skip the update and a recycled row keeps its
     * earlier image.
     */
    override fun convert(holder: BaseDataBindingHolder<ItemBinding>, item: ItemStyle) {
        holder.dataBinding?.icon?.setImageResource(item.iconRes)
    }
}
