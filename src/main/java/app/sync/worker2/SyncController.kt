/*
 * A singleton loads two configuration results into a shared state repository and starts queueing
 * work from them. refreshPrimary parses placement entries on a coroutine, stores a success or
 * error Resource in primaryResult, and then calls triggerSync and fetchAll. refreshSecondary
 * builds a BookInfo from the splash config and stores it in secondaryResult. triggerSync and
 * fetchAll each set their atomic flag only after their checks pass, so a call rejected by a check
 * leaves a later call free to try again.
 */
package app.sync.worker2

import app.network.client.CoroutineLauncher
import app.ads.manager.LoaderConfig
import app.ads.manager.TaskQueue
import app.book.BookInfo
import app.book.model.Track
import app.book.model.FieldEntry
import app.book.model.FieldList
import app.ui.message.text.DefaultMessageText
import app.ads.core.util.Resource
import ads.adapter.common.sdk.core.AdManager as PreloadState
import app.ads.manager2.AdManager
import app.ads.ready.ReadyParamRegistry
import app.ads.ready.TaskSession
import ad.sdk.core.AdManager as AdSdk
import app.adconfig.AdConfig
import app.adconfig.XmlConfig
import app.text.build.strings.StringAppender
import app.text.decode.core.strings.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 资源加载控制器
 * 负责数据加载编排、配置预加载和中心数据刷新
 */
object SyncController {
    @JvmField
    val TAG = StringDecoder.decode(byteArrayOf(), 236)
    /**
     * Set by triggerSync once its checks pass; after that, triggerSync returns null, and nothing
     * here clears it.
     */
    private val startedFlag = AtomicBoolean(false)
    /**
     * Set by fetchAll once its checks pass; after that, fetchAll returns null, and nothing here
     * clears it.
     */
    private val refreshedFlag = AtomicBoolean(false)

    /**
     * 从API配置加载参数列表并转换为内部对象
     */
    suspend fun loadItems(config: AdConfig): FieldList {
        // A null or an empty placement list both throw NullPointerException; refreshPrimary
        // catches this and stores an error Resource instead.
        val configs = config.getPlacements() ?: throw NullPointerException(
            NativeStringDecoder.decodeString(byteArrayOf(), 150)
        )
        if (configs.isEmpty()) {
            throw NullPointerException(NativeStringDecoder.decodeString(byteArrayOf(), 150))
        }
        // Parsing and logging run on the IO dispatcher, and the FieldList is returned to the
        // caller's context.
        return withContext(Dispatchers.IO) {
            val entries = ArrayList<FieldEntry>()
            for (cfg in configs) {
                // A config missing its key, type or primary tag is skipped without error, so five
                // configs with one lacking a type give four entries, and the list can end up
                // empty.
                val s = cfg.getPlacementKey() ?: continue
                val s2 = cfg.getType() ?: continue
                val s3 = cfg.getPrimaryTag() ?: continue
                entries.add(FieldEntry(s, s2, s3))
            }
            DefaultMessageText.debug(
                NativeStringDecoder.decodeString(byteArrayOf(), 9),
                StringDecoder.decode(byteArrayOf(), 90) + entries.size + "]"
            )
            DefaultMessageText.logList(
                NativeStringDecoder.decodeString(byteArrayOf(), 103), entries
            )
            FieldList(entries)
        }
    }

    /**
     * 从原生应用配置构建应用信息
     */
    suspend fun buildRecord(xmlConfig: XmlConfig): BookInfo {
        val info = BookInfo()
        // Each value is read with an empty-string default, so a missing key leaves that field
        // empty rather than failing.
        info.title = xmlConfig.getValue(StringDecoder.decode(byteArrayOf(), 44), "")
        info.author = xmlConfig.getValue(NativeStringDecoder.decodeString(byteArrayOf(), 84), "")
        info.summary = xmlConfig.getValue(StringDecoder.decode(byteArrayOf(), 137), "")
        info.url = xmlConfig.getValue(StringDecoder.decode(byteArrayOf(), 23), "")
        DefaultMessageText.debug(
            StringDecoder.decode(byteArrayOf(), 170),
            NativeStringDecoder.decodeString(byteArrayOf(), 76) + info
        )
        return info
    }

