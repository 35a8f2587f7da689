/*
 * Provides stateless helpers for a tabbed screen. It reads up to four route requests from the
 * current config and maps integer tab types to positions in a TabLayout. It also pushes highlight
 * and counter state into tab custom views, fills in TabItem fragments, builds fragment observables
 * by request type, and sends in-process broadcasts. Tab lookups assume the TabItem list has the
 * same order as the TabLayout's tabs. Call loadFragments before filterAvailableTabs, because the
 * filter drops items whose fragment is still null.
 */
package app.ui.tabs

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.cache.AppSdk
import app.config.remote3.ConfigStore
import ad.config.RouteSpec
import app.fragment.loader2.FragmentLoader
import app.fragment.loader2.FragmentNavigator
import app.debug.util.AppLog2
import app.tabs.item.TabItem
import app.feature.screen.listener.StateListener
import base.format.builder.PrefixedAppender
import base.text.codec.strings.StringDecoder
import com.google.android.material.tabs.TabLayout
import com.vg.nativecodec.NativeStringDecoder
import app.di.provider.TransformerProvider
import io.reactivex.rxjava3.core.Observable

object TabManager {

    @JvmField
    val TAB_CUSTOM_VIEW_VISIBILITY_CHANGED: String = StringDecoder.decode(byteArrayOf(), 249)

    /**
     * Rebuilt on every read and always holds exactly four entries in fixed order, with null where
     * the config or a request is missing, so positions stay stable. Each entry re-reads the
     * current config.
     */
    val tabItems: List<RouteSpec.RouteRequest?>
        get() {
            val list: MutableList<RouteSpec.RouteRequest?> = ArrayList()

            list += ConfigStore.getCurrentConfig()?.routeSpec?.firstRequest

            list += ConfigStore.getCurrentConfig()?.routeSpec?.secondRequest
            list += ConfigStore.getCurrentConfig()?.routeSpec?.thirdRequest
            list += ConfigStore.getCurrentConfig()?.routeSpec?.fourthRequest

            return list
        }

    /**
     * Null entries are skipped. The first request whose type matches wins, so later duplicates are
     * ignored. Returns null when nothing matches or the list is empty.
     */
    fun findTabByType(tabRequests: List<RouteSpec.RouteRequest?>, type: String): RouteSpec.RouteRequest? {
        for (tab in tabRequests) {
            val tabRequest = tab ?: continue
            if (tabRequest.type == type) {
                return tabRequest
            }
        }

        return null
    }

    /**
     * Builds a fresh tabItems list on each call, so it always sees the latest config.
     */
    fun getTabForType(type: String): RouteSpec.RouteRequest? {
        return findTabByType(tabItems, type)
    }

    /**
     * Returns the first item with a matching integer type, or null.
     */
    private fun findItemByType(tabItems: List<TabItem>, type: Int): TabItem? {
        for (tabItem in tabItems) {
            if (tabItem.type == type) {
                return tabItem
            }
        }

        return null
    }

    /**
     * Returns the first matching position, or -1 when nothing matches.
     */
    private fun indexOfType(tabItems: List<TabItem>, type: Int): Int {
        for (i in tabItems.indices) {
            if (tabItems[i].type == type) {
                return i
            }
        }

        return -1
    }

    /**
     * The list index is used directly as the tab position. For example, if the type is found at
     * index 2, the call is getTabAt(2). A layout with fewer tabs than the list gives null from
     * getTabAt.
     */
    fun findTab(tabLayout: TabLayout, tabItems: List<TabItem>, type: Int): TabLayout.Tab? {
        val index = indexOfType(tabItems, type)
        if (index < 0) {
            AppLog2.debug(
                StringDecoder.decode(byteArrayOf(), 147),
                StringDecoder.decode(byteArrayOf(), 30) + type,
            )
            return null
        }
        return tabLayout.getTabAt(index)
    }

    /**
     * A missing tab is logged and ignored. A custom view that doesn't implement StateListener is
     * silently left unchanged.
     */
    fun setTabHighlighted(tabLayout: TabLayout, tabItems: List<TabItem>, type: Int, highlighted: Boolean) {
        val tab = findTab(tabLayout, tabItems, type)
        if (tab == null) {
            AppLog2.debug(
                StringDecoder.decode(byteArrayOf(), 15),
                StringDecoder.decode(byteArrayOf(), 153) + type,
            )
            return
        }
        val customView = tab.getCustomView()
        if (customView is StateListener) {
            (customView as StateListener).onScreenChanged(highlighted)
        }
    }

    /**
     * The counter is passed as-is to onCodeChanged; its range is not checked here.
     */
    fun setTabCounter(tabLayout: TabLayout, tabItems: List<TabItem>, type: Int, counter: Int) {
        val tab = findTab(tabLayout, tabItems, type)
        if (tab == null) {
            AppLog2.debug(
                NativeStringDecoder.decodeString(byteArrayOf(), 171),
                StringDecoder.decode(byteArrayOf(), 212) + type,
            )
            return
        }
        val customView = tab.getCustomView()
        if (customView is StateListener) {
            (customView as StateListener).onCodeChanged(counter)
        }
    }

