/*
 * Fetches a channel id for the news SDK, starts the SDK with it, and builds the news-feed fragment
 * to host. requestChannel reads the current display-settings token in a coroutine, fetches the id
 * from NewsService only when the token is non-empty, caches it in channelId, and passes it, or
 * null, to DpSdkLauncher.initSdk. createFragment builds widget parameters that share one
 * NewsEventListener.
 */
package app.browser.ui

import androidx.fragment.app.Fragment
import app.common.text.codec.impl.StringDecoder
import app.activity.tracker.util.AppContextHolder
import app.pages.navigation.DisplaySettings
import app.log2.log
import app.session.SessionHolder
import app.ui.common.LaunchViewModel
import app.data.prefs.DpSdkLauncher
import app.main.feature.news.service.NewsService
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPWidget
import com.vg.nativecodec.NativeStringDecoder

class NewsFeedHost : LaunchViewModel() {

    /* 渠道码缓存 */
    var channelId: String? = null
        private set
    /**
     * The service is only constructed on first use, which happens only on the non-empty token
     * branch.
     */
    private val serviceLazy = lazy { NewsService() }
    private val service: NewsService get() = serviceLazy.value
    private val newsListener = NewsEventListener()

    /* 拼装通用参数 */
    private fun createParams(): DPWidgetNewsParams =
        DPWidgetNewsParams.obtain().apply {
            allowDetailShowLock(true) // 详情锁定
            listener(newsListener)
        }

    /* 先注册渠道，再初始化 SDK */
    fun requestChannel() {
        // 已经初始化过，直接返回
        if (DpSdkLauncher.initState.value ?: false) return

        // The early return treats a null init state as not initialized, so the coroutine still
        // runs.
        launchCoroutine {

            val s = DisplaySettings.getInstance().getCurrentResult()
            val token = s?.token
            // This local shadows the property, and the property is written only on the token
            // branch, so a missing token leaves any earlier cached value unchanged.
            val channelId: String?
            if (token.isNullOrEmpty())
            {

                SessionHolder.log(StringDecoder.decodeString(byteArrayOf(), 29), NativeStringDecoder.decodeString(byteArrayOf(), 202))
                channelId = null

            }
            else
            {
            channelId = service.fetchChannelId(token)

            this@NewsFeedHost.channelId = channelId
            }
            /* 初始化 SDK（无 token 时渠道码为空） */
            DpSdkLauncher.initSdk(AppContextHolder.getContext(), channelId)
        }
    }

    /* 根据样式返回对应 Fragment */
    fun createFragment(style: Int): Fragment {
        // Style 1 selects the single-tab widget, and every other value, such as 0 or 2, gets the
        // tabbed one. Each call builds fresh params.
        val widget: IDPWidget = when (style) {
            1 -> DPSdk.factory().createNewsOneTab(createParams())  // 单 Tab
            else -> DPSdk.factory().createNewsTabs(createParams()) // 多 Tab
        }
        return widget.fragment
    }

    companion object {
        @JvmField
        val TAG = NativeStringDecoder.decodeString(byteArrayOf(), 209)
    }
}
