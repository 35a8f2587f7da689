/*
 * Binds tip rows. Each TipItem's entry title fills the content view, and the toggle's label and
 * trailing icon follow the item's expanded flag. The copy button gets a fresh CopyClickListener
 * tied to this row's views.
 */
package app.tips.adapter

import android.view.View
import androidx.core.content.ContextCompat
import app.main.tips.ui.databinding.TipItemViews
import app.main.tips.ui.item.TipItem
import app.text.codec.decode.core.StringDecoder
import app.widget.list.adapter.base.BaseItemDelegate
import app.widget.list.adapter.base.holder.HealthViewHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R

class TipCardAdapter : BaseItemDelegate(R.layout.mfw) {
    init {
        // Registers this child view id with the base adapter so its taps are reported through the
        // adapter's child-click callback.
        addChildClickViewIds(R.id.uk9)
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        val holder = helper as HealthViewHolder
        val data = item as TipItem
        (holder.views as TipItemViews?)?.run {
            content.setText(data.entry.title)
            // The toggle is only shown for long text
            expandText.visibility = if (data.entry.title.length > 55) View.VISIBLE else View.GONE
            content.setMaxLines(if (data.expanded) 5 else Int.MAX_VALUE)

            val icon = ContextCompat.getDrawable(
                this@TipCardAdapter.context,
                if (data.expanded) R.drawable.hph else R.drawable.qzb
            )
            // Bounds are set by hand because setCompoundDrawables draws nothing without them. A
            // missing drawable leaves the row's previous icon in place.
            if (icon != null) {
                icon.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
                expandText.setCompoundDrawables(null, null, icon, null)
            }
            expandText.setText(
                if (data.expanded) StringDecoder.decode(byteArrayOf(), 179)
                else NativeStringDecoder.decode(byteArrayOf(), 71)
            )
            // Each bind replaces the button's listener, so a recycled row copies its current text.
            btnCopy.setOnClickListener(CopyClickListener(this, this@TipCardAdapter))
        }
    }
}
