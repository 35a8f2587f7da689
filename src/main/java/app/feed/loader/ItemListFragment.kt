/*
 * Shows one category's feed as a list that supports pull-to-refresh and loading more at the
 * bottom. newInstance puts the category and an optional NewsTab into the fragment arguments, and
 * loadData reads them back. obtainViewModel then gets and caches a FeedLoader for that tab from
 * the activity-scoped FeedViewModel. A refresh and a load-more both call that loader's loadData.
 * Its two LiveData streams are observed in initListeners: refresh results replace the list and
 * load-more results are appended. LifecycleDispatcher is told about each request when it starts
 * and again when it finishes, with the outcome.
 */
package app.feed.loader

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.refresh.XSwipeRefreshLayout
import androidx.appcompat.widget.refresh.recycler.XMultiTypeAdapter
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.log2.JsonLogger
import app.auth.login.NewsTab
import app.ads.core.util.Resource
import app.activity.tracker.util.ThemeColors
import app.ui.binding.BindingFragment
import app.core.feature.news.binding.ItemBinding
import app.feed.viewmodel.FeedViewModel
import app.feed.viewmodel.ThumbnailViewModelFactory
import app.data.prefs.LifecycleDispatcher
import app.data.prefs.ModelFactory
import ads.cpu.feed.ItemPair
import ads.cpu.feed.SectionBase
import app.protect.strings.codec.runtime.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R

class ItemListFragment : BindingFragment<ItemBinding, FeedViewModel>() {

    private var item: NewsTab? = null

    /**
     * Filled on the first obtainViewModel call and reused after that, so each fragment talks to
     * one loader.
     */
    private var loader: FeedLoader? = null

    /**
     * Empty until loadData reads the category from the arguments.
     */
    private var key: String = ""

    /**
     * The lazy block passes key when the adapter is first used, so key must already hold the
     * category by then; a later change to key does not reach the handlers registered here.
     */
    private val adapter by lazy {
        XMultiTypeAdapter().apply {
            ModelFactory.registerSelectors(requireActivity(), this)
            ModelFactory.registerResultHandlers(requireActivity(), viewLifecycleOwner, this, key)
        }
    }

