/*
 * Binds FeedItem entries to rows inflated from item_tile, unattached, inside TileViewHolder. On
 * each bind it fills the title and author text, loads the first image URL, and passes the holder's
 * ViewBundle to the item's viewBundle if present. Its views are listed as title, author, image.
 */
package app.fontscale.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.base.image.loader.ImageLoader
import app.auth.login.FeedItem
import app.auth.login.ViewBundle
import app.ui.binding.BindingAdapter2
import app.ui.binding2.TileBinding
import com.yzs.dorsalin.R

class TileAdapter : BindingAdapter2<FeedItem>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.item_tile, group, false)
        return TileViewHolder(itemView)
    }

    inner class TileViewHolder(itemView: View) : BindingViewHolder<FeedItem, TileBinding>(itemView) {

        override fun bind(item: FeedItem) {
            binding.title.text = item.title
            binding.author.text = item.author
            // With no images the URL is an empty string rather than null, and load is still
            // called.
            val url = item.imgList?.firstOrNull() ?: ""
            ImageLoader.instance.load(binding.image, url)
            item.viewBundle?.accept(bundle())
        }

        /**
         * The bundle is created on first bind and reused afterwards. Its third list starts empty.
         */
        private fun bundle(): ViewBundle = viewBundle

        // Root view of the item together with its title, author and image views
        private val viewBundle by lazy {
            ViewBundle(
                itemView.rootView,
                arrayListOf(binding.title, binding.author, binding.image),
                ArrayList()
            )
        }
    }
}
