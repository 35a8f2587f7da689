/*
 * Shows FeedItem entries in a RecyclerView using the item_card layout. onCreateViewHolder inflates
 * the row without attaching it and wraps it in CardViewHolder. Its bind sets the title and author,
 * loads the first image URL, and hands the holder's ViewBundle to the item's viewBundle when there
 * is one.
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
import app.ui.binding2.CardBinding
import com.yzs.dorsalin.R

class CardAdapter : BindingAdapter2<FeedItem>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.item_card, group, false)
        return CardViewHolder(itemView)
    }

    inner class CardViewHolder(itemView: View) : BindingViewHolder<FeedItem, CardBinding>(itemView) {

        override fun bind(item: FeedItem) {
            binding.title.text = item.title
            binding.author.text = item.author
            // A null or empty imgList gives an empty URL, so load still runs on every bind.
            val url = item.imgList?.firstOrNull() ?: ""
            ImageLoader.instance.load(binding.image, url)
            item.viewBundle?.accept(bundle())
        }

        /**
         * Returns the lazily built bundle, so every rebind of this holder passes the same
         * instance.
         */
        private fun bundle(): ViewBundle = viewBundle

        // Root view of the item together with its title, image and author views
        private val viewBundle by lazy {
            ViewBundle(
                itemView.rootView,
                arrayListOf(binding.title, binding.image, binding.author),
                ArrayList()
            )
        }
    }
}
