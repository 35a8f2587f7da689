/*
 * Fetches message feeds and tab lists from a remote API and caches feed items as JSON files,
 * implementing MessageLocalSource as a lazily created singleton. Each remote method first requires
 * a current result from DisplaySettings, builds the request from ConfigManager's requestParams,
 * and awaits the API call, turning any thrown error into a null response. buildSection then turns
 * that response into an error or a ShelfBlock success. saveRecord and readRecord form a pair: both
 * derive the same cache file from the tab's channel, so items written by one can be read back by
 * the other.
 */
package ad.cpu.cache

import app.activity.tracker.ConfigManager
import app.log2.log
import app.pages.navigation.DisplaySettings
import app.auth.login.FeedItem
import app.auth.login.NewsTab
import app.session.SessionHolder
import app.network.client.ApiClientProvider
import app.ads.core.util.Resource
import app.activity.tracker.util.AppContextHolder
import app.activity.tracker.util.FileUtils
import app.activity.tracker.util.FileUtils2
import app.activity.tracker.util.GsonUtils
import app.activity.tracker.util.HashUtil
import app.data.api.remote.MessageApi
import app.data.api.local.MessageLocalSource
import ads.cpu.feed.ApiResponse
import ads.cpu.feed.ItemInfo
import ads.cpu.feed.ListResponse
import ads.cpu.feed.SectionBase
import ads.cpu.feed.ShelfBlock
import ads.cpu.feed.SubmitResult
import app.secure.strings.codec.runtime.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.reflect.TypeToken as ooOOOoOo

/**
 * 消息数据远程仓库实现类
 *
 * 实现 MessageLocalSource 接口，提供消息数据的获取、保存、加载和更新功能
 */
class RemoteRepository : MessageLocalSource {

    /**
     * DEFAULT_TAG is decoded once when the companion is initialised, and instanceLazy holds the
     * single shared repository.
     */
    companion object {
        @JvmField
        val DEFAULT_TAG = StringDecoder.decodeString(byteArrayOf(), 35)

        // 使用惰性初始化实现单例模式
        private val instanceLazy = lazy { RemoteRepository() }

        /**
         * Delegates to createInstance, which reads instanceLazy. Kotlin's default lazy is
         * synchronized, so concurrent first calls still receive one instance.
         */
        @JvmStatic
        fun getInstance(): RemoteRepository = createInstance()

        private fun createInstance(): RemoteRepository = instanceLazy.value
    }

    /**
     * The service is built on first use with the token DisplaySettings holds at that moment.
     * Because lazy caches the value, later token changes do not rebuild it.
     */
    private val apiLazy: MessageApi by lazy {
        val settings = DisplaySettings.getInstance()
        ApiClientProvider.createService(settings.token, MessageApi::class.java)
    }

    /**
     * 获取缓存目录下的文件对象
     */
    private fun cacheFile(name: String): File {
        // The name is hashed to a hex string, so any channel text yields a usable file name. The
        // same channel always maps to the same file in the cache directory.
        val md5 = HashUtil.digestToHexSecond(name)
        return File(FileUtils2.getCacheDirectory(AppContextHolder.getContext()), md5)
    }

    /**
     * 过滤成功提交的项目
     */
    private fun filterItems(list: List<SubmitResult>): List<NewsTab> {
        // Keeps input order and drops every entry whose isSuccess is false. An empty input, or one
        // where every entry failed, gives an empty list.
        val result = ArrayList<NewsTab>()
        for (item in list) {
            if (item.isSuccess) {
                result.add(NewsTab(item.name, item.code))
            }
        }
        return result
    }

    /**
     * 构建数据展示块
     */
    private fun buildSection(
        tab: NewsTab,
        response: ListResponse<List<ItemInfo>>?
    ): Resource<SectionBase> {
        // A null response here means the caller's API call threw or produced nothing, because
        // callers leave the response null on any Throwable.
        if (response == null) {
            return Resource.error(
                message = NativeStringDecoder.decodeString(byteArrayOf(), 119)
            )
        }

        // A missing data object, a missing result list and an empty list are all treated as
        // errors, so a success always carries at least one item.
        val data = response.data?.result
        if (data.isNullOrEmpty()) {
            return Resource.error(
                message = StringDecoder.decodeString(byteArrayOf(), 111)
            )
        }

        val block = ShelfBlock(
            NativeStringDecoder.decodeString(
                byteArrayOf(),
                36
            )
        )
        // The tab and items are bound to the block before it is wrapped, so callers receive a
        // block that already knows its tab.
        block.bindItems(tab, data)
        return Resource.success(block)
    }

    /**
     * 保存数据记录
     */
    suspend fun saveRecord(section: SectionBase): Boolean = withContext(Dispatchers.IO) {
        val items = section.items
        val tab = section.extra

        // Returns false without touching disk when there is nothing to write or no tab whose
        // channel can name the file.
        if (items.isNullOrEmpty() || tab == null) return@withContext false

        var result = false
        val json = with(GsonUtils) { items.toJson3() }

        // If serialisation gives null, the write is skipped and false is returned. Otherwise the
        // result is whatever writeFile reports.
        if (json != null) {
            val file = cacheFile(tab.channel)
            result = FileUtils.writeFile(file.path, json)
        }

        return@withContext result
    }