    companion object {
        @JvmField
        val unused: String = NativeStringDecoder.decodeString(byteArrayOf(), 3)

        private val unusedText: String = StringDecoder.decode(byteArrayOf(), 123)
        private val unusedC: String = NativeStringDecoder.decodeString(byteArrayOf(), 74)

        fun newInstance(category: String, news: NewsTab? = null): ItemListFragment {
            val bundle = Bundle().apply {
                putString(unusedC, category)
                // The tab is stored only when one is given, so loadData reads back null when it is
                // absent.
                news?.let { putParcelable(StringDecoder.decode(byteArrayOf(), 55), it) }
            }
            val fragment = ItemListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.m15
    }

    override fun createViewModel(): FeedViewModel {
        // The provider is scoped to the activity, so sibling fragments share this FeedViewModel
        // and differ only in the loader that itemFor returns.
        return ViewModelProvider(requireActivity(), ThumbnailViewModelFactory()).get(FeedViewModel::class.java)
    }

    override fun initViews() {
        binding.emptyState.emptyView.visibility = View.GONE
        binding.swipeRefresh.setColorSchemeColors(*intArrayOf(ContextCompat.getColor(requireContext(),ThemeColors.getDefaultColor(requireContext()))))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        // Pulling down, and tapping the empty view below, both run a full refresh.
        binding.swipeRefresh.setOnRefreshListener { refresh() }
        binding.swipeRefresh.setOnLoadListener { loadMore() }
        binding.emptyState.emptyView.setOnClickListener { refresh() }
    }

    override fun loadData() {
        key = arguments?.getString(StringDecoder.decode(byteArrayOf(), 163), "") ?: ""
        item =
            arguments?.getParcelable(NativeStringDecoder.decodeString(byteArrayOf(), 168))
        JsonLogger.logI(
            NativeStringDecoder.decodeString(byteArrayOf(), 166),
            StringDecoder.decode(byteArrayOf(), 8) + this
        )
        // A refresh is requested only when the loader holds no refresh result yet; otherwise the
        // stored value is delivered again once initListeners observes it.
        if (obtainViewModel().refreshLiveData.value == null) refresh()
    }

    /**
     * Call this only after loadData has set item, because the loader is picked from item once and
     * then kept.
     */
    private fun obtainViewModel(): FeedLoader {
        if (loader != null) return loader!!
        loader = viewModel.itemFor(item)
        return loader!!
    }

    override fun initListeners() {
        obtainViewModel().refreshLiveData.observe(viewLifecycleOwner) {
            applyRefreshResult(it)
        }
        obtainViewModel().loadLiveData.observe(viewLifecycleOwner) {
            applyMoreResult(it)
        }
    }

    private fun refresh() {
        // The boolean is true for a refresh and false for load-more, which marks which request is
        // starting.
        LifecycleDispatcher.dispatchVisibility(key, 1, true)
        binding.emptyState.emptyView.visibility = View.GONE
        if (!binding.swipeRefresh.isRefreshing) binding.swipeRefresh.isRefreshing = true

        obtainViewModel().loadData(key, true, item)
    }


    private fun applyRefreshResult(result: Resource<SectionBase>) {
        // The spinner is stopped whatever the outcome.
        binding.swipeRefresh.isRefreshing = false

        if (result.isSuccess()) {
            val list = result.data?.items
            result.data?.title = key
            // A successful but empty result keeps any rows already shown and shows the empty view
            // only when the adapter holds nothing.
            if (!list.isNullOrEmpty()) {
                val reorderedList =
                    ModelFactory.moveMatchingToFront(list)
                setItems(reorderedList)
            } else {
                if (adapter.realList.isEmpty()) binding.emptyState.emptyView.visibility = View.VISIBLE
            }
        } else {
            JsonLogger.logI(
                NativeStringDecoder.decodeString(byteArrayOf(), 71), StringDecoder.decode(
                    byteArrayOf(), 116
                ) + result.message
            )
            if (adapter.realList.isEmpty()) binding.emptyState.emptyView.visibility = View.VISIBLE
        }
        // Reports completion with the success flag after the view has been updated.
        LifecycleDispatcher.dispatchConfigChange(
            key, 1, true, result.isSuccess()
        )

    }

    private fun setItems(results: List<Any>) {
        JsonLogger.logI(NativeStringDecoder.decodeString(byteArrayOf(), 95), NativeStringDecoder.decodeString(byteArrayOf(), 195))
        // The adapter is attached the first time results arrive.
        if (binding.recyclerView.adapter == null) binding.recyclerView.adapter = adapter
        // Release what the current items hold before the list is replaced
        adapter.realList.forEach {
            if (it is ItemPair) {
                // Only ItemPair rows that have a non-null selected value are closed.
                it.selected?.close()
            }
        }
        // insertAds receives true here for a fresh list and false when appending.
        adapter.setList(obtainViewModel().insertAds(requireContext(), true, results))
    }

    private fun loadMore() {
        LifecycleDispatcher.dispatchVisibility(key, 1, false)
        obtainViewModel().loadData(key, false, item)
    }

    private fun applyMoreResult(result: Resource<SectionBase>) {
        // The success flag is not checked here. A failed result with no data gives a null list, so
        // appendItems sets the NO_MORE state.
        result.data?.title = key
        val list = result.data?.items
        appendItems(list)
        LifecycleDispatcher.dispatchConfigChange(key, 1, false, result.isSuccess())
    }

    private fun appendItems(results: List<Any>?) {
        JsonLogger.logI(
            StringDecoder.decode(byteArrayOf(), 88),
            NativeStringDecoder.decodeString(byteArrayOf(), 54)
        )
        // A null or empty page sets the NO_MORE load state. Any other page sets the state back to
        // NORMAL and is appended after the rows already shown.
        if (results.isNullOrEmpty()) {
            binding.swipeRefresh.setLoadState(XSwipeRefreshLayout.LoadState.NO_MORE)
        } else {
            binding.swipeRefresh.setLoadState(XSwipeRefreshLayout.LoadState.NORMAL)
            adapter.addList(obtainViewModel().insertAds(requireContext(), false, results))
        }
    }

}
