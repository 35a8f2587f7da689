/*
 * Builds rows from layout k9w for Tagged Track items supplied by a Callback2. It mirrors
 * ItemAdapter, differing only in the layout and in the StripBannerBinding that its holder maps
 * onto BaseViewHolder2's view slots.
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
import app.ui.binding2.StripBannerBinding
import com.yzs.dorsalin.R

/**
 * Thumbnail UI 适配器.
 */
class ThumbnailAdapter(private val itemSource: Callback2<Tagged<Track>>) : BaseItemAdapter() {
    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        // Inflated without attaching, since RecyclerView adds the row to group itself; group still
        // sets the layout params.
        val view = inflater.inflate(R.layout.k9w, group, false)
        return ThumbnailViewHolder(view)
    }

    inner class ThumbnailViewHolder(view: View) : BaseViewHolder2<StripBannerBinding>(view) {
        /**
         * Being an inner class lets each holder return this adapter's itemSource rather than a
         * shared one.
         */
        override fun getSourceProvider(): Callback2<Tagged<Track>> = itemSource

        override val itemLayout: View
            get() = binding.itemView
        override val contentContainer: ViewGroup
            get() = binding.contentContainer
        override val actionContainer: ViewGroup
            get() = binding.actionContainer
        override val iconView: ImageView
            get() = binding.iconView
        override val titleView: TextView
            get() = binding.titleView
        override val subtitleView: TextView
            get() = binding.subtitleView
        /**
         * All seven view slots here come from binding, which BaseViewHolder2 supplies.
         */
        override val dividerView: View
            get() = binding.dividerView
    }
}
