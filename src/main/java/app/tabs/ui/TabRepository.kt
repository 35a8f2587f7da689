/*
 * Builds the tab list from the shared source response. Each source item not excluded by its count
 * and the playback state is mapped by type through TabRegistry. Each mapped tab's label is then
 * routed to create a fragment, and tabs without one are dropped. The result is kept in tabs and
 * returned, so source must be set before loadTabs runs.
 */
package app.tabs.ui

import androidx.fragment.app.Fragment
import app.core2.AppHolder
import app.model3.MediaResponse
import app.model3.TabItem
import app.router.core.Router
import app.tabs.ui.data.TabRegistry
import app.tabs.settings.SettingsHolder
import app.ui.common2.ResourceHelper
import app.ui.common2.ValueRefSetter
import com.vg.nativecodec.cUJLUO
import kotlin.jvm.internal.Ref

/**
 * Repository for managing tabs data
 */
public object TabRepository {
    var source: MediaResponse? = null
    var tabs: List<TabItem> = emptyList()

    /**
     * True when no player control value is set; otherwise follows isPlaying.
     */
    fun isEnabled(): Boolean {
        val player = SettingsHolder.playerControl.value
        return player?.isPlaying() ?: true
    }

    /**
     * Load tabs from source data
     * @return List of TabItem objects
     */
    fun loadTabs(): MutableList<TabItem> {
            val result: MutableList<TabItem> = ArrayList()

            // Process data from source
            val data = source
            if (data == null) {
                ResourceHelper.storeFlag(
                        this,
                        cUJLUO.ooOOOoOo(byteArrayOf(), 198)
                )
            } else {
                val list = data.items
                if (list == null || list.isEmpty()) {
                    ResourceHelper.storeFlag(
                            this,
                            oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 209)
                    )
                } else {
                    for (item in list) {
                        // Count 1 items are skipped while enabled and count 2 items while not.
                        // With no player, count 1 is skipped and count 2 kept; other counts are
                        // never skipped here.
                        if (item.count == 1 && isEnabled() ||
                                item.count == 2 && !isEnabled()
                        ) {
                            ResourceHelper.storeValue(
                                    this,
                                    cUJLUO.ooOOOoOo(byteArrayOf(), 134) + item.type
                            )
                            continue
                        }
                        // Types missing from tabMap are silently dropped.
                        val tab = TabRegistry.tabMap.get(item.type)
                        if (tab != null) {
                            // This is the registry's own TabItem object, so setting its fragment
                            // below changes the registry entry too.
                            result.add(tab)
                        }
                    }
                }
            }

            // Keep only the tabs whose fragment could be created
            val sortedTabs: MutableList<TabItem> = ArrayList()
            for (tab in result) {
                val application = AppHolder.application
                val path = tab.label
                val fragment: Fragment? = try {
                    val ref = Ref.ObjectRef<Any?>()
                    Router.build(path).navigate(application, ValueRefSetter(ref))
                    // A value that is not a Fragment throws ClassCastException inside the try, so
                    // the tab is logged and dropped.
                    ref.element as Fragment?
                } catch (e: Exception) {
                    ResourceHelper.storeFlag(
                            application,
                            cUJLUO.ooOOOoOo(byteArrayOf(), 248) + e.message
                    )
                    null
                }
                if (fragment == null) continue
                tab.fragment = fragment
                sortedTabs.add(tab)
                ResourceHelper.storeValue(
                        this,
                        oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 248) + tab
                )
            }

            // Replaced even when empty, such as when there is no source.
            this.tabs = sortedTabs
            return sortedTabs
        }

    /** Loads the tab list again from the current source. */
    fun refresh() {
        // The returned list is discarded; callers read the new tabs property.
        loadTabs()
    }
}
