/*
 * Hosts a TabLayout bound to a ViewPager2 through a lazily built TabsController that every method
 * shares. onCreate sets the binding and fills the adapter from the repository or the default list.
 * It then attaches a TabLayoutMediator, schedules a countdown that depends on loaded ad count and
 * a config value, and installs a listener that records page analytics and loads a reselected tab's
 * fragment. release() sets tab bar visibility and swiping from the item count and starts the first
 * default tab. onDestroy ends the page for the default-list item at the pager's current index.
 */
package com.garralia.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.qq.e.base.IBase
import com.bridge.AdNativeBridge
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R
import java.util.concurrent.TimeUnit
import app.base.ui.page.listener.AdInitListener
import app.di.provider.TransformerProvider
import app.ads.manager.AdManager
import app.feature.home.main.databinding.ActivityTabbedBrowserBinding
import app.ui.tab.TabView
import app.ui.fragment.click.FragmentClickTracker
import app.startup.StartupManager
import app.timer.RxTimer
import app.ui.statusbar.StatusBarHelper
import app.lifecycle.observer.ObserverHub
import app.databinding.feature.LoggingListener
import analytics.dispatch.AnalyticsManager
import app.sdk.core.runtime.state.SdkManager
import app.crypt.text.codec.impl.StringDecoder
import app.crypt.builder.helper.StringAppender
import app.cache.EventTracker
import app.cache.AppSdk
import app.tab.TabFragmentHost
import app.tab.TabEventListener
import app.tab.TabItemView
import app.model3.TabItem
import app.tabs.host.model.TabStyle
import app.tabs.settings.SettingsHolder
import app.tabs.ui.TabsController
import app.tabs.ui.TabRepository
import app.tabs.ui.TabConfigurator
import app.config4.ConfigStore
import app.config4.PrivacyStrings
import app.ui.common2.ResourceHelper
import app.router.core.Router

