package app.feed.loader

import android.content.Context
import androidx.lifecycle.MutableLiveData
import ads.cpu.feed.AdItem
import ads.cpu.feed.SectionBase
import app.ads.manager.AdManager
import app.auth.login.NewsTab
import app.data.prefs.ModelFactory
import app.activity.tracker.ServiceLocator
import app.pages.navigation.DisplaySettings
import app.data.resource.Resource
import app.data.source.DataSource
import app.util.text.StringDecoder
import java.util.concurrent.atomic.AtomicInteger

class FeedLoader(private val source: DataSource) {

    private var pageOffset: Int = 0

    private var requestCounter = AtomicInteger(0)

    private var firstLoad: Boolean = true

    private val pageSize: Int
        get() = if (firstLoad) DisplaySettings.instance.pageSize else DisplaySettings.instance.minPage

    companion object {
        const val LOGGING_ENABLED = true
        @JvmField
        val CACHE_KEY = StringDecoder.decode(byteArrayOf(), 0xF7)
        private val TAG = StringDecoder.decode(byteArrayOf(), 0x50)
    }

    val refreshLiveData = MutableLiveData<Resource<SectionBase?>>()
    val loadLiveData = MutableLiveData<Resource<SectionBase?>>()

    suspend fun fetchItem(item: NewsTab) {
        val result = source.fetch(item)
        if (result != null) {
            refreshLiveData.value = Resource.success(result)
        }
    }

    fun loadData(key: String, refresh: Boolean, item: NewsTab) {
        ServiceLocator.CoroutineLauncher.launch {
            if (!DisplaySettings.instance.isVisible) {
                if (AdManager.manager.countLoaded(StringDecoder.decode(byteArrayOf(), 0x83)) < 2) {
                    AdManager.manager.loadDefault(StringDecoder.decode(byteArrayOf(), 0x64))
                }
            }
            val page = if (refresh) 1 else requestCounter.get() + 1

            val response = source.fetchBatch(key, item, page)

            if (response.isSuccess()) {
                requestCounter.set(page)
            }

            if (refresh) {
                refreshLiveData.value = response
                if (!response.isSuccess()) {
                    fetchItem(item)
                }
            } else {
                loadLiveData.value = response
            }

            if (!DisplaySettings.instance.isVisible) {
                if (AdManager.manager.countLoaded(StringDecoder.decode(byteArrayOf(), 0xB4)) < 4) {
                    AdManager.manager.loadDefault(StringDecoder.decode(byteArrayOf(), 0x9A))
                }
            }
        }
    }

    fun insertAds(context: Context, reset: Boolean, list: List<Any>): List<Any> {

        if (DisplaySettings.instance.isVisible) {
            return list
        }

        val mutableList = list.toMutableList()

        if (reset) {
            firstLoad = true
            pageOffset = 0
        }

        // Continue the spacing left over from the previous call
        var index = pageSize - pageOffset
        if (index < 0) index = 0

        while (index < mutableList.size) {
            mutableList.add(index++, AdItem(StringDecoder.decode(byteArrayOf(), 0xEC), ModelFactory.createRandomModel(index), ModelFactory.createRenderModel(index)))
            firstLoad = false
            index += pageSize
        }

        // Remember how many items follow the last ad for the next call
        pageOffset = mutableList.size - (index - pageSize)

        return mutableList
    }
}
