package app.pages.navigation

import androidx.fragment.app.Fragment
import app.core.feature.data.Callback2
import app.core.feature.data.Resource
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
    override fun create(): WidgetManager =
        Logger4()

    override fun loadItems(callback: Callback2<Resource<List<FeedItem>>>) {
        JsonLogger.logEvent(SessionHolder, NativeStringDecoder.decodeString(byteArrayOf(), 47), NativeStringDecoder.decodeString(byteArrayOf(), 168))
        getOrCreate().loadItems(callback)
    }

    override fun refresh(callback: Callback2<Boolean>) {
        getOrCreate().refresh(callback)
    }

    override fun loadCategory(
        pageNumber: Int,
        callback: Callback2<Resource<List<NewsTab>>>
    ) {
        getOrCreate().loadCategory(pageNumber, callback)
    }

    override fun loadSubItems(
        category: NewsTab,
        pageNumber: Int,
        callback: Callback2<Resource<List<FeedItem>>>
    ) {
        getOrCreate().loadSubItems(category, pageNumber, callback)
    }

    override fun loadPage(
        page: Int,
        callback: Callback2<Resource<List<FeedItem>>>
    ) {
        getOrCreate().loadPage(page, callback)
    }

    override val hasMore: Boolean
        get() = getOrCreate().hasMore

    override val isLoading: Boolean
        get() = getOrCreate().isLoading

    override fun createFragment(
        selectedIndex: Int,
        cid: String
    ) : Fragment =
        getOrCreate().createFragment(selectedIndex, cid)

    override fun createDetailFragment(
        itemId: String,
        resourceId: String
    ) : Fragment {
        JsonLogger.logEvent(SessionHolder, StringDecoder.decodeString(byteArrayOf(), 53), StringDecoder.decodeString(byteArrayOf(), 56))
        return getOrCreate().createDetailFragment(itemId, resourceId)
    }

    override fun canLoadMore(): Boolean {
        return getOrCreate().canLoadMore()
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
