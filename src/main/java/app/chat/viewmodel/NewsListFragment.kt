/*
 * Shows a paged, pull-to-refresh list of feed items for one session and keyword. loadData reads
 * both values from the arguments and asks the ChatViewModel to open the session. The viewModel's
 * primaryResult feeds handleFirstPageResult, which replaces the list, and secondaryResult feeds
 * handleAppendResult, which adds a page. Pull-to-refresh, the retry button and the empty view all
 * go through startRefresh, while pull-to-load goes through hideLoading2; both call
 * viewModel.loadPage. Each load start and each result is also reported to LifecycleDispatcher with
 * the viewModel's sessionId.
 */
package app.chat.viewmodel

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.refresh.XSwipeRefreshLayout
import androidx.appcompat.widget.refresh.recycler.XMultiTypeAdapter
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.tracker.util.SystemBarsHelper
import app.activity.tracker.util.ThemeColors
import app.auth.login.FeedItem
import app.common.result.Resource
import app.data.prefs.LifecycleDispatcher
import app.data.prefs.ModelFactory
import app.log2.JsonLogger
import app.session.SessionHolder
import app.strings.StringDecoder
import app.ui.binding.BindingFragment
import app.ui.binding2.Logger5
import ads.cpu.feed.ItemPair
import ads.cpu.feed.SectionBase
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R

class NewsListFragment : BindingFragment<Logger5, ChatViewModel>() {

