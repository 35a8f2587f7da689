/*
 * Binds text-only feed items into rows inflated from R.layout.fe. Each bind sets the title,
 * description and author, then hands the holder's lazily built view bundle to the item's
 * viewBundle callback.
 */
package app.fontscale.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.auth.login.FeedItem
import app.auth.login.ViewBundle
import app.ui.binding.BindingAdapter2
import app.ui.binding2.BaseFontScaleBinding
import com.yzs.dorsalin.R

class TextItemAdapter : BindingAdapter2<FeedItem>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView =
            inflater.inflate(R.layout.fe, parent, false)
        return TextItemViewHolder(itemView)
    }

    inner class TextItemViewHolder(itemView: View) : BindingViewHolder<FeedItem, BaseFontScaleBinding>(itemView) {

        // Built once and handed to the item's callback on every bind
        private val views: ViewBundle by lazy {
            // The main views are title, description and author, with no image row, and subViews is
            // empty.
            val mainViews = mutableListOf<View>(
                binding.tvTitle,
                binding.tvDesc,
                binding.tvAuthor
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
            binding.tvDesc.text = item.desc
            binding.tvAuthor.text = item.author
            // This is a no-op when the item carries no viewBundle. The same bundle instance is
            // passed on every bind of this holder.
            item.viewBundle?.accept(views)
        }
    }

}