    /**
     * 启动同步调度 - 延迟后将所有待处理目标加入执行队列
     */
    fun triggerSync(): Job? {
        if (startedFlag.get()) return null
        val primaryRes = LoaderConfig.StateRepository.getInstance().primaryResult.getValue()
        // A missing or failed primary result logs and returns without setting startedFlag, so the
        // triggerSync call after the next refreshPrimary load can still proceed.
        if (primaryRes == null || !primaryRes.isSuccess()) {
            DefaultMessageText.warn(
                NativeStringDecoder.decodeString(byteArrayOf(), 107),
                StringAppender.appendAndBuild(
                    byteArrayOf(), 120,
                    StringBuilder().append(StringDecoder.decode(byteArrayOf(), 179)).append(primaryRes?.isSuccess())
                )
            )
            return null
        }
        val ready = PreloadState.sharedInstance().isReady()
        if (!ready) {
            val tag = StringDecoder.decode(byteArrayOf(), 50)
            val builder = StringBuilder()
            StringAppender.appendFlag(byteArrayOf(), 57, builder, ready)
            DefaultMessageText.warn(
                tag,
                StringAppender.appendAndBuild(byteArrayOf(), 193, builder)
            )
            return null
        }
        // The flag is set before launching, so calls made during the delay below already return
        // null.
        startedFlag.set(true)
        return CoroutineLauncher.launch {
            // Waits 5000 ms before reading the registry, so entries registered during that window
            // are included.
            delay(5000L)
            val pending = ReadyParamRegistry.getInstance().getPendingEntries()
            DefaultMessageText.debug(
                StringDecoder.decode(byteArrayOf(), 252),
                NativeStringDecoder.decodeString(byteArrayOf(), 52) + pending?.size + "]"
            )
            // A null pending list enqueues nothing.
            pending?.forEach { AdManager.getInstance().enqueue(it) }
        }
    }

    /**
     * 分发所有唯一目标到广告管理器
     */
    fun fetchAll(): Job? {
        if (refreshedFlag.get()) return null
        // A disabled queue or an empty entry list returns null and leaves refreshedFlag unset, so
        // a later fetchAll can retry.
        if (!TaskQueue.getInstance().isEnabled()) {
            DefaultMessageText.warn(
                StringDecoder.decode(byteArrayOf(), 115),
                StringDecoder.decode(byteArrayOf(), 8)
            )
            return null
        }
        val entries = TaskQueue.getInstance().getUniqueEntries()
        if (entries.isNullOrEmpty()) {
            DefaultMessageText.warn(
                StringDecoder.decode(byteArrayOf(), 14),
                StringDecoder.decode(byteArrayOf(), 107)
            )
            return null
        }
        refreshedFlag.set(true)
        return CoroutineLauncher.launch {
            entries.forEach {
                DefaultMessageText.debug(
                    StringDecoder.decode(byteArrayOf(), 92),
                    NativeStringDecoder.decodeString(byteArrayOf(), 97) + it
                )
                // Each unique entry is wrapped in a TaskSession whose Track is built from the
                // entry's label.
                val session = TaskSession(
                    Track(it.label), it
                )
                AdManager.getInstance().enqueue(session)
            }
        }
    }

    /**
     * 刷新主参数列表
     */
    fun refreshPrimary(force: Boolean) {
        DefaultMessageText.debug(
            StringDecoder.decode(byteArrayOf(), 13),
            StringAppender.buildFlagMessage(byteArrayOf(), 181, StringBuilder(), force)
        )
        // Without force, a load runs only when nothing is stored yet; an error Resource counts as
        // stored, so after a failure only a forced call reloads.
        if (force || LoaderConfig.StateRepository.getInstance().primaryResult.getValue() == null) {
            CoroutineLauncher.launch {
                val resource = try {
                    val result = loadItems(AdSdk.sharedInstance().getAdConfig())
                    Resource.success(result)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Resource.error(message = e.message)
                }
                // The result is stored before the two calls below, so triggerSync reads the new
                // value; after an error it logs and returns null.
                LoaderConfig.StateRepository.getInstance().primaryResult
                    .setValue(resource)
                // Both calls run after every load, including failed ones; each one's own flag and
                // checks decide whether it does anything.
                triggerSync()
                fetchAll()
            }
        }
    }

    /**
     * 刷新启动配置
     */
    fun refreshSecondary(force: Boolean) {
        DefaultMessageText.debug(
            NativeStringDecoder.decodeString(byteArrayOf(), 196),
            StringAppender.buildFlagLine(byteArrayOf(), 49, StringBuilder(), force)
        )
        // Same rule as the primary path: without force, it loads only when secondaryResult is
        // still null.
        if (force || LoaderConfig.StateRepository.getInstance().secondaryResult.getValue() == null) {
            CoroutineLauncher.launch {
                val resource = try {
                    val result = buildRecord(AdSdk.sharedInstance().getSplashConfig())
                    Resource.success(result)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Resource.error(message = e.message)
                }
                // Unlike the primary path, storing this result starts no further work.
                LoaderConfig.StateRepository.getInstance().secondaryResult
                    .setValue(resource)
            }
        }
    }
}