    companion object {
        private val LOG_TAG = NativeStringDecoder.decodeString(byteArrayOf(), 236)
        private val DEFAULT_TAG = StringDecoder.decode(byteArrayOf(), 11)
        /**
         * Both values go into the arguments only when sessionId is non-null; with a null sessionId
         * the bundle stays empty and loadData falls back to empty strings for both.
         */
        fun newInstance(keyword: String, sessionId: String?): NewsListFragment {
            val args = Bundle()
            if (sessionId != null) {
                args.putString(NativeStringDecoder.decodeString(byteArrayOf(), 83), keyword)
                args.putString(StringDecoder.decode(byteArrayOf(), 248), sessionId)
            }
            val fragment = NewsListFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.k98
    }

    /**
     * 配置观察者等
     */
    override fun initListeners() {
        // Both results are observed with the view's lifecycle owner: first-page results replace
        // the list and appended-page results extend it.
        viewModel.primaryResult.observe(getViewLifecycleOwner()) { result: Resource<SectionBase> ->
            handleFirstPageResult(
                result
            )
        }
        viewModel.secondaryResult.observe(getViewLifecycleOwner()) { result: Resource<SectionBase> ->
            handleAppendResult(
                result
            )
        }
    }

    /** 初始化Views(如绑定点击事件等) */
    override fun initViews() {
        this.activity?.window?.let {
            SystemBarsHelper.applyTransparentBars(
                it
            )
        }
        // The empty view starts hidden and is shown again only when the adapter holds nothing and
        // a first-page result is empty or failed.
        binding.emptyState.container.visibility = View.GONE
        binding.retryButton.setOnClickListener { view : View -> this.startRefresh() }
        // A one-element array is spread into setColorSchemeColors, so the spinner uses the single
        // theme colour.
        val colors = IntArray(1)
        colors[0] = ContextCompat.getColor(requireContext(), ThemeColors.getDefaultColor(requireContext()))
        binding.swipeRefresh.setColorSchemeColors(*colors)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        binding.swipeRefresh.setOnRefreshListener { this.startRefresh() }
        // Reaching the end of the list loads the next page through loadPage(false) rather than
        // refreshing.
        binding.swipeRefresh.setOnLoadListener { this.hideLoading2() }
        binding.emptyState.container.setOnClickListener { this.startRefresh() }
    }

    override fun loadData() {
        // A missing bundle or key yields an empty string, so openSession always receives non-null
        // values.
        val sessionId = arguments?.getString(StringDecoder.decode(byteArrayOf(), 6), "") ?: ""
        val keyword = arguments?.getString(NativeStringDecoder.decodeString(byteArrayOf(), 141), "") ?: ""
        binding.keywordText.text = keyword
        // The spinner is turned on before the request, and handleFirstPageResult turns it off.
        binding.swipeRefresh.isRefreshing = true
        viewModel.openSession(sessionId,keyword)
    }

    /**
     * 创建ViewModel
     */
    override fun createViewModel(): ChatViewModel {
        return ViewModelProvider(this,ChatViewModelFactory()).get(ChatViewModel::class.java)
    }

    /**
     * A null or empty page sets NO_MORE to end paging; otherwise the load state returns to NORMAL
     * and the page, passed through paginate with false, is added after the existing items.
     */
    private fun appendList(list: List<FeedItem>?) {
        JsonLogger.debug(SessionHolder, NativeStringDecoder.decodeString(byteArrayOf(), 88), NativeStringDecoder.decodeString(byteArrayOf(), 191))
        if (list == null || list.isEmpty()) {
            binding.swipeRefresh.setLoadState(XSwipeRefreshLayout.LoadState.NO_MORE);
        } else {
            binding.swipeRefresh.setLoadState(XSwipeRefreshLayout.LoadState.NORMAL);
            adapter.addList(viewModel.paginate(false, list));
        }
    }

    /**
     * Built lazily because it needs the activity, the view lifecycle owner and the viewModel's
     * sessionId, which are only available once the fragment is attached and has a view; the
     * sessionId is read once, at first access.
     */
    private val adapter by lazy {
        val adapter = XMultiTypeAdapter()
        ModelFactory.registerSelectors(requireActivity(), adapter)
        ModelFactory.registerResultHandlers(requireActivity(), viewLifecycleOwner, adapter, viewModel.sessionId)
        adapter
    }

    /**
     * 内部处理
     */
    private fun handleFirstPageResult(result: Resource<SectionBase>) {
        binding.swipeRefresh.isRefreshing = false
        // On success the section title is replaced with the session id. Non-empty items are
        // reordered by moveMatchingToFront and then replace the list. An empty or missing list
        // keeps the current items and shows the empty view only if there are none.
        if (result.isSuccess) {
            val data = result.data
            data?.title = viewModel.sessionId
            val items = data?.items
            if (items != null && items.isNotEmpty()) {
                val list: MutableList<FeedItem> = ModelFactory.moveMatchingToFront(items)
                setListData(list)
            } else if (adapter.getRealList()
                    .isEmpty()
            ) binding.emptyState.container.visibility = View.VISIBLE
        } else {
            JsonLogger.debug(
                SessionHolder, NativeStringDecoder.decodeString(byteArrayOf(), 52),
                NativeStringDecoder.decodeString(byteArrayOf(), 89) + result.getCode() + NativeStringDecoder.decodeString(
                    byteArrayOf(), 110
                ) + result.getMessage()
            )
            // A failure logs the code and message, and the empty view appears only when nothing is
            // displayed, so previously loaded items stay visible.
            if (adapter.getRealList().isEmpty()) {
                binding.emptyState.container.setVisibility(View.VISIBLE)
            }
        }

        // The third argument is true here and false in handleAppendResult; the fourth carries the
        // success flag.
        LifecycleDispatcher.dispatchConfigChange(viewModel.sessionId, 2, true, result.isSuccess)
    }

    private fun setListData(list: List<FeedItem>) {
        JsonLogger.debug(SessionHolder, NativeStringDecoder.decodeString(byteArrayOf(), 22), NativeStringDecoder.decodeString(byteArrayOf(), 248))
        val recyclerView = binding.recyclerView

        // The adapter is attached only once, on the first non-empty first page, so until then the
        // RecyclerView has no adapter.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }

        // Before the list is replaced, each ItemPair that still holds a selected object has that
        // object closed.
        for (item in adapter.getRealList()) {
            if (item is ItemPair) {
                val target = (item as ItemPair).selected;
                if (target != null) {
                    target.close()
                }
            }
        }

        // paginate receives true here for a first page and false in appendList.
        adapter.setList(viewModel.paginate(true, list));
    }

    private fun hideLoading2() {
        LifecycleDispatcher.dispatchVisibility(viewModel.sessionId, 2, false)
        viewModel.loadPage(false)
    }

    /**
     * The spinner is left untouched and the append runs even on failure; a result with no data
     * reaches appendList as null and sets NO_MORE.
     */
    private fun handleAppendResult(resource: Resource<SectionBase>) {
        resource.data?.title = viewModel.sessionId
        appendList(resource.data?.items)
        LifecycleDispatcher.dispatchConfigChange(viewModel.sessionId, 2, false, resource.isSuccess)
    }

    private fun startRefresh() {
        LifecycleDispatcher.dispatchVisibility(viewModel.sessionId, 2, true)
        binding.emptyState.container.visibility = View.GONE
        // A pull gesture has already turned the spinner on, so it is set only for button or
        // empty-view triggers.
        if (!binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = true
        }

        viewModel.loadPage(true)
    }
}
