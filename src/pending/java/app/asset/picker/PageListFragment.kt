/*
 * Shows a paged list of PageItem rows in a RecyclerView and loads more as the user scrolls down.
 * createBinding inflates the layout and calls setupRecycler, which attaches the layout manager,
 * adapter and scroll listener, then requests page 1. loadPage fetches 20 items per page through
 * AdStatsReporter on pageScope, then on the main thread appends them to the fragment's items list
 * and refreshes the adapter.
 */
package app.asset.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ResultLauncher
import app.asset.picker.databinding.PageListBinding
import app.cache.stats.AdStatsReporter
import app.cache.stats.PageItem
import app.lifecycle.fragment.BaseDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PageListFragment : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): PageListFragment {
            // The arguments Bundle stays empty.
            val args = Bundle()
            val fragment = PageListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var binding: PageListBinding
    /**
     * Built on first access, with TextItemAdapter registered for PageItem rows.
     */
    private val adapterLazy = lazy {
        ResultLauncher().apply {
            register(PageItem::class, TextItemAdapter())
        }
    }

    private val adapter: ResultLauncher get() = adapterLazy.value
    private var page = 1
    private val items = ArrayList<PageItem>()

    private fun loadPage(append: Boolean) {
        pageScope().launch {
            // Appending advances the counter before the fetch, so the next page is requested;
            // otherwise it restarts at 1.
            page = if (append) page + 1 else 1
            val newItems = AdStatsReporter.fetchPage(page, 20)
            withContext(Dispatchers.Main) {
                // A null result leaves the list unchanged, though the page counter has already
                // moved.
                if (newItems != null) {
                    items.addAll(newItems)
                    adapter.setItems(items)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun loadInitialPage() = loadPage(append = false)
    fun setupRecycler() {
        with(binding.PlaceholderStubC) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@PageListFragment.adapter
        }
        binding.PlaceholderStubC.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Upward scrolls never trigger a load.
                if (dy < 0) {
                    return
                }
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val total = lm.itemCount
                // With 20 items loaded, total - 4 is 16, so only position 16 being the last fully
                // visible item loads more.
                val last = lm.findLastCompletelyVisibleItemPosition()
                // Request the next page once the fourth-from-last item is fully visible
                if (last == total - 4) {
                    loadPage(append = true)
                }
            }
        })
        loadInitialPage()
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewDataBinding {
        // The binding must exist before setupRecycler reads its RecyclerView.
        binding = PageListBinding.inflate(inflater, parent, false)
        setupRecycler()

        return binding
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
