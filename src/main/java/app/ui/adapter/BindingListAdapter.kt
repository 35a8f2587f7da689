/*
 * Builds list adapters on ListAdapter, which diffs each submitted list in the background and
 * dispatches the item updates itself. It also keeps an inflater for subclasses to inflate rows.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BindingListAdapter<T : Any, VH : RecyclerView.ViewHolder> :
    ListAdapter<T, VH> {
    lateinit var inflater: LayoutInflater

    constructor(context: Context) : this(context, GenericDiffCallback<T>())

    constructor(context: Context, diffCallback: DiffUtil.ItemCallback<T>) : super(
        diffCallback
    ) {
        this.inflater = LayoutInflater.from(context)
    }

    constructor(context: Context, diffConfig: AsyncDifferConfig<T>) : super(
        diffConfig
    ) {
        this.inflater = LayoutInflater.from(context)
    }

    val isEmpty: Boolean
        get() = itemCount == 0

    /**
     * Uses equals for both checks, so an item that still equals its old value is not rebound, and
     * a changed one counts as removed and re-inserted.
     */
    class GenericDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem == newItem
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem == newItem
        }
    }
}
