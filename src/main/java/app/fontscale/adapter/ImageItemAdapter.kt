/*
 * Binds feed items that show a title, an author and a row of three image views into RecyclerView
 * rows inflated from R.layout.z2. Each holder sets its texts and images in bind, then passes a
 * lazily built bundle of its views to the item's viewBundle callback, so the callback runs after
 * the row's content is in place.
 */
package app.fontscale.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.auth.login.FeedItem
import app.auth.login.ViewBundle
import app.core.base.image.loader.ImageLoader
import app.ui.binding.BindingAdapter2
import app.ui.binding2.ImageItemBinding
import com.yzs.dorsalin.R

class ImageItemAdapter : BindingAdapter2<FeedItem>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView =
            inflater.inflate(R.layout.z2, parent, false)
        return ImageItemViewHolder(itemView)
    }

    inner class ImageItemViewHolder(itemView: View) : BindingViewHolder<FeedItem, ImageItemBinding>(itemView) {

        // Built once and handed to the item's callback on every bind
        private val views: ViewBundle by lazy {
            // Title, author and the image row are the main views, and subViews stays empty.
            val mainViews = mutableListOf<View>(
                binding.tvTitle,
                binding.tvAuthor,
                binding.llImages
            )
            val subViews = mutableListOf<View>()
            ViewBundle(
                itemView.rootView,
                mainViews,
                subViews
            )
        }

        override fun bind(item: FeedItem) {
            binding.tvTitle.text = item.title
            binding.tvAuthor.text = item.author
            val imgList = item.imgList
            // Null and empty lists both hide the whole image row. Visibility is set in both
            // branches so that a recycled holder never keeps the previous item's state.
            if (imgList.isNullOrEmpty()) {
                binding.llImages.visibility = View.GONE
            } else {
                binding.llImages.visibility = View.VISIBLE
                ImageLoader.ImageLoaderHolder.imageLoader()
                    .load(binding.ivImage1, imgList[0])
                ImageLoader.ImageLoaderHolder.imageLoader()
                    .load(binding.ivImage2, imgList[1])
                ImageLoader.ImageLoaderHolder.imageLoader()
                    .load(binding.ivImage3, imgList[2])
            }
            // This is a no-op when the item has no callback.
            item.viewBundle?.accept(views)
        }
    }

}
