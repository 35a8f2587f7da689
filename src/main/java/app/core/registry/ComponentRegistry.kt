/*
 * Keeps an in-memory lookup of every ListItem the AppFacade builder returns, keyed by item id and
 * filled once in the object's initializer; findComponent reads from it and returns null for an
 * unknown id.
 */
package app.core.registry

import androidx.collection.ArrayMap
import com.vg.nativecodec.NativeStringDecoder
import app.support.context.AppFacade
import app.text.codec.strings.decoder.StringDecoder
import app.core2.Logger2
import app.view.item.ListItem

/**
 * 按 id 索引的 ListItem 注册表
 * 初始化时加载全部 ListItem 并按 id 登记。
 */
object ComponentRegistry {

    private val components: ArrayMap<Any, ListItem> = ArrayMap()

    /**
     * Items that share an id overwrite earlier ones, so the last one loaded wins.
     */
    init {
        AppFacade.builderFor(ListItem::class.java)
            .getAll()
            .forEach { item ->
                components[item.id] = item
                Logger2.logInfo(StringDecoder.decodeString(byteArrayOf(), 56), NativeStringDecoder.decodeString(byteArrayOf(), 105) + item.id)
            }
        StringDecoder.decodeString(byteArrayOf(), 14)
    }

    fun findComponent(id: Any) : ListItem? = components[id]
}
