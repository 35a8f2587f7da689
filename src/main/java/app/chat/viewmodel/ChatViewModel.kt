/*
 * Fetches search pages through the repository and spaces feed items through a list. openSession
 * stores the session and keyword, starts the default ad load when needed and fetches page 1.
 * loadPage(false) then fetches later pages. Fresh loads go to primaryResult and later pages to
 * secondaryResult. paginate keeps firstLoad and lastOffset between calls, so the spacing carries
 * across appended lists.
 */
package app.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import app.pages.navigation.DisplaySettings
import app.ads.manager.AdManager
import app.ui.common.LaunchViewModel
import app.common.result.Resource
import app.main.feature.chat.data.ChatRepository
import app.data.prefs.ModelFactory
import ads.cpu.feed.ItemPair
import ads.cpu.feed.SectionBase
import app.util.text.codec.core.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import java.util.concurrent.atomic.AtomicInteger

class ChatViewModel(
    private val repository: ChatRepository
) : LaunchViewModel() {

    val primaryResult = MutableLiveData<Resource<SectionBase>>()
    val secondaryResult = MutableLiveData<Resource<SectionBase>>()

    /**
     * Holds the last page that loaded successfully.
     */
    private var pageCounter = AtomicInteger(0)
    /**
     * firstLoad selects the wider first gap, and lastOffset carries the leftover spacing into the
     * next paginate call.
     */
    private var firstLoad = true
    private var lastOffset = 0

    var sessionId: String = ""
    var keyword: String = ""

    private fun getPageSize(): Int {
        return if (firstLoad) {
            DisplaySettings.getInstance().pageSize
        } else {
            DisplaySettings.getInstance().minPage
        }
    }

    fun loadPage(primary: Boolean) {
        launchCoroutine {
            // A primary load always restarts at page 1, and a secondary load asks for the page
            // after the last success.
            val newPage = if (primary) 1 else pageCounter.get() + 1
            val item = repository.fetchPage(keyword, newPage)
            // The counter moves only on success, so a failed secondary load retries the same page
            // next time.
            if (item.isSuccess()) pageCounter.set(newPage)
            if (primary) primaryResult.value = item
            else secondaryResult.value = item
        }
    }

    // Inserts a feed item after every page-size entries, carrying the offset over to the next call
    fun paginate(reset: Boolean, items: List<Any>): List<Any> {
        val collection = items.toMutableList()
        if (reset) {
            firstLoad = true
            lastOffset = 0
        }
        // For example, with pageSize 10, minPage 5, a reset and 23 items, entries are inserted at
        // 10, 16 and 22, which ends at 26 entries with index 28.
        var index = getPageSize() - lastOffset
        if (index < 0) index = 0
        while (index < collection.size) {
            val current = index + 1
            val item = ItemPair(
                NativeStringDecoder.decode(byteArrayOf(), 223),
                ModelFactory.createRandomModel(current),
                ModelFactory.createRenderModel(current)
            )
            collection.add(index, item)
            firstLoad = false
            // This skips the gap plus the entry that was just inserted.
            index = getPageSize() + current
        }
        // In the example, 26 - (28 - 5) = 3, so the next call inserts first at 5 - 3 = 2.
        lastOffset = collection.size - (index - getPageSize())
        return collection
    }

    fun openSession(sessionId: String, keyword: String) {
        this.sessionId = sessionId
        this.keyword = keyword
        if (!AdManager.getInstance().isLoaded(NativeStringDecoder.decode(byteArrayOf(), 175))) {
            AdManager.getInstance().loadDefault(NativeStringDecoder.decode(byteArrayOf(), 228))
        }
        loadPage(true)
    }

    companion object {
        @JvmField
        val DEFAULT_KEY = NativeStringDecoder.decode(byteArrayOf(), 186)
        private val STORAGE_KEY = StringDecoder.decode(byteArrayOf(), 242)
    }
}
