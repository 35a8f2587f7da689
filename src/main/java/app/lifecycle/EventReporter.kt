package app.lifecycle

import app.common.codec.text.strings.StringDecoder
import app.common.util.text.StringAppender
import app.log.AppLogger
import app.log.AppLogger.TaggedLogger
import com.vg.nativecodec.NativeStringDecoder

/**
 * 事件上报器
 *
 * 将事件信息写入带标签的日志（TaggedLogger）。
 * 支持单条事件记录和 Map 批量事件记录。
 */
object EventReporter {

    /** 日志通道标签，用于获取日志实例 */
    val prefix = StringDecoder.decodeString(byteArrayOf(), 95)

    private val storage: TaggedLogger
        get() = AppLogger.getTaggedLogger(prefix)

    /**
     * 记录操作事件
     *
     * @param event 事件描述
     */
    fun logAction(event: String?) {
        storage.info(event.toString())
    }

    /**
     * 记录警告事件
     *
     * @param event 事件描述
     */
    fun logWarning(event: String?) {
        storage.debug(event.toString())
    }

    /**
     * 记录配对事件
     *
     * @param key  事件键名
     * @param value 事件值
     */
    fun logPair(key: String, value: String?) {
        storage.debugTagged(key, value.toString())
    }

    /**
     * 记录参数事件
     *
     * @param key  参数键名
     * @param value 参数值
     */
    fun setParam(key: String, value: String?) {
        storage.fatalTagged(key, value.toString())
    }

    /**
     * 记录标签事件
     *
     * @param key  标签键名
     * @param value 标签值
     */
    fun addTag(key: String, value: String?) {
        storage.verboseTagged(key, value.toString())
    }

    /**
     * 记录键值事件
     *
     * @param key  键名
     * @param value 键值
     */
    fun setValue(key: String, value: String?) {
        storage.fatalTagged(key, value.toString())
    }

    /**
     * 记录事件
     *
     * @param event 事件描述
     */
    fun logEvent(event: String?) {
        storage.fatal(event.toString())
    }

    /**
     * 记录消息事件
     *
     * @param message 消息内容
     */
    fun logMessage(message: String?) {
        storage.verbose(message.toString())
    }

    /**
     * 记录 Map 中的所有键值对
     *
     * @param events 事件 Map
     */
    fun logMap(events: Map<*, *>?) {
        if (events != null) {
            for ((key, value) in events.entries) {
                logAction(
                    StringAppender.newBuilder('[')
                        .append(key)
                        .append(NativeStringDecoder.decodeString(byteArrayOf(), 102))
                        .append(value)
                        .toString()
                )
            }
        }
    }

    /**
     * 以指定键名记录 Map 中的所有键值对
     *
     * @param key   键名
     * @param events 事件 Map
     */
    fun logMapWithPrefix(key: String, events: Map<*, *>?) {
        if (events != null) {
            for ((inner, value) in events.entries) {
                setValue(
                    key,
                    StringAppender.newBuilder('[')
                        .append(inner)
                        .append(NativeStringDecoder.decodeString(byteArrayOf(), 36))
                        .append(value)
                        .toString()
                )
            }
        }
    }
}