class TabbedBrowserActivity : TransformerProvider(), IBase, TabFragmentHost,
    AdInitListener
{

    // Built on first access rather than at construction, with this activity as its host.
    private val presenterLazy = lazy { TabsController(this) }
    private val presenter: TabsController get() = presenterLazy.value
    // Assigned in onCreate; getViewPager, getTabLayout and onDestroy read it and throw
    // UninitializedPropertyAccessException if reached before that.
    private lateinit var binding: ActivityTabbedBrowserBinding

    override fun onCreate() {
        this.window.setBackgroundDrawable(null)
        //透明状态栏
        StatusBarHelper.setTransparentStatusBar(this)

        // Must run before setupTabs, because the pager and tab bar returned by getViewPager and
        // getTabLayout come from this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.p78)

        // 配置菜单栏
        setupTabs()
        scheduleAutoPlay()

        // Assigned only after setupTabs and scheduleAutoPlay have run, so nothing done during
        // setup goes through this listener.
        presenter.listener = object : TabEventListener {
            override fun onTabReselected(
                item: TabItem,
                tab: TabLayout.Tab
            ) {
                // Starts the page, tracks an event carrying the tab title, loads the tab's
                // fragment, then stops or starts the observer depending on the ad count.
                AnalyticsManager.getInstance().onPageStart(item.title)
                EventTracker.trackEvent(
                    NativeStringDecoder.decodeString(byteArrayOf(), 38),
                    mapOf(NativeStringDecoder.decodeString(byteArrayOf(), 214) to item.title)
                )
                loadFragment(item)
                // Any positive count of loaded ads stops the observer; zero or less starts it.
                if (AdManager.getInstance()
                        .countLoaded(NativeStringDecoder.decodeString(byteArrayOf(), 171)) > 0
                ) {
                    ObserverHub.instance.stop(
                        this@TabbedBrowserActivity,
                        StringDecoder.decode(byteArrayOf(), 168),
                        LoggingListener()
                    )
                } else {
                    ObserverHub.instance.start(
                        this@TabbedBrowserActivity,
                        NativeStringDecoder.decodeString(byteArrayOf(), 245),
                        LoggingListener()
                    )
                }

            }

            override fun onTabUnselected(item: TabItem, tab: TabLayout.Tab) {

            }

            // Ends the page on select; page starts are recorded on reselect and in release.
            override fun onTabSelected(item: TabItem, tab: TabLayout.Tab) {
                AnalyticsManager.getInstance().onPageEnd(item.title)
            }
        }
    }

    override fun getSavedState(): Bundle? {
        return null
    }


    override fun release() {
        presenter.apply {

            // The tab bar shows only with two or more items; with one item it is GONE and swiping
            // is off, e.g. 3 items leave it visible with swiping taken from ConfigStore.
            tabLayout.visibility = if (getAdapter().items.size > 1) View.VISIBLE else View.GONE
            if (getAdapter().items.size <= 1) {
                viewPager.isUserInputEnabled = false
            } else {
                // A missing value falls back to true; a stored value that is not a Boolean makes
                // the cast throw ClassCastException.
                val enabled = ConfigStore.get(PrivacyStrings.keyOne) as Boolean? ?: true
                ResourceHelper.storeValue(
                    SettingsHolder,
                    StringDecoder.decode(byteArrayOf(), 38) + enabled
                )
                viewPager.isUserInputEnabled = enabled
            }
            // Builds a record of whether there is more than one tab plus the pager's final swipe
            // state, stored against the presenter.
            val builder = StringBuilder()
            StringAppender.appendFlag(
                byteArrayOf(),
                146,
                builder,
                getAdapter().items.size > 1
            )
            ResourceHelper.storeValue(
                this@apply,
                builder
                    .append(NativeStringDecoder.decodeString(byteArrayOf(), 197))
                    .append(
                        presenter.viewPager.isUserInputEnabled
                    ).toString()
            )

            // 取默认列表第一个元素
            val items = TabRepository.loadTabs()
            // Throws IndexOutOfBoundsException if the default list is empty.
            val item = items[0]

            // The page start is recorded before the first tab's fragment is looked up.
            AnalyticsManager.getInstance().onPageStart(item.title)

            // 初始加载首个 Tab 的 Fragment
            loadFragment(item)
        }
    }

    override fun getLifecycle2(): Lifecycle {
        return lifecycle
    }

    // Returns nothing here; the tabs shown are the ones setupTabs puts into the adapter.
    override fun getTabs(): List<TabItem> {
        return emptyList()

    }

    // Each call keeps up to 5 pages alive on each side of the current one and turns off the
    // pager's own state saving, in line with getSavedState returning null.
    override fun getViewPager(): ViewPager2 {
        return binding.viewPager.apply {
            offscreenPageLimit = 5
            isSaveEnabled = false
        }
    }

    override fun provideFragmentManager(): FragmentManager {
        return supportFragmentManager
    }

    // ctx, tab and index are unused, so every tab gets a TabView with the same TabStyle, whose
    // selectedColor is replaced after construction.
    override fun createTabItem(ctx: Context, tab: TabItem, index: Int): TabItemView {
        val myTabView = TabView(this)
        val tabConfig = TabStyle(12.0f, 0, R.color.c1_)
        tabConfig.selectedColor =
            R.color.wxi      // 设置TabView的选中颜色
        myTabView.setTabConfig(tabConfig)

        return myTabView
    }

    private fun setupTabs() {
        presenter.apply {

            viewPager.adapter = getAdapter()

            // ❶ 优先用仓库中的列表（为空再用默认列表）
            val saved = presenter.repository.loadTabs()
            // The stored list wins when it has any entry; e.g. an empty stored list falls back to
            // the defaults.
            val list = if (saved.isNotEmpty()) saved else TabRepository.loadTabs()

            // ❸ 将“最终版”的 items 全量赋给 TabsAdapter
            getAdapter().arguments = null
            // Clearing before appending replaces the whole list instead of adding duplicates to
            // earlier items.
            getAdapter().items.clear()
            getAdapter().items += list
            getAdapter().notifyDataSetChanged()

            // Detaching any earlier mediator keeps two mediators from driving the same TabLayout
            // if setup runs again; the two true flags are auto-refresh and smooth scroll.
            mediator?.detach()
            mediator = TabLayoutMediator(tabLayout, viewPager, true,true, TabConfigurator(presenter))
                .also { it.attach() }

            // ❹ 注册监听
            tabLayout.addOnTabSelectedListener(tabSelectedListener)

            // ❺ 刷新仓库
            presenter.repository.refresh()

            // The branch depends only on AppSdk readiness: when ready a string is emitted,
            // otherwise an event is tracked.
            if (AppSdk.isSdkReady()) {
                StringAppender.emit(
                    byteArrayOf(),
                    251,
                    StringDecoder.decode(byteArrayOf(), 146),
                    NativeStringDecoder.decodeString(byteArrayOf(), 61)
                )
            } else {
                EventTracker.trackEvent(
                    StringDecoder.decode(byteArrayOf(), 64),
                    mapOf(NativeStringDecoder.decodeString(byteArrayOf(), 214) to NativeStringDecoder.decodeString(byteArrayOf(),179))
                )
            }
        }

    }

    private fun loadFragment(item: TabItem) {
        // 这几种类型不加载 fragment
        when (item.type) {
            // Items of these type codes get no fragment and no click tracking.
            90100, 90200, 90300, 60009 -> {
            }

            else -> {
                // 获取 fragment（优先用预创建的）
                val fragment: Fragment? = item.fragment
                    ?: (Router.build(item.label)
                        .navigation() as? Fragment)
                fragment?.let { FragmentClickTracker.registerFragment(it, item.title) }
            }

        }
    }


    private fun scheduleAutoPlay() {
        if (SdkManager.sharedInstance().isReady()) {
            // Paired with markEnd in onDestroy, which runs under the same readiness check.
            AdNativeBridge.markStart(StringDecoder.decode(byteArrayOf(), 32))
        }
        val adCount = AdManager.getInstance()
            .countLoaded(StringDecoder.decode(byteArrayOf(), 144))
        val config = StartupManager.getInstanceLazy()
            .decryptValue(NativeStringDecoder.decodeString(byteArrayOf(), 154))

        // A non-integer config value becomes -1 and cancels scheduling, as does a literal "-1";
        // e.g. "5" gives a five-second countdown.
        val delaytime_sec = config.toIntOrNull() ?: -1

        if (delaytime_sec == -1) return

        // With loaded ads the observer stops after the countdown; with none it starts at once and
        // the delay is not used.
        if (adCount > 0)
            RxTimer(this).subscribeCountdown(
                delaytime_sec.toLong(), TimeUnit.SECONDS, onCompleted = {
                ObserverHub.instance.stop(
                    this@TabbedBrowserActivity,
                    StringDecoder.decode(byteArrayOf(), 44),
                    LoggingListener()
                )
            })
        else
            ObserverHub.instance.start(
                this@TabbedBrowserActivity,
                StringDecoder.decode(byteArrayOf(), 196),
                LoggingListener()
            )

    }

    override fun getTabLayout(): TabLayout {
        return binding.tabLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        FragmentClickTracker.removeDrawListeners()
        if (SdkManager.sharedInstance().isReady()) {
            AdNativeBridge.markEnd(StringDecoder.decode(byteArrayOf(), 244))
        }
        // Indexes the default list, not the adapter's list, and throws if the pager's current
        // index is past its end.
        val items = TabRepository.loadTabs()

        val index = binding.viewPager.currentItem
        val item = items[index]

        AnalyticsManager.getInstance().onPageEnd(item.title)
    }

}
