/*
 * Shows feed items in a RecyclerView as cards with a title, image, brand name, label, logo, action
 * button and close button. Tapping close marks the item at the holder's layout position as closed
 * and has the adapter rebind that row, and bind then hides every view and returns early. Open
 * items first re-show all views, then fill them from the item. The item's viewBundle consumer then
 * receives one lazily built bundle of this holder's views.
 */
package app.fontscale.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.FontScaleBinding
import app.auth.login.FeedItem
import app.auth.login.ViewBundle
import app.core.base.image.loader.ImageLoader
import app.ui.binding.BindingAdapter2
import app.util.text.codec.impl.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R

class FontScaleAdapter : BindingAdapter2<FeedItem>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return FontScaleViewHolder(inflater.inflate(R.layout.sfa, group, false))
    }

    inner class FontScaleViewHolder(itemView: View) : BindingViewHolder<FeedItem, FontScaleBinding>(itemView) {
        // Built on first use and handed to the item's consumer on every bind
        private val lazyViews = lazy {
            ViewBundle(
                itemView.rootView,
                arrayListOf(
                    binding.tvTitle, binding.ivImage, binding.tvBrandName,
                    binding.ivLogo, binding.btnAction
                ),
                arrayListOf(binding.tvLabel)
            )
        }

        init {
            binding.btnClose.setOnClickListener {
                val index = layoutPosition
                (this@FontScaleAdapter.adapter.items[index] as FeedItem).isClose = true
                this@FontScaleAdapter.adapter.notifyItemChanged(index)
            }
        }

        override fun bind(item: FeedItem) {
            // The close button is hidden too, so a closed row offers no control to reopen itself.
            if (item.isClose) {
                binding.tvTitle.isVisible = false
                binding.ivImage.isVisible = false
                binding.divider.isVisible = false
                binding.tvBrandName.isVisible = false
                binding.tvLabel.isVisible = false
                binding.ivLogo.isVisible = false
                binding.btnAction.isVisible = false
                binding.btnClose.isVisible = false
                return
            }

            // Every view is reset to visible because a recycled holder may last have shown a
            // closed item.
            binding.tvTitle.isVisible = true
            binding.ivImage.isVisible = true
            binding.divider.isVisible = true
            binding.tvBrandName.isVisible = true
            binding.tvLabel.isVisible = true
            binding.ivLogo.isVisible = true
            binding.btnAction.isVisible = true
            binding.btnClose.isVisible = true
            val title = item.title
            // A null or empty title hides the view; otherwise new text replaces any text left from
            // recycling.
            if (title.isNullOrEmpty()) {
                binding.tvTitle.isVisible = false
            } else {
                binding.tvTitle.isVisible = true
                binding.tvTitle.text = title
            }

            val imgList = item.imgList
            var img: String = ""
            val size: Int = imgList?.size ?: 0

            // Only the first image is used, so a list of three URLs loads index 0; a null or empty
            // list leaves img as "".
            if (size > 0) {
                img = imgList!![0]
            }
            ImageLoader.imageLoader.load(binding.ivImage, img)
            binding.tvBrandName.text = item.brandName ?: NativeStringDecoder.decode(byteArrayOf(), 93)
            // The button text is picked by isNeedDownload.
            binding.btnAction.text = if (item.isNeedDownload) NativeStringDecoder.decode(byteArrayOf(), 239) else StringDecoder.decode(byteArrayOf(), 81)
            ImageLoader.imageLoader.load(binding.ivLogo, item.logoUrl ?: "")
            // The bundle is built once per holder, so every item bound here receives the same
            // instance.
            item.viewBundle?.accept(viewBundle())
        }

        private fun viewBundle(): ViewBundle {
            return lazyViews.value
        }
    }
}
