/*
 * A view type is an index into entries. getItemViewType picks the entry for an item,
 * onCreateViewHolder asks that entry's binder for a holder, and onBindViewHolder hands the same
 * binder the holder and the item. Registering a class again removes its earlier entries and
 * appends the new ones, which shifts the indices of the entries after them.
 */
package app.list.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.browser.adapter.BaseBrowserAdapter
import kotlin.reflect.KClass

typealias ModelRenderer<T, VH> = BaseBrowserAdapter<T, VH>

/**
 * Multi-type list adapter: each item class is registered with one item binder, or with several
 * binders and a resolver that picks the binder class for an item at a position.
 */
open class ResultLauncher : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    open var items: MutableList<Any> = ArrayList()

    private class Entry(
        val clazz: KClass<*>,
        val binder: BaseBrowserAdapter<*, *>,
        var resolver: ((Int, Any) -> KClass<*>)? = null
    )

    private val entries = ArrayList<Entry>()

    fun <T : Any> register(clazz: KClass<T>, binder: BaseBrowserAdapter<T, *>) {
        entries.removeAll { it.clazz == clazz }
        binder.adapter = this
        entries.add(Entry(clazz, binder))
    }

    fun <T : Any> register(clazz: KClass<T>): Binders<T> = Binders(clazz)

    inner class Binders<T : Any>(private val clazz: KClass<T>) {

        fun setAdapters(vararg binders: BaseBrowserAdapter<T, *>): Binders<T> {
            entries.removeAll { it.clazz == clazz }
            for (binder in binders) {
                binder.adapter = this@ResultLauncher
                entries.add(Entry(clazz, binder))
            }
            return this
        }

        @Suppress("UNCHECKED_CAST")
        fun setClassResolver(resolver: (Int, T) -> KClass<out BaseBrowserAdapter<T, *>>) {
            for (entry in entries) {
                if (entry.clazz == clazz) entry.resolver = resolver as (Int, Any) -> KClass<*>
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The first entry whose class the item is an instance of wins, so an entry for a supertype
        // registered earlier takes the items of its subtypes.
        val first = entries.indexOfFirst { it.clazz.isInstance(item) }
        if (first < 0) {
            throw IllegalStateException("No binder registered for " + item.javaClass.name)
        }
        val resolver = entries[first].resolver ?: return first
        val binderClass = resolver(position, item)
        // Example: String has binders A and B at indices 2 and 3. A resolver returning B's class
        // gives 3, while one returning a class not registered for String falls back to 2.
        val index = entries.indexOfFirst { it.clazz == entries[first].clazz && it.binder::class == binderClass }
        return if (index < 0) first else index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return entries[viewType].binder.onCreateViewHolder(LayoutInflater.from(parent.context), parent)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder was made by this same binder's onCreateViewHolder, because both methods look
        // up entries by the same view type.
        val binder = entries[holder.itemViewType].binder as BaseBrowserAdapter<Any, RecyclerView.ViewHolder>
        binder.onBindViewHolder(holder, items[position])
    }

    override fun getItemCount(): Int = items.size
}
