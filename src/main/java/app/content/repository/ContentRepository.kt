/*
 * Routes feed page requests to one of two message sources, chosen by comparing the current session
 * id with a fixed key. Page loads go through that source; when the first page fails, a section is
 * built from a JSON asset bundled with the app instead. Each load reports its success flag to the
 * ad stats reporter, and any first page with data is then passed to the source's delete call.
 */
package app.content.repository

import com.google.gson.reflect.TypeToken as GenericTypeToken
import com.google.gson.stream.JsonReader as JsonInputReader
import app.activity.tracker.util.AppContextHolder
import app.pages.navigation.DisplaySettings
import app.auth.login.FeedItem
import app.auth.login.NewsTab
import app.session.SessionHolder
import app.log2.log
import app.ads.core.util.Resource
import ads.cpu.feed.ShelfBlock as FeedSection
import ads.cpu.feed.SectionBase
import app.data.api.local.MessageLocalSource
import ad.cpu.cache.CpuAdRepository
import ad.cpu.cache.RemoteRepository
import app.main.content.feed.stats.AdStatsReporter
import app.util.codec.text.decoder.StringDecoder
import com.google.gson.Gson
import com.vg.nativecodec.NativeStringDecoder
import java.io.InputStreamReader
import kotlin.text.Charsets

/**
 * The constructor is private, so the lazily created instance below is the only one.
 */
class ContentRepository private constructor() {

    companion object {
        @JvmField
        val tag: String = StringDecoder.decodeString(byteArrayOf(), 244)

        @JvmStatic
        val instance: ContentRepository
            get() = instanceDelegate.value

        private val instanceDelegate = lazy { ContentRepository() }
    }

    /**
     * Evaluated anew on each access, so a session change between two reads can switch sources; a
     * key match selects CpuAdRepository, anything else RemoteRepository.
     */
    val activeMessageSource: MessageLocalSource
        get() {
            return when (getActiveKey()) {
                StringDecoder.decodeString(byteArrayOf(), 226) -> CpuAdRepository.getInstance()
                else -> RemoteRepository.getInstance()
            }
        }

    /**
     * Falls back to a decoded default when there is no current result or its sessionId is null.
     */
    fun getActiveKey(): String {
        return DisplaySettings.getInstance().getCurrentResult()?.sessionId
            ?: StringDecoder.decodeString(byteArrayOf(), 249)
    }

    /**
     * A null tab is replaced by one built from two decoded strings, and the section returned by
     * saveMessage becomes the result.
     */
    suspend fun requestPage(newsTab: NewsTab?): SectionBase {
        val entry = newsTab
            ?: NewsTab(
                NativeStringDecoder.decodeString(byteArrayOf(), 227),
                NativeStringDecoder.decodeString(byteArrayOf(), 31)
            )
        return activeMessageSource.saveMessage(entry)
    }

    /**
     * A non-null tab selects updateMessage, otherwise fetchMessage. Example: a failed page 2 is
     * returned unchanged, with no fallback and no delete call.
     */
    suspend fun loadPages(channel: String, newsTab: NewsTab?, page: Int): Resource<SectionBase> {
        val source = activeMessageSource
        var result: Resource<SectionBase>
        if (newsTab != null) {
            result = source.updateMessage(channel, newsTab, page)
        } else {
            result = source.fetchMessage(channel, page)
        }
        if (!result.isSuccess()) {
            if (page == 1) {
                // The first page falls back to the bundled asset when loading fails
                result = loadFallbackPage(newsTab) ?: result
            }
        }
        // Runs after the fallback, so a first page served from the asset is reported as a success.
        AdStatsReporter.report(1, result.isSuccess())
        val resultBase: SectionBase? = result.data
        // Only first pages with data reach deleteMessage, and its return value is logged.
        if (page == 1 && resultBase != null) {
            val deleted = activeMessageSource.deleteMessage(resultBase)
            SessionHolder.log(
                NativeStringDecoder.decodeString(byteArrayOf(), 124),
                NativeStringDecoder.decodeString(byteArrayOf(), 191) + deleted
            )
        }
        return result
    }

    /**
     * Any exception while opening or parsing the asset yields null.
     */
    private fun loadFallbackPage(newsTab: NewsTab?): Resource<SectionBase>? {
        var fallback: Resource<SectionBase>? = null
        try {
            val gson = Gson()
            val assets = AppContextHolder.getContext().assets
            val path = NativeStringDecoder.decodeString(byteArrayOf(), 0)
            val inputStream = assets.open(path)
            inputStream.use {
                val str = NativeStringDecoder.decodeString(byteArrayOf(), 158)
                val messageData = FeedSection(str)
                val charset = Charsets.UTF_8
                // The anonymous TypeToken subclass keeps the List<FeedItem> element type at
                // runtime, so Gson builds FeedItem objects.
                val gsonType = object : GenericTypeToken<List<FeedItem>>() {}.type
                val feedList: List<FeedItem> = gson.fromJson(JsonInputReader(InputStreamReader(it, charset)), gsonType)
                // Each item gets a binder tied to this section before the list is attached.
                feedList.forEach { feed ->
                    feed.viewBundle = messageData.ItemBinder(feed)
                }
                messageData.extra = newsTab
                messageData.items = feedList
                fallback = Resource.success(messageData)
            }
        } catch (e: java.lang.Exception) {
            // An unreadable asset keeps the original result
        }
        return fallback
    }

    /**
     * Delegates directly to loadMessages on the currently selected source.
     */
    suspend fun fetchPageList(page: Int): Resource<List<NewsTab>> {
        return activeMessageSource.loadMessages(page)
    }
}
