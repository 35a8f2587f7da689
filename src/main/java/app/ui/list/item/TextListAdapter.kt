/*
 * Builds RecyclerView rows from R.layout.nu4 and wraps each one in a holder whose views come from
 * an ItemLayoutBinding. The holder passes the Callback2 of this adapter on as its source. It also
 * maps each abstract view slot of the base holder onto one l-item field of the binding.
 */
package app.ui.list.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.callback.Callback2
import app.book.Tagged
import app.book.model.Track
import app.ui.binding2.ItemLayoutBinding
import com.yzs.dorsalin.R

/**
 * TextList UI 适配器.
 */
class TextListAdapter(private val itemSource: Callback2<Tagged<Track>>) : BaseItemAdapter() {
    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false, so the row only borrows the layout params of group, and
        // RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.nu4, group, false)
        return TextListViewHolder(view)
    }

    /**
     * The class is inner so that each holder can read itemSource from the adapter that created it.
     */
    inner class TextListViewHolder(view: View) : BaseViewHolder2<ItemLayoutBinding>(view) {
        override fun getSourceProvider(): Callback2<Tagged<Track>> = itemSource

        override val itemLayout: View
            get() = binding.lItemTitle1
        override val contentContainer: ViewGroup
            get() = binding.lItemLayout
        override val actionContainer: ViewGroup
            get() = binding.lItemTitle1
        override val iconView: ImageView
            get() = binding.lItemLogo2
        /**
         * lItemTitle3 and lItemTitle31 are the two TextViews of the row, and they serve as its
         * title and subtitle.
         */
        override val titleView: TextView
            get() = binding.lItemTitle3
        override val subtitleView: TextView
            get() = binding.lItemTitle31
        override val dividerView: View
            get() = binding.lItemDiv
    }
}
