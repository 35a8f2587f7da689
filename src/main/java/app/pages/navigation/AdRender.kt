/*
 * Exposes one process-wide WidgetManager that forwards every call to a PageNavigator. AdRender's
 * constructor is private, so callers reach it only through getInstance(). Each interface method
 * asks getOrCreate() for the delegate, which create() supplies. Arguments and callbacks pass
 * through unchanged. Feed-list loading and tab-fragment creation first log an event through
 * JsonLogger with SessionHolder.
 */
package app.pages.navigation

import androidx.fragment.app.Fragment
import app.callback.Callback2
import app.ads.core.util.Resource
import app.util.lazy.LazyValue
import app.log2.JsonLogger
import app.auth.login.FeedItem
import app.auth.login.NewsTab
import app.session.SessionHolder
import app.util.text.codec.decode.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

class AdRender private constructor() :
    LazyValue<WidgetManager>(),
    WidgetManager {
    /**
     * Returns a new PageNavigator on every call, so any reuse of the delegate rests on
     * getOrCreate().
     */
    override fun create(): WidgetManager =
        PageNavigator()

    override fun loadFeedList(callback: Callback2<Resource<List<FeedItem>>>) {
        // The event is logged before delegating, so it is recorded even if the delegate throws or
        // never invokes the callback.
        JsonLogger.logEvent(SessionHolder, NativeStringDecoder.decodeString(byteArrayOf(), 47), NativeStringDecoder.decodeString(byteArrayOf(), 168))
        getOrCreate().loadFeedList(callback)
    }

    override fun queryLoginState(callback: Callback2<Boolean>) {
        getOrCreate().queryLoginState(callback)
    }

    override fun loadNewsTabs(
        pageNumber: Int,
        callback: Callback2<Resource<List<NewsTab>>>
    ) {
        getOrCreate().loadNewsTabs(pageNumber, callback)
    }

    override fun loadNewsTabFeeds(
        category: NewsTab,
        pageNumber: Int,
        callback: Callback2<Resource<List<FeedItem>>>
    ) {
        getOrCreate().loadNewsTabFeeds(category, pageNumber, callback)
    }

    override fun loadWidgetFeeds(
        page: Int,
        callback: Callback2<Resource<List<FeedItem>>>
    ) {
        getOrCreate().loadWidgetFeeds(page, callback)
    }

    override fun isWidgetEnabled(): Boolean = getOrCreate().isWidgetEnabled()

    override fun isWidgetVisible(): Boolean = getOrCreate().isWidgetVisible()

    override fun createFragment(
        selectedIndex: Int,
        cid: String
    ) : Fragment? =
        getOrCreate().createFragment(selectedIndex, cid)

    override fun createTabFragment(
        itemId: String,
        resourceId: String
    ) : Fragment? {
        // Unlike loadFeedList, this logs through StringDecoder rather than NativeStringDecoder
        // before delegating.
        JsonLogger.logEvent(SessionHolder, StringDecoder.decodeString(byteArrayOf(), 53), StringDecoder.decodeString(byteArrayOf(), 56))
        return getOrCreate().createTabFragment(itemId, resourceId)
    }

    override fun isNewsTabEnabled(): Boolean {
        return getOrCreate().isNewsTabEnabled()
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decodeString(byteArrayOf(), 56)

        // 延迟创建的单例
        private val INSTANCE: AdRender by lazy {
            AdRender()
        }

        @JvmStatic
        fun getInstance(): AdRender = INSTANCE
    }
}