    /**
     * Skips items that are not selectable or already have a fragment, so calling this again does
     * not recreate existing fragments.
     */
    fun loadFragments(tabItems: List<TabItem>) {
        AppLog2.debug(
            StringDecoder.decode(byteArrayOf(), 205),
            StringDecoder.decode(byteArrayOf(), 234),
        )

        for (item in tabItems) {
            if (!item.isSelectable) {
                AppLog2.debug(
                    NativeStringDecoder.decodeString(byteArrayOf(), 230),
                    StringDecoder.decode(byteArrayOf(), 252) + item.title + NativeStringDecoder.decodeString(byteArrayOf(), 33),
                )
                continue
            }
            if (item.fragment != null) {
                continue
            }
            var fragment: Fragment? = null
            // First tries createFragment. If that returns null, it blocks the calling thread on
            // the first emission of observeFragment. A Throwable from either step is printed and
            // the fragment stays null; blockingFirst also throws if the observable completes
            // empty.
            try {
                fragment = item.createFragment()
                if (fragment == null) {
                    fragment = item.observeFragment()?.blockingFirst()
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            // Assigned even when null, which makes filterAvailableTabs drop the item later.
            item.fragment = fragment
        }

        AppLog2.debug(
            StringDecoder.decode(byteArrayOf(), 168),
            NativeStringDecoder.decodeString(byteArrayOf(), 102),
        )
    }

    /**
     * Works on a copy, so the caller's list is unchanged. Order is kept, and an item is removed
     * when it is not selectable or has no fragment.
     */
    fun filterAvailableTabs(tabItems: List<TabItem>): List<TabItem> {
        val listOfTabs = tabItems.toMutableList()
        val iterator: MutableIterator<TabItem> = listOfTabs.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (!item.isSelectable || item.fragment == null) {
                iterator.remove()
            }
        }
        return listOfTabs
    }

    /**
     * Picks the loader by request type. Failures come back as an error Observable instead of being
     * thrown, so they reach the subscriber. The first type fails while AppSdk.isBlocked() is true;
     * otherwise it uses FragmentLoader with the smartCache flag. The second type needs the
     * activity to implement TransformerProvider.
     */
    fun createObservable(state: FragmentActivity, tabRequest: RouteSpec.RouteRequest, smartCache: Boolean = true): Observable<Fragment> {
        return when (tabRequest.type) {
            NativeStringDecoder.decodeString(byteArrayOf(), 150) -> {
                if (AppSdk.isBlocked()) {
                    Observable.error(IllegalStateException(NativeStringDecoder.decodeString(byteArrayOf(), 207)))
                } else {
                    FragmentLoader(tabRequest, state, smartCache, false).load()
                }
            }
            StringDecoder.decode(byteArrayOf(), 156) -> {
                if (state is TransformerProvider) {
                    FragmentNavigator(state, tabRequest).openFragment()
                } else {
                    Observable.error(IllegalStateException(NativeStringDecoder.decodeString(byteArrayOf(), 29)))
                }
            }
            else -> {
                Observable.error(IllegalStateException(NativeStringDecoder.decodeString(byteArrayOf(), 113)))
            }
        }
    }

    /**
     * Logs the type and flag, then sends an intent carrying both as extras through
     * LocalBroadcastManager, so only receivers in this process get it.
     */
    fun sendTabUpdateBroadcast(context: Context, type: Int, updated: Boolean) {
        val tag = NativeStringDecoder.decodeString(byteArrayOf(), 209)
        val builder = StringBuilder()
        PrefixedAppender.appendPrefixed(byteArrayOf(), 105, builder, type)
        val msg = builder.append(StringDecoder.decode(byteArrayOf(), 169)).append(updated).toString()
        AppLog2.debug(tag, msg)
        val intent = Intent(NativeStringDecoder.decodeString(byteArrayOf(), 199))
        intent.putExtra(StringDecoder.decode(byteArrayOf(), 193), type)
        intent.putExtra(NativeStringDecoder.decodeString(byteArrayOf(), 90), updated)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * Follows the same log-then-broadcast order as sendTabUpdateBroadcast, but carries an integer
     * selection value instead of a boolean.
     */
    fun sendTabSelectBroadcast(context: Context, type: Int, selected: Int) {
        val tag = StringDecoder.decode(byteArrayOf(), 59)
        val builder = StringBuilder()
        PrefixedAppender.appendPrefixed(byteArrayOf(), 178, builder, type)
        val msg = builder.append(StringDecoder.decode(byteArrayOf(), 69)).append(selected).toString()
        AppLog2.debug(tag, msg)
        val intent = Intent(StringDecoder.decode(byteArrayOf(), 22))
        intent.putExtra(StringDecoder.decode(byteArrayOf(), 53), type)
        intent.putExtra(NativeStringDecoder.decodeString(byteArrayOf(), 73), selected)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

}
