package app.asset.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

/**
 * Base of the debug panels' list pages: the subclass makes the page's binding and names its list;
 * the entries it loads ([loadItems]) are shown there, each as its label over its summary.
 */
abstract class BaseBindingFragment : Fragment() {

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding

    abstract fun getRecyclerView(): RecyclerView

    /** The page's entries, built off the main thread's work as each needs. */
    open suspend fun loadItems(): ArrayList<ListEntry> = ArrayList()

    protected fun ArrayList<ListEntry>.addSegment(segment: BaseSegment) {
        add(segment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding(inflater, container).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = EntryAdapter()
        getRecyclerView().layoutManager = LinearLayoutManager(requireContext())
        getRecyclerView().adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            val rows = loadItems().map { it.label to it.summary() }
            adapter.rows = rows
            adapter.notifyDataSetChanged()
        }
    }

    /** One entry of the list: its label and its summary. */
    interface ListEntry {
        val label: CharSequence

        suspend fun summary(): CharSequence
    }

    /** An entry whose summary the subclass gives ([getSummaryText]). */
    abstract class BaseSegment(override val label: CharSequence) : ListEntry {
        open suspend fun getSummaryText(): CharSequence = ""

        override suspend fun summary(): CharSequence = getSummaryText()
    }

    private class EntryAdapter : RecyclerView.Adapter<EntryAdapter.Holder>() {
        var rows: List<Pair<CharSequence, CharSequence>> = emptyList()

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val label: TextView = view.findViewById(android.R.id.text1)!!
            val summary: TextView = view.findViewById(android.R.id.text2)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun getItemCount(): Int = rows.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.label.text = rows[position].first
            holder.summary.text = rows[position].second
        }
    }
}
