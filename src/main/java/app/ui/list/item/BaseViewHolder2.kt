package app.ui.list.item

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.book.BaseOverlay
import app.book.Tagged
import app.book.model.Track
import app.callback.Callback2

/** Holder of an ad row: the binding of its layout and the views the row is made of. */
abstract class BaseViewHolder2<DB : ViewDataBinding>(view: View) : RecyclerView.ViewHolder(view) {

    @Suppress("UNCHECKED_CAST")
    val binding: DB = DataBindingUtil.bind<ViewDataBinding>(view)!! as DB

    /** Where the row's ad reports its results. */
    abstract fun getSourceProvider(): Callback2<Tagged<Track>>

    abstract val itemLayout: View
    abstract val contentContainer: ViewGroup
    abstract val actionContainer: ViewGroup
    abstract val iconView: ImageView
    abstract val titleView: TextView
    abstract val subtitleView: TextView
    abstract val dividerView: View

    var item: BaseOverlay? = null
        private set

    open fun bind(item: BaseOverlay) {
        this.item = item
        itemLayout.visibility = View.VISIBLE
    }
}
