package app.tabs.ui

import androidx.fragment.app.Fragment
import app.core2.FragmentUtils
import app.model3.MediaResponse
import app.model3.TabItem
import app.router.core.Router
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

    fun isEnabled(): Boolean {
        val player = SettingsHolder.playerControl.value
        return player?.isPlaying() ?: true
    }

    /**
     * Load tabs from source data
     * @return List of TabItem objects
     */
    val listTabs: MutableList<TabItem>
        get() {
            val result: MutableList<TabItem> = ArrayList()

            // Process data from source
            val data = source
            if (data == null) {
                ResourceHelper.storeFlag(
                        this,
                        cUJLUO.ooOOOoOo(byteArrayOf(), 198)
                )
            } else {
                val list = data.getItems()
                if (list == null || list.isEmpty()) {
                    ResourceHelper.storeFlag(
                            this,
                            oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 209)
                    )
                } else {
                    for (item in list) {
                        if (item.getCount() == 1 && isEnabled() ||
                                item.getCount() == 2 && !isEnabled()
                        ) {
                            ResourceHelper.storeValue(
                                    this,
                                    cUJLUO.ooOOOoOo(byteArrayOf(), 134) + item.type
                            )
                            continue
                        }
                        val tab = TabRegistry.tabItems.get(item.type)
                        if (tab != null) {
                            result.add(tab)
                        }
                    }
                }
            }

            // Keep only the tabs whose fragment could be created
            val sortedTabs: MutableList<TabItem> = ArrayList()
            for (tab in result) {
                val application = FragmentUtils.getApplication()
                val path = tab.label
                val fragment: Fragment? = try {
                    val ref = Ref.ObjectRef<Any?>()
                    Router.build(path).navigate(application, ValueRefSetter(ref))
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

            this.tabs = sortedTabs
            return sortedTabs
        }
}
