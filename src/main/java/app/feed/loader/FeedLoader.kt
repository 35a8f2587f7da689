/*
 * Loads paged feed sections for one tab through the repository and publishes them on two LiveData
 * streams, one for refreshes and one for appended pages. It also splices ad placeholder items into
 * lists at a fixed spacing. The page counter and the ad spacing offset are kept per instance, so
 * each tab needs its own loader.
 */
package app.feed.loader

import android.content.Context
import androidx.lifecycle.MutableLiveData
import ads.cpu.feed.ItemPair
import ads.cpu.feed.SectionBase
import app.ads.manager.AdManager
import app.auth.login.NewsTab
import app.data.prefs.ModelFactory
import app.network.client.CoroutineLauncher
import app.pages.navigation.DisplaySettings
import app.ads.core.util.Resource
import app.content.repository.ContentRepository
import app.util.text.StringDecoder
import java.util.concurrent.atomic.AtomicInteger

class FeedLoader(private val source: ContentRepository) {

    /**
     * Number of items after the last inserted ad at the end of the previous insertAds call;
     * subtracting it from pageSize keeps the spacing continuous across calls.
     */
    private var pageOffset: Int = 0

    /**
     * Last page number that loaded successfully; it is set only on success, so a failed page is
     * requested again on the next non-refresh load.
     */
    private var requestCounter = AtomicInteger(0)

    private var firstLoad: Boolean = true

    /**
     * The gap before the first ad uses pageSize and later gaps use minPage; the switch happens
     * once insertAds has placed an ad.
     */
    private val pageSize: Int
        get() = if (firstLoad) DisplaySettings.getInstance().pageSize else DisplaySettings.getInstance().minPage

    companion object {
        const val LOGGING_ENABLED = true
        @JvmField
        val CACHE_KEY = StringDecoder.decode(byteArrayOf(), 0xF7)
        private val TAG = StringDecoder.decode(byteArrayOf(), 0x50)
    }

    val refreshLiveData = MutableLiveData<Resource<SectionBase>>()
    val loadLiveData = MutableLiveData<Resource<SectionBase>>()

    suspend fun fetchItem(item: NewsTab?) {
        val result = source.requestPage(item)
        if (result != null) {
            refreshLiveData.value = Resource.success(result)
        }
    }

    fun loadData(key: String, refresh: Boolean, item: NewsTab?) {
        CoroutineLauncher.launch {
            // The ad pool is topped up only while isVisible is false: below 2 loaded before the
            // request and below 4 after it.
            if (!DisplaySettings.getInstance().isVisible) {
                if (AdManager.getInstance().countLoaded(StringDecoder.decode(byteArrayOf(), 0x83)) < 2) {
                    AdManager.getInstance().loadDefault(StringDecoder.decode(byteArrayOf(), 0x64))
                }
            }
            // With the counter at 3, load-more asks for page 4, while refresh always restarts at
            // page 1.
            val page = if (refresh) 1 else requestCounter.get() + 1

            val response = source.loadPages(key, item, page)

            if (response.isSuccess()) {
                requestCounter.set(page)
            }

            // LiveData value assignment must run on the main thread, so the launcher is expected
            // to resume there.
            if (refresh) {
                refreshLiveData.value = response
                if (!response.isSuccess()) {
                    // A failed refresh falls back to requestPage, which replaces the posted
                    // failure only with a non-null result.
                    fetchItem(item)
                }
            } else {
                loadLiveData.value = response
            }

            if (!DisplaySettings.getInstance().isVisible) {
                if (AdManager.getInstance().countLoaded(StringDecoder.decode(byteArrayOf(), 0xB4)) < 4) {
                    AdManager.getInstance().loadDefault(StringDecoder.decode(byteArrayOf(), 0x9A))
                }
            }
        }
    }

    fun insertAds(context: Context, reset: Boolean, list: List<Any>): List<Any> {

        if (DisplaySettings.getInstance().isVisible) {
            return list
        }

        val mutableList = list.toMutableList()

        if (reset) {
            firstLoad = true
            pageOffset = 0
        }

        // Continue the spacing left over from the previous call
        var index = pageSize - pageOffset
        // Clamped to 0, so the first ad of this call goes at the start of the list.
        if (index < 0) index = 0

        // Example after a reset with pageSize 5, minPage 3 and 12 items: ads go in at 5, 9 and 13,
        // index ends at 17, pageOffset becomes 15 - 14 = 1, and the next call places its first ad
        // at index 2.
        while (index < mutableList.size) {
            mutableList.add(index++, ItemPair(StringDecoder.decode(byteArrayOf(), 0xEC), ModelFactory.createRandomModel(index), ModelFactory.createRenderModel(index)))
            firstLoad = false
            index += pageSize
        }

        // Remember how many items follow the last ad for the next call
        pageOffset = mutableList.size - (index - pageSize)

        return mutableList
    }
}