    /**
     * 读取数据记录
     */
    suspend fun readRecord(tab: NewsTab): SectionBase? = withContext(Dispatchers.IO) {
        var result: SectionBase? = null
        // Uses the same channel-to-file mapping as saveRecord.
        val file = cacheFile(tab.channel)
        val json = FileUtils.readFile(file.path)

        // A missing or empty file yields null. Otherwise a new SectionBase is filled with the tab
        // as extra and the parsed items, the same fields saveRecord reads.
        if (!json.isNullOrEmpty()) {
            // The anonymous subclass of ooOOOoOo captures the full generic type, so Gson can build
            // FeedItem elements instead of generic maps.
            val type = object : ooOOOoOo<List<FeedItem?>?>() {}.type
            val items = GsonUtils.fromJson3<List<FeedItem>>(json, type)
            result = SectionBase(
                NativeStringDecoder.decodeString(
                    byteArrayOf(), 231
                )
            )
            result.extra = tab
            result.items = items
        }
        return@withContext result
    }

    /**
     * 获取消息数据
     */
    override suspend fun fetchMessage(key: String, index: Int): Resource<SectionBase> =
        withContext(Dispatchers.IO) {
            // Two preconditions are checked in order, each returning its own error early: a
            // current result must exist, and it must match a fixed session id.
            val result = DisplaySettings.getInstance().getCurrentResult()
            if (result == null) {
                return@withContext Resource.error(
                    message = StringDecoder.decodeString(
                        byteArrayOf(), 90
                    )
                )
            }

            if (!result.matchesSessionId(StringDecoder.decodeString(byteArrayOf(), 67))) {
                return@withContext Resource.error(
                    message = StringDecoder.decodeString(byteArrayOf(), 233)
                )
            }

            val params = ConfigManager.getInstance().requestParams

            // The response stays null if the call throws, and buildSection then reports the error.
            var response: ListResponse<List<ItemInfo>>? = null
            try {
                response = apiLazy.fetchQihooMessages(
                    params.appKey,
                    params.version,
                    params.token,
                    params.channel,
                    params.appId
                ).await()
            } catch (t: Throwable) {
                t.printStackTrace()
            }

            // The tab is built from two fixed decoded strings, not from key or index, so every
            // fetch is labelled with the same tab.
            val tab = NewsTab(
                StringDecoder.decodeString(
                    byteArrayOf(), 199
                ), StringDecoder.decodeString(byteArrayOf(), 57)
            )
            return@withContext buildSection(tab, response)
        }

    /**
     * 开启自动刷新时读取本地缓存的消息数据
     */
    override suspend fun saveMessage(tab: NewsTab): SectionBase? {
        // Logs the auto-refresh flag, then reads the cache only when that flag is on. When it is
        // off, null is returned and no file is read.
        val settings = DisplaySettings.getInstance()
        val autoRefresh = settings.isAutoRefresh

        SessionHolder.log(
            NativeStringDecoder.decodeString(
                byteArrayOf(), 7
            ),
            StringDecoder.decodeString(
                byteArrayOf(), 161
            ) + autoRefresh
        )

        return if (!autoRefresh) null else readRecord(tab)
    }

    /**
     * 保存消息数据
     */
    override suspend fun deleteMessage(section: SectionBase): Boolean {
        // Forwards to saveRecord, so it returns true only when the items were written to the cache
        // file.
        return saveRecord(section)
    }

    /**
     * 更新消息数据
     */
    override suspend fun updateMessage(
        key: String,
        tab: NewsTab,
        index: Int
    ): Resource<SectionBase> = withContext(Dispatchers.IO) {
        // Only checks that a current result exists; there is no session-id check here. The request
        // is keyed by the given tab's channel.
        val result = DisplaySettings.getInstance().getCurrentResult()
        if (result == null) {
            return@withContext Resource.error(
                message = StringDecoder.decodeString(
                    byteArrayOf(), 161
                )
            )
        }

        var response: ListResponse<List<ItemInfo>>? = null
        try {
            val params = ConfigManager.getInstance().requestParams
            response = apiLazy.fetchMessages(
                params.appKey,
                params.version,
                tab.channel,
                params.token,
                params.channel,
                params.appId
            ).await()
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        return@withContext buildSection(tab, response)
    }

    /**
     * 加载消息列表
     */
    override suspend fun loadMessages(index: Int): Resource<List<NewsTab>> =
        withContext(Dispatchers.IO) {
            // The run block lets each failure step return its own error through return@run. The
            // elvis operator after it supplies a fallback error if the block yields null.
            val resource: Resource<List<NewsTab>>? = run {
                val result = DisplaySettings.getInstance().getCurrentResult()
                if (result == null) {
                    return@run Resource.error(
                        message = NativeStringDecoder.decodeString(
                            byteArrayOf(), 8
                        )
                    )
                }

                val params = ConfigManager.getInstance().requestParams

                var response: ApiResponse<List<SubmitResult>>? = null
                try {
                    response = apiLazy.fetchTabs(
                        params.appKey,
                        params.version,
                        params.token,
                        params.channel,
                        params.appId
                    ).await()
                } catch (t: Throwable) {
                    t.printStackTrace()
                }

                if (response == null) {
                    return@run Resource.error(
                        message = StringDecoder.decodeString(byteArrayOf(), 145)
                    )
                }

                val data = response.data
                if (data.isNullOrEmpty()) {
                    return@run Resource.error(
                        message = NativeStringDecoder.decodeString(
                            byteArrayOf(), 170
                        )
                    )
                }

                // Can succeed with an empty list when the server returned entries but none had
                // isSuccess set.
                return@run Resource.success(filterItems(data))
            }

            // 结果为空时兜底返回错误
            resource ?: Resource.error(
                message = StringDecoder.decodeString(byteArrayOf(), 125)
            )
        }
}
