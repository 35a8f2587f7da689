/*
 * Holds shared display and feed settings in one lazily created instance. Font level reads and
 * writes go straight to FontScaleManager. The remaining fields are plain mutable values with
 * defaults and no checks on assignment. Widget lifecycle items are grouped by string key, and
 * resultLiveData carries the latest login session resource. addItem and setFontLevel return this
 * so that calls can be chained.
 */
package app.pages.navigation

import androidx.appcompat.widget.fontscale.FontScaleManager
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import app.ads.core.util.Resource
import app.core.feature.pages.navigation.model.AdStatsReporter
import app.auth.login.LoginSession
import app.auth.login.WidgetLifecycle
import app.util.text.codec.decode.StringDecoder

class DisplaySettings {
    /**
     * This is read once when the instance is built, so it keeps the LiveData the manager returned
     * at that moment.
     */
    val fontScaleLiveData: MutableLiveData<Float> =
        FontScaleManager.Companion.getInstance().getFontScaleLiveData()

    companion object {
        private val INSTANCE: DisplaySettings by lazy {
            DisplaySettings()
        }

        @JvmField
        val DEFAULT_KEY: String = StringDecoder.decodeString(byteArrayOf(), 141)

        @JvmStatic
        fun getInstance(): DisplaySettings = INSTANCE
    }

    val resultLiveData = MutableLiveData<Resource<LoginSession>>()

    // 存储所有 keys 和对应的 item 列表
    val itemsByKey: MutableMap<String, MutableList<WidgetLifecycle>> =
        ArrayMap<String, MutableList<WidgetLifecycle>>()

    var isEnabled: Boolean = true

    var isAutoRefresh: Boolean = true

    /**
     * 180000 ms is three minutes.
     */
    var timeoutMs: Long = 180000L

    var isVisible: Boolean = true

    var selectedIndex: Int = 0

    var token: String = ""

    var provider: AdStatsReporter? = null
    var minPage: Int = 3

    var maxRetries: Int = 3

    var pageSize: Int = 1

    fun getFontLevel(): Int {
        return FontScaleManager.Companion.getInstance().getFontLevel()
    }

    fun setFontLevel(level: Int): DisplaySettings {
        FontScaleManager.Companion.getInstance().setFontLevel(level)
        return this
    }

    // 根据 key 获取对应的 item 列表
    fun getItems(key: String): MutableList<WidgetLifecycle>? {
        // Returns the stored list itself, so changes made by the caller alter the group; returns
        // null for an unknown key.
        return itemsByKey.get(key)
    }

    // 删除某个 key 对应的 item 列表
    fun removeItems(key: String) {
        itemsByKey.remove(key)
    }

    // 获取当前的 result 数据
    fun getCurrentResult(): LoginSession? {
        // Returns null when no value has been set yet; otherwise returns the resource's data as
        // is.
        val resource = resultLiveData.getValue()
        return resource?.data
    }

    fun addItem(key: String, item: WidgetLifecycle): DisplaySettings {
        // 获取对应 key 的 item 列表，如果不存在则创建一个新的列表
        var itemList = itemsByKey.get(key)
        if (itemList == null) {
            itemList = ArrayList<WidgetLifecycle>()
            itemsByKey.put(key, itemList)
        }
        // Duplicates are not checked: two calls to addItem(k, a) leave [a, a] under k.
        itemList.add(item)
        return this
    }
}
