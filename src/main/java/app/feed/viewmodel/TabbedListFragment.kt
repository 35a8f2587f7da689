/*
 * Shows a row of tabs over a view pager, with one list-page fragment per tab item that the view
 * model returns. loadData reads the position and category from the arguments, registers components
 * for that category, then calls loadContent, which shows the spinner and asks the view model for
 * the page at that position. The observer set in initListeners passes each result to updateTabs,
 * which fills the adapter and labels the tabs, or shows the empty state. The category is shared
 * with every page fragment and with the LifecycleDispatcher calls in onResume and onDestroyView,
 * and tapping the empty state runs the load again.
 */
package app.feed.viewmodel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.vg.nativecodec.NativeStringDecoder
import app.auth.login.NewsTab
import app.content.repository.AuthManager
import app.data.prefs.LifecycleDispatcher
import app.data.prefs.ModelFactory
import app.feed.loader.ItemListFragment
import app.log2.JsonLogger
import app.pages.navigation.DisplaySettings
import app.session.SessionHolder
import app.ui.binding.BindingFragment
import app.ui.binding2.CacheItemBinding
import common.codec.StringDecoder
import app.ads.core.util.Resource

/* ── Tabbed list fragment ── */
class TabbedListFragment : BindingFragment<
        CacheItemBinding, FeedViewModel
        >() {

    private var category: String = ""
    private var position = -1
    private val pagerAdapter: TabPagerAdapter by lazy { TabPagerAdapter(childFragmentManager) }

    // The spinner is hidden for every result. The empty state appears only when no tabs arrived
    // and the adapter holds none, so a failed or empty reload keeps the tabs already shown.
    private fun updateTabs(result: Resource<List<NewsTab>>) {
        binding.progressBar.visibility = View.GONE
        if (result.isSuccess()) {
            val list = result.data
            if (!list.isNullOrEmpty()) {
                setPagerItems(list)
            } else if (pagerAdapter.items.isNullOrEmpty()) {
                binding.emptyState.container.visibility = View.VISIBLE
            }
        } else if (pagerAdapter.items.isNullOrEmpty()) {
            binding.emptyState.container.visibility = View.VISIBLE
        }
    }

    private fun loadContent() {
        JsonLogger.logEvent(
            SessionHolder,
            StringDecoder.decodeString(byteArrayOf(), 251),
            StringDecoder.decodeString(byteArrayOf(), 203) + this
        )
        binding.progressBar.visibility = View.VISIBLE
        // Hiding the empty state here means a retry tapped from it never leaves the spinner and
        // the empty state visible together.
        binding.emptyState.container.visibility = View.GONE
        viewModel.loadPage(position)
    }

    private fun setPagerItems(items: List<NewsTab>) {
        // The adapter is attached on the first non-empty result, so the pager and tab row stay
        // empty until tabs arrive.
        if (binding.viewPager.adapter == null)
            binding.viewPager.adapter = pagerAdapter
        pagerAdapter.setItems(items)
        // Titles and custom views are applied after setItems, because the data change makes the
        // TabLayout linked by setupWithViewPager rebuild its tabs from the adapter.
        bindTabTitles()
    }

    private fun bindTabTitles() {
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i) ?: continue
            // Tabs without a matching item are left unlabelled instead of failing.
            val item = pagerAdapter.items?.get(i) ?: continue
            tab.text = item.text
            tab.customView = ModelFactory.createTextItem(requireContext(), item)
        }
    }

    override fun initListeners() {
        viewModel.resultLiveData.observe(viewLifecycleOwner) { updateTabs(it) }
    }

    override fun initViews() {
        binding.tabLayout.addOnTabSelectedListener(TabSelectListener(binding.viewPager))
        // The listener is added first, so selecting a tab moves the pager to that tab's index.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.emptyState.container.setOnClickListener { loadContent() }
    }

    override fun loadData() {
        // With no arguments, position falls back to 0 and category to an empty string.
        position = arguments?.getInt(StringDecoder.decodeString(byteArrayOf(), 52)) ?: 0
        category = arguments?.getString(NativeStringDecoder.decodeString(byteArrayOf(), 110), "") ?: ""
        LifecycleDispatcher.createComponents(category)
        loadContent()
    }

    override fun createViewModel(): FeedViewModel =
        ViewModelProvider(this, ThumbnailViewModelFactory())[FeedViewModel::class.java]

    override fun getLayoutId() = com.yzs.dorsalin.R.layout.to6

    /* ── Lifecycle ── */
    override fun onDestroyView() {
        super.onDestroyView()
        LifecycleDispatcher.destroyComponents(category)
        // The auth session is cleared only when this fragment's position equals the index
        // currently selected in DisplaySettings.
        if (position == DisplaySettings.getInstance().selectedIndex) {
            AuthManager.getInstance().clearSession()
        }
    }

    override fun onResume() {
        super.onResume()
        LifecycleDispatcher.resumeComponents(category)
    }

    /* ── Companion ── */
    companion object {
        val TAG: String = NativeStringDecoder.decodeString(byteArrayOf(), 91)
        private val RESERVED_TEXT = StringDecoder.decodeString(byteArrayOf(), 46)
        private val SPARE_TEXT = StringDecoder.decodeString(byteArrayOf(), 180)

        /**
         * Stores position and category in the arguments Bundle that loadData reads back.
         */
        fun newInstance(position: Int, category: String) = TabbedListFragment().apply {
            arguments = Bundle().apply {
                putInt(NativeStringDecoder.decodeString(byteArrayOf(), 239), position)
                putString(StringDecoder.decodeString(byteArrayOf(), 40), category)
            }
        }
    }

    /* ── Pager adapter ── */
    inner class TabPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Stays null until the first setItems, so getCount reports 0 pages until then.
         */
        var items: List<NewsTab>? = null
            private set

        override fun getCount() = items?.size ?: 0

        /**
         * Each page is built from this fragment's category and the tab item at the same index.
         * getCount keeps the index within the list.
         */
        override fun getItem(position: Int): Fragment =
            ItemListFragment.newInstance(category, items?.get(position))

        fun setItems(list: List<NewsTab>?) {
            items = list
            notifyDataSetChanged()
        }
    }

    /* ── Tab select listener ── */
    class TabSelectListener(private val pager: ViewPager) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab is ignored and leaves the current page unchanged.
            tab?.let { pager.currentItem = it.position }
        }
        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
    }

}
