/*
 * Implements WidgetManager without ever producing a feed, tab or fragment: each method writes one
 * log entry through JsonLogger.prefix, passing SessionHolder and two decoded strings, then answers
 * at once. Loaders reply through their callback before returning, and queries return a fixed
 * value. No state is kept between calls, so call order does not matter.
 */
package app.pages.navigation

import androidx.fragment.app.Fragment
import app.common.text.codec.strings.StringDecoder
import app.callback.Callback2
import app.ads.core.util.Resource
import app.auth.login.FeedItem
import app.auth.login.NewsTab
import app.log2.JsonLogger
import app.session.SessionHolder
import com.vg.nativecodec.NativeStringDecoder

/** Inactive implementation: every call is logged and answered with an error, `false` or `null`. */
class PageNavigator : WidgetManager {
    /**
     * The callback gets a Resource.error whose message is a decoded string, so callers must handle
     * the error path rather than expect a list.
     */
    override fun loadFeedList(callback: Callback2<Resource<List<FeedItem>>>) {
        JsonLogger.prefix(SessionHolder, StringDecoder.decode(byteArrayOf(), 148), NativeStringDecoder.decode(byteArrayOf(), 122))
        callback.accept(Resource.error(message = StringDecoder.decode(byteArrayOf(), 31)))
    }

    /**
     * newsTab and offset are not read, so every tab and page gets the same error.
     */
    override fun loadNewsTabFeeds(newsTab: NewsTab, offset: Int, callback: Callback2<Resource<List<FeedItem>>>) {
        JsonLogger.prefix(SessionHolder, StringDecoder.decode(byteArrayOf(), 179), StringDecoder.decode(byteArrayOf(), 218))
        callback.accept(Resource.error(message = NativeStringDecoder.decode(byteArrayOf(), 69)))
    }

    /**
     * offset is not read, so the error is the same for any value.
     */
    override fun loadWidgetFeeds(offset: Int, callback: Callback2<Resource<List<FeedItem>>>) {
        JsonLogger.prefix(SessionHolder, StringDecoder.decode(byteArrayOf(), 223), StringDecoder.decode(byteArrayOf(), 135))
        callback.accept(Resource.error(message = NativeStringDecoder.decode(byteArrayOf(), 241)))
    }

    /**
     * This and the next two queries return false after one log entry, so callers take their
     * disabled path.
     */
    override fun isNewsTabEnabled(): Boolean {
        JsonLogger.prefix(SessionHolder, NativeStringDecoder.decode(byteArrayOf(), 86), StringDecoder.decode(byteArrayOf(), 225))
        return false
    }

    override fun isWidgetVisible(): Boolean {
        JsonLogger.prefix(SessionHolder, NativeStringDecoder.decode(byteArrayOf(), 239), NativeStringDecoder.decode(byteArrayOf(), 202))
        return false
    }

    override fun isWidgetEnabled(): Boolean {
        JsonLogger.prefix(SessionHolder, NativeStringDecoder.decode(byteArrayOf(), 176), StringDecoder.decode(byteArrayOf(), 208))
        return false
    }

    /**
     * The answer goes to the callback instead of being returned, to fit the asynchronous
     * signature.
     */
    override fun queryLoginState(callback: Callback2<Boolean>) {
        JsonLogger.prefix(SessionHolder, StringDecoder.decode(byteArrayOf(), 237), NativeStringDecoder.decode(byteArrayOf(), 108))
        callback.accept(false)
    }

    /**
     * page is unused, and the error reaches the callback before this method returns.
     */
    override fun loadNewsTabs(page: Int, callback: Callback2<Resource<List<NewsTab>>>) {
        JsonLogger.prefix(SessionHolder, NativeStringDecoder.decode(byteArrayOf(), 195), NativeStringDecoder.decode(byteArrayOf(), 168))
        callback.accept(Resource.error(message = NativeStringDecoder.decode(byteArrayOf(), 41)))
    }

    /**
     * Returns null for any id and slug, so callers must handle a missing fragment.
     */
    override fun createTabFragment(id: String, slug: String): Fragment? {
        JsonLogger.prefix(SessionHolder, NativeStringDecoder.decode(byteArrayOf(), 39), NativeStringDecoder.decode(byteArrayOf(), 18))
        return null
    }

    /**
     * offset and _xuid are ignored, and the result is always null.
     */
    override fun createFragment(offset: Int, _xuid: String): Fragment? {
        JsonLogger.prefix(SessionHolder, StringDecoder.decode(byteArrayOf(), 235), StringDecoder.decode(byteArrayOf(), 70))
        return null
    }

    companion object {
        @JvmField
        val tag: String = StringDecoder.decode(byteArrayOf(), 201)
    }
}
