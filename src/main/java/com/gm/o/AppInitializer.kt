/*
 * On plugin attach, this sets up the app holder, registers a component and runs every loaded
 * StartupTask. It then builds the tab list: loaded ViewItems are filtered against a configured
 * list of disabled type ids, the kept items are put into TabRegistry.tabMap keyed by type, and the
 * filtered list becomes TabRegistry.tabList. Finally it parses a decoded string with Gson into a
 * MediaResponse for TabRepository.source. The other lifecycle hooks do nothing.
 */
package com.gm.o

import android.app.Application
import android.content.Context
import app.plugin.loader.AppPlugin
import app.startup.task.StartupTask
import app.support.core.component.ComponentInfoRegistry
import app.support.context.AppFacade
import app.core2.AppHolder
import app.model3.TabItem
import app.model3.MediaResponse
import app.tabs.config.store.core.ConfigKeys
import app.config4.ConfigStore
import app.tabs.ui.data.TabRegistry
import app.tabs.ui.TabRepository
import app.ui.common2.ResourceHelper
import app.view.item.ViewItem
import app.text.cipher.core.impl.StringCipher
import app.text.format.core.TextAppender
import com.google.gson.GsonBuilder
import com.vg.nativecodec.NativeStringDecoder

class AppInitializer : AppPlugin {
    override fun onCreate(application: Application) {}

    @Suppress("UNCHECKED_CAST")
    override fun onAttach(application: Application, isInPlugin: Boolean) {

        // When isInPlugin is false, onAttach does nothing at all.
        if (isInPlugin) {
            AppHolder.init(application)

            ComponentInfoRegistry.register(NativeStringDecoder.decodeString(byteArrayOf(), 240), true)

            AppFacade.builderFor(StartupTask::class.java)
                .load().forEach {
                    it.execute(application)
                }

            // Load the tab definitions once, dropping the types disabled by config
            val tabList = if (TabRegistry.tabMap.isEmpty()) {
                val tabs = AppFacade.builderFor(ViewItem::class.java).load()
                val disableTabs =
                    ConfigStore.get(ConfigKeys.DISABLED_TAB_TYPES) as List<Int>?
                        ?: emptyList()
                // The loop uses an explicit iterator so disabled items can be dropped from tabs in
                // place through iterator.remove().
                val iterator = tabs.iterator()
                while (iterator.hasNext()) {
                    val tabItem = iterator.next()
                    val viewType = tabItem.type
                    val name = tabItem.name
                    val spanSize = tabItem.spanSize
                    val position = tabItem.position

                    // A record of type, name, span size and position is stored in TabRegistry for
                    // each item before the disabled check, so disabled items get one too.
                    val builder = StringBuilder()
                    TextAppender.appendPrefixedInt(byteArrayOf(), 173, builder, viewType)
                    TextAppender.appendPrefixedString(byteArrayOf(), 71, builder, name)
                    ResourceHelper.storeValue(
                        TabRegistry,
                        builder.append(NativeStringDecoder.decodeString(byteArrayOf(), 99))
                            .append(ResourceHelper.getResourceName(spanSize))
                            .append(NativeStringDecoder.decodeString(byteArrayOf(), 177))
                            .append(ResourceHelper.getResourceName(position)).toString()
                    )

                    // For example, with a disabled list of [3], an item of type 3 gets a second
                    // record, is removed from tabs and is skipped. It then appears in neither
                    // tabMap nor tabList.
                    if (disableTabs.contains(viewType)) {
                        iterator.remove()
                        val removedBuilder = StringBuilder()
                        TextAppender.appendPrefixedInt(byteArrayOf(), 29, removedBuilder, viewType)
                        TextAppender.appendPrefixedValue(byteArrayOf(), 117, removedBuilder, name)
                        ResourceHelper.storeValue(
                            TabRegistry,
                            removedBuilder.append(NativeStringDecoder.decodeString(byteArrayOf(), 180))
                                .append(ResourceHelper.getResourceName(spanSize))
                                .append(StringCipher.decode(byteArrayOf(), 51))
                                .append(ResourceHelper.getResourceName(position)).toString()
                        )
                        continue
                    }

                    val tabObj = TabItem(viewType, spanSize, position, name, tabItem.tag, tabItem.description)
                    // Entries are keyed by type, so a later item with the same type replaces the
                    // earlier map entry, while both stay in tabList.
                    TabRegistry.tabMap[tabItem.type] = tabObj
                }
                tabs
            } else {
                TabRegistry.tabList
            }
            TabRegistry.tabList = tabList

            val json = NativeStringDecoder.decodeString(byteArrayOf(), 115)
            // A parse exception is printed and leaves source null, so readers of
            // TabRepository.source must handle null.
            TabRepository.source = try {
                val gson = GsonBuilder().create()
                gson.fromJson(json, MediaResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    override fun onTerminate(application: Application) {}

    override fun onTrimMemory(application: Application, level: Int) {}

    override fun getPriority(): Int {
        return 1
    }

    /**
     * Nothing is set up here; all initialization happens in onAttach.
     */
    override fun init(application: Application, base: Context, isInPlugin: Boolean) {

    }
}
