/*
 * Turns ItemInfo records into FeedItem objects for one feed section and wires their click
 * handling. bindItems maps each record's fields, attaches an ItemBinder and the tab, then sets
 * items and extra on SectionBase. When a ViewBundle arrives, ItemBinder keeps the view's context
 * and sets a click listener on each firstViews entry. A click opens WebViewActivity with the
 * item's title and URL and calls LifecycleDispatcher.bindComponents. releaseComponents is called
 * once the activity reports its result.
 */
package ads.cpu.feed

import android.content.Context
import android.view.View
import app.data.prefs.LifecycleDispatcher
import app.auth.login.FeedItem
import app.auth.login.NewsTab
import app.auth.login.ViewBundle
import app.session.SessionHolder
import app.log2.log
import app.callback.Callback2
import app.activity.tracker.util.AppContextHolder
import app.text.codec.core.impl.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import com.braratra.WebViewActivity

/**
 * 板块（Shelf）
 * Feed 流中的一个板块块，包含一组 Feed 项和可选的频道 Tab 栏目
 */
class ShelfBlock(private val sectionKey: String) : SectionBase(sectionKey) {

    override val key: String get() = sectionKey

    /**
     * 绑定 Feed 项列表和频道配置
     * 将原始 ItemInfo 转换为 FeedItem，并设置行为
     */
    fun bindItems(tab: NewsTab?, list: List<ItemInfo>) {
        var result = ArrayList<FeedItem>()
        list.forEach { r ->
            var item = FeedItem()
            item.title = r.title
            item.desc = ""
            item.author = r.format
            item.updateTime = r.page
            item.imgList = r.idList
            item.jumpUrl = r.url
            item.sdkType = NativeStringDecoder.decode(byteArrayOf(), 184)
            item.viewBundle = ItemBinder(item)
            item.newsTab = tab
            // type is 1 when imgList has at least one entry, otherwise 0. A null list counts as
            // size 0, so two ids give 1 and null gives 0.
            item.type = if (item.imgList?.size ?: 0 > 0) 1 else 0
            result.add(item)
        }
        // Each call replaces the previous list rather than appending to it.
        this.items = result
        this.extra = tab
    }

    /**
     * Feed 项行为回调
     * 处理文章点击事件，跳转到 WebView 并记录行为
     */
    inner class ItemBinder(val item: FeedItem) : Callback2<ViewBundle> {

        /**
         * Starts as the application context. accept swaps in the bound view's context, so a click
         * uses whichever context was set last.
         */
        private var context: Context = AppContextHolder.getContext()

        override fun accept(bundle: ViewBundle) {
            var preContext = bundle.view
            context = preContext.getContext()

            for (top in bundle.firstViews) {
                top.setOnClickListener(clickListener)
            }
        }

        private val clickListener = View.OnClickListener { v ->
            WebViewActivity.startActivity(
                context,
                item.title ?: "",
                item.jumpUrl ?: "",
                1,
                object : Callback2<Boolean?> {
                    override fun accept(status: Boolean?) {
                        // 跳转结果回调
                        SessionHolder.log(
                            StringDecoder.decode(byteArrayOf(), 184),
                            StringDecoder.decode(byteArrayOf(), 112) + status
                        )
                        LifecycleDispatcher.releaseComponents(
                            title,
                            context,
                            item
                        )
                    }
                }
            )

            // title here is the enclosing ShelfBlock's section title, not the item's title,
            // because ItemBinder is an inner class.
            LifecycleDispatcher.bindComponents(
                title, context, item
            )
        }

    }
}
