package app.pages.navigation

import androidx.fragment.app.Fragment
import app.common.text.codec.strings.StringDecoder
import app.core.base.data.Callback2
import app.core.base.data.Resource
import app.auth.login.FeedItem
import app.auth.login.NewsTab
import app.session.SessionHolder
import com.vg.nativecodec.NativeStringDecoder

/** Inactive implementation: every call is logged and answered with an error, `false` or `null`. */
class PageNavigator : WidgetManager {
    override fun requestPages(callback: Callback2<Resource<List<FeedItem>>>) {
        SessionHolder.prefix(StringDecoder.decode(byteArrayOf(), 148), NativeStringDecoder.decode(byteArrayOf(), 122))
        callback.accept(Resource.error(message = StringDecoder.decode(byteArrayOf(), 31)))
    }

    override fun requestPageItems(newsTab: NewsTab, offset: Int, callback: Callback2<Resource<List<FeedItem>>>) {
        SessionHolder.prefix(StringDecoder.decode(byteArrayOf(), 179), StringDecoder.decode(byteArrayOf(), 218))
        callback.accept(Resource.error(message = NativeStringDecoder.decode(byteArrayOf(), 69)))
    }

    override fun requestPagesAt(offset: Int, callback: Callback2<Resource<List<FeedItem>>>) {
        SessionHolder.prefix(StringDecoder.decode(byteArrayOf(), 223), StringDecoder.decode(byteArrayOf(), 135))
        callback.accept(Resource.error(message = NativeStringDecoder.decode(byteArrayOf(), 241)))
    }

    override fun isSupported(): Boolean {
        SessionHolder.prefix(NativeStringDecoder.decode(byteArrayOf(), 86), StringDecoder.decode(byteArrayOf(), 225))
        return false
    }

    override fun isDismissable(): Boolean {
        SessionHolder.prefix(NativeStringDecoder.decode(byteArrayOf(), 239), NativeStringDecoder.decode(byteArrayOf(), 202))
        return false
    }

    override fun hasMore(): Boolean {
        SessionHolder.prefix(NativeStringDecoder.decode(byteArrayOf(), 176), StringDecoder.decode(byteArrayOf(), 208))
        return false
    }

    override fun checkAvailability(callback: Callback2<Boolean>) {
        SessionHolder.prefix(StringDecoder.decode(byteArrayOf(), 237), NativeStringDecoder.decode(byteArrayOf(), 108))
        callback.accept(false)
    }

    override fun requestRecentPages(page: Int, callback: Callback2<Resource<List<NewsTab>>>) {
        SessionHolder.prefix(NativeStringDecoder.decode(byteArrayOf(), 195), NativeStringDecoder.decode(byteArrayOf(), 168))
        callback.accept(Resource.error(message = NativeStringDecoder.decode(byteArrayOf(), 41)))
    }

    override fun createDetailFragment(id: String, slug: String): Fragment? {
        SessionHolder.prefix(NativeStringDecoder.decode(byteArrayOf(), 39), NativeStringDecoder.decode(byteArrayOf(), 18))
        return null
    }

    override fun createFragment(offset: Int, _xuid: String): Fragment? {
        SessionHolder.prefix(StringDecoder.decode(byteArrayOf(), 235), StringDecoder.decode(byteArrayOf(), 70))
        return null
    }

    companion object {
        @JvmField
        val tag: String = StringDecoder.decode(byteArrayOf(), 201)
    }
}
