package app.tabs.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.privacy.lifecycle.PrivacyLifecycle
import app.router.core.Router
import app.tab.TabEventListener
import app.tab.TabFragmentHost
import app.tabs.ui.data.TabRegistry
import app.ui.pager.TabFragmentAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Controller that connects the tab layout, the view pager and the tab event listener
 */
class TabsController(
val host: TabFragmentHost) : DefaultLifecycleObserver {
    private val privacyLifecycle: PrivacyLifecycle? by lazy {
        // Resolve the service by its class; a non-empty name would select a named implementation
        val name = ""
        val request = Router.buildService(PrivacyLifecycle::class.java)
        if (name.isNotEmpty()) {
            request.options.name = name
        }
        request.create() as PrivacyLifecycle?
    }

    val viewPager: ViewPager2 = host.getViewPager()
    val tabLayout: TabLayout = host.getTabLayout()

    private val tabAdapter: TabFragmentAdapter by lazy {
        TabFragmentAdapter(
                host.provideFragmentManager(),
                host.getLifecycle2()
        )
    }

    fun getAdapter(): TabFragmentAdapter {
        return tabAdapter
    }

    val repository = TabRepository

    var listener: TabEventListener? = null

    var mediator: TabLayoutMediator? = null

    val tabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (tab == null) return

            // Get the corresponding tab item
            val tabItem = getAdapter().items.get(tab.getPosition())

            // Notify the listener if available
            listener?.onTabSelected(tabItem, tab)

            // Pass the view item of the same type to the service
            val type = tabItem.type
            val viewItem = TabRegistry.tabList.firstOrNull { it.type == type }
            if (viewItem != null) {
                privacyLifecycle?.attachItem(viewItem)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            if (tab == null) return

            // Notify the listener if available
            val current = listener
            if (current != null) {
                // Get the corresponding tab item
                val tabItem = getAdapter().items.get(tab.getPosition())
                current.onTabUnselected(tabItem, tab)
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            if (tab == null) return

            // Notify the listener if available
            val current = listener
            if (current != null) {
                // Get the corresponding tab item
                val tabItem = getAdapter().items.get(tab.getPosition())
                current.onTabReselected(tabItem, tab)
            }
        }
    }

    init {
        // Register for lifecycle events
        host.getLifecycle2().addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Move the pager to the tab whose type the service reports
        privacyLifecycle?.observeState(owner) { type ->
            val items = getAdapter().items
            val match = items.firstOrNull { item -> item.type == type }
            val index = items.indexOf(match)
            if (index != -1) {
                viewPager.setCurrentItem(index, true)
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
