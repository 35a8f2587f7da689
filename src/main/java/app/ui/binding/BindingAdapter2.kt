/*
 * Recycler adapter base that gives each item to a holder whose data binding is attached to the
 * item view, then applies the binding at once.
 */
package app.ui.binding

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.browser.adapter.BaseBrowserAdapter

abstract class BindingAdapter2<T> : BaseBrowserAdapter<T, RecyclerView.ViewHolder>() {

    abstract class BindingViewHolder<T, DB : ViewDataBinding>(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast is unchecked, so DB must match the binding class generated for the view's
         * layout.
         */
        val binding: DB = DataBindingUtil.bind<ViewDataBinding>(view)!! as DB
        abstract fun bind(item: T)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T) {
        val viewHolder: BindingViewHolder<T, *> = holder as BindingViewHolder<T, *>
        viewHolder.bind(item)
        // Applies pending binding changes now rather than on the next frame, so the row shows the
        // new item straight away.
        viewHolder.binding.executePendingBindings()
    }
}
