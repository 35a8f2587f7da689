/*
 * Fetches one page of news items for a keyword on the IO dispatcher and turns the API's list into
 * a SectionBase of FeedItems, reporting each failure as a Resource error with its own code.
 */
package app.main.feature.chat.data

import ads.cpu.feed.ItemInfo
import ads.cpu.feed.ListResponse
import ads.cpu.feed.SectionBase
import app.activity.tracker.ConfigManager
import app.auth.login.FeedItem
import app.auth.login.NewsTab
import app.common.result.Resource
import app.data.api.remote.MessageApi
import app.network.client.ApiClientProvider
import app.pages.navigation.DisplaySettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 关键词资讯列表仓库：按关键词（频道）从消息接口拉取一页资讯
 */
class ChatRepository {

    /**
     * Created on first use with the token DisplaySettings holds at that moment; later calls reuse
     * the same service.
     */
    private val apiLazy: MessageApi by lazy {
        ApiClientProvider.createService(DisplaySettings.getInstance().token, MessageApi::class.java)
    }

    suspend fun fetchPage(keyword: String, page: Int): Resource<SectionBase> = withContext(Dispatchers.IO) {
        var response: ListResponse<List<ItemInfo>>? = null
        try {
            val params = ConfigManager.getInstance().requestParams
            response = apiLazy.fetchMessages(
                params.appKey,
                params.version,
                keyword,
                params.token,
                params.channel,
                params.appId
            ).await()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        // The request threw, so the error code is -1.
        if (response == null) {
            return@withContext Resource.error(-1, null)
        }
        // A non-zero errno from the server is passed on as the error code.
        if (response.errno != 0) {
            return@withContext Resource.error(response.errno, null)
        }
        val data = response.data?.result
        // A missing or empty result list gives the error code -2.
        if (data.isNullOrEmpty()) {
            return@withContext Resource.error(-2, null)
        }
        // One NewsTab named by the keyword is shared by every item and kept as the section's
        // extra.
        val tab = NewsTab(keyword, keyword)
        val section = SectionBase(keyword)
        section.items = data.map { info ->
            FeedItem().apply {
                title = info.title
                desc = ""
                author = info.format
                updateTime = info.page
                imgList = info.idList
                jumpUrl = info.url
                newsTab = tab
                // Items with ids in idList get type 1, and all others get 0.
                type = if (info.idList.isNotEmpty()) 1 else 0
            }
        }
        section.extra = tab
        Resource.success(section)
    }
}
