/*
 * Keeps one FeedLoader per tab, so each tab has its own paging and ad spacing, and loads the list
 * of tabs into resultLiveData.
 */
package app.feed.viewmodel

import androidx.lifecycle.MutableLiveData
import app.auth.login.NewsTab
import app.feed.loader.FeedLoader
import app.ui.common.LaunchViewModel
import app.content.repository.ContentRepository
import app.ads.core.util.Resource
import app.util.text.StringDecoder

class FeedViewModel(private val repository: ContentRepository) : LaunchViewModel() {

    val cache = HashMap<NewsTab?, FeedLoader>()

    /**
     * A loader is created on the first request for a tab and reused afterwards; a null tab is also
     * a valid key.
     */
    fun itemFor(item: NewsTab?): FeedLoader {
        var viewModel = cache[item]
        if (viewModel === null) {
            viewModel = FeedLoader(repository)
            cache[item] = viewModel
        }
        return viewModel
    }

    companion object {
        @JvmField
        val keyTag = StringDecoder.decode(byteArrayOf(), 0xD7)
    }

    val resultLiveData = MutableLiveData<Resource<List<NewsTab>>>()

    fun loadPage(page: Int) {
        launchCoroutine {
            val result = repository.fetchPageList(page)
            // The repository result is posted unchanged, including a failure Resource.
            resultLiveData.value = result

        }
    }
}
