/*
 * Keeps the adapter's data in a nullable mutable list and follows each edit with the matching
 * RecyclerView notify call, so subclasses only create and bind view holders. Each mutator changes
 * the list first, then reports the positions it touched. When the list is null, addAll, addAllAt
 * and insertAll install a copy of the given list; other edits leave the data untouched.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<VH : RecyclerView.ViewHolder, T>(
    val context: Context,
    items: MutableList<T>?,

    ) : RecyclerView.Adapter<VH>() {
    /**
     * Only this class can reassign the list, but readers get the same mutable instance, so editing
     * it directly skips the notify calls.
     */
    var items: MutableList<T>? = items
        private set

    lateinit var inflater: LayoutInflater


    init {
        inflater = LayoutInflater.from(context)
    }

    /**
     * Gives null instead of throwing, e.g. position 3 on a 3-item list.
     */
    fun getItem(position: Int): T? {
        return items?.let {
            if (position >= 0 && position < it.size) {
                it[position]
            } else {
                null
            }
        }
    }

    open fun removeAt(position: Int): T? {
        if (items != null && position >= 0 && position < (items?.size ?: 0)) {
            val item = items!![position]
            items!!.removeAt(position)
            notifyItemRemoved(position)
            return item
        }
        return null
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }


    open fun addItem(item: T) {
        items?.let {
            it.add(item)
            notifyItemInserted(it.size - 1)
        }
    }

    open fun removeItem(item: T): T {
        // indexOf returns -1 for an absent item, which the check below skips; the 0 fallback
        // applies only when the list is null, where the let block never runs.
        val position = items?.indexOf(item)?:0

        items?.let {
            if (position >= 0) {
                it.removeAt(position)
                notifyItemRemoved(position)
            }
        }

        return item
    }

    open fun replaceItems(newItems: MutableList<T>?) {
        // Only swap when the content differs; the old list is cleared first
        if (items != newItems) {
            items?.clear()
            items = null
            items = newItems
        }
        // Runs even when nothing was swapped, so every row is rebound either way.
        notifyDataSetChanged()
    }

    open fun insertItem(
        index: Int,
        item: T
    ) {
        items?.add(index, item)
        notifyItemInserted(index)
    }

    open fun addAll(list: List<T>) {
        if (items != null) {
            val size = items!!.size
            items?.addAll(list)
            notifyItemRangeInserted(size, list.size)
        } else {
            items = list.toMutableList()
            notifyItemRangeInserted(0, list.size)
        }
    }

    open fun addAllAt(
        index: Int,
        list: List<T>
    ) {
        if (items != null) {
            // An index at or past the end appends, e.g. index 9 on a 4-item list inserts at and
            // notifies from position 4.
            val pos = if (index >= items!!.size) {
                val size = items!!.size
                items!!.addAll(list)
                size
            } else {
                items!!.addAll(index, list)
                index
            }

            notifyItemRangeInserted(pos, list.size)
        } else {
            items = list.toMutableList()
            notifyItemRangeInserted(0, list.size)
        }
    }

    fun insertAll(
        index: Int,
        list: List<T>
    ) {
        if (items != null) {
            val size = items!!.size
            items?.addAll(index,list)
            notifyItemRangeInserted(index, list.size)
        } else {
            items = list.toMutableList()
            notifyItemRangeInserted(0, list.size)
        }
    }

    open fun clear() {
        items?.clear()
        notifyDataSetChanged()
    }

}
