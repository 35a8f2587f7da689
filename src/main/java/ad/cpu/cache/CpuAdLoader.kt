/*
 * Loads content-feed ads through the Baidu NativeCPUManager and turns its callback result into a
 * suspending call. loadDefaultAd and loadAdWithKeywords read the current page result from
 * DisplaySettings and check its auth code and app id, returning an error item when either is
 * missing. Each then calls fetchAd with its own key pair, scene id and load size. fetchAd builds
 * the request and starts loading, and AdLoadCallback resumes the waiting coroutine with whatever
 * item the listener delivers.
 */
package ad.cpu.cache

import app.ads.core.util.Resource as AdItem
import app.callback.Callback2
import app.activity.tracker.util.AppContextHolder
import app.auth.login.NewsTab as AdInitListener
import app.pages.navigation.DisplaySettings
import app.prefs.store.PrefsKt.getString as getString3
import app.prefs.store.PrefsKt.putString
import app.activity.ads.cpu.feed.AdReporter as BaiduCpuAdapter
import ads.cpu.feed.SectionBase
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.vg.nativecodec.NativeStringDecoder
import app.text.codec.strings.decode.StringDecoder
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * CPU广告加载器
 */
class CpuAdLoader {

    companion object {
        /**
         * Key pair used only by loadDefaultAd.
         */
        private val primaryKeys = AdInitListener(
            StringDecoder.decodeString(byteArrayOf(), 150),
            StringDecoder.decodeString(byteArrayOf(), 212)
        )

        /**
         * Key pair used only by loadAdWithKeywords.
         */
        private val secondaryKeys = AdInitListener(
            StringDecoder.decodeString(byteArrayOf(), 122),
            StringDecoder.decodeString(byteArrayOf(), 80)
        )

        @JvmField
        val DEFAULT_TAG = NativeStringDecoder.decodeString(byteArrayOf(), 21)
    }

    /**
     * Returns only once the SDK listener hands an item to AdLoadCallback, which resumes this
     * suspended coroutine; the request is fully configured before loadAd starts it.
     */
    suspend fun fetchAd(
        loadSize: Int,
        subChannel: String,
        authId: String,
        keys: AdInitListener,
        sceneId: Int,
        queryTag: String?
    ): AdItem<SectionBase> = suspendCoroutine { cont ->
        val adapter = BaiduCpuAdapter(StringDecoder.decodeString(byteArrayOf(), 103))
        adapter.extra = keys

        val cpuManager = NativeCPUManager(
            AppContextHolder.getContext(),
            authId,
            adapter.CpuAdListener(AdLoadCallback(cont))
        )

        val requestBuilder = CPUAdRequest.Builder()
        requestBuilder.setDownloadAppConfirmPolicy(1)

        // 读取已保存的自定义用户ID，没有则生成并保存
        val customId = getString3(NativeStringDecoder.decodeString(byteArrayOf(), 127), "").ifEmpty {
            // No stored id yet, so a random UUID has the decoded text removed, its first 16
            // characters are kept and saved, and later calls reuse the saved id.
            UUID.randomUUID().toString().replace(NativeStringDecoder.decodeString(byteArrayOf(), 177), "")
                .substring(0, 16)
                .also { putString(StringDecoder.decodeString(byteArrayOf(), 92), it) }
        }
        requestBuilder.setCustomUserId(customId)

        requestBuilder.setListScene(sceneId)
        // Null or empty keywords leave the request without keywords, so the default path, which
        // passes null, never sets them.
        if (!queryTag.isNullOrEmpty()) requestBuilder.setKeyWords(queryTag)
        requestBuilder.addExtra(StringDecoder.decodeString(byteArrayOf(), 33), StringDecoder.decodeString(byteArrayOf(), 226))
        // Font level 1 maps to LARGE and 2 to EXTRA_LARGE; any other level, such as 0 or 3, gives
        // REGULAR.
        requestBuilder.setLpFontSize(when (DisplaySettings.getInstance().getFontLevel()) {
            1 -> CpuLpFontSize.LARGE
            2 -> CpuLpFontSize.EXTRA_LARGE
            else -> CpuLpFontSize.REGULAR
        })
        requestBuilder.setSubChannelId(subChannel)

        cpuManager.setRequestParameter(requestBuilder.build())
        cpuManager.setRequestTimeoutMillis(10000)
        // A channel that is not an integer, such as "abc" or "", falls back to channel 1022.
        cpuManager.loadAd(loadSize, keys.channel.toIntOrNull() ?: 1022, true)
    }

    /**
     * Runs on the IO dispatcher and checks the page result, then the auth code, then the app id,
     * each failing with its own error item; it loads one ad for scene 19 without keywords.
     */
    suspend fun loadDefaultAd(): AdItem<SectionBase> = withContext(Dispatchers.IO) {
        val pageResult = DisplaySettings.getInstance().getCurrentResult()
            ?: return@withContext AdItem.error(NativeStringDecoder.decodeString(byteArrayOf(), 37))

        val authCode = pageResult.authCode
            ?: return@withContext AdItem.error(NativeStringDecoder.decodeString(byteArrayOf(), 196))

        val authId = authCode.appId
        if (authId.isNullOrEmpty()) return@withContext AdItem.error(NativeStringDecoder.decodeString(byteArrayOf(), 143))

        fetchAd(1, authCode.code, authId, primaryKeys, 19, null)
    }

    /**
     * Same checks as loadDefaultAd, but requests the caller's load size for scene 15 and passes
     * the keywords on to fetchAd.
     */
    suspend fun loadAdWithKeywords(queryTag: String, loadSize: Int): AdItem<SectionBase> = withContext(Dispatchers.IO) {
        val pageResult = DisplaySettings.getInstance().getCurrentResult()
            ?: return@withContext AdItem.error(StringDecoder.decodeString(byteArrayOf(), 37))

        val authCode = pageResult.authCode
            ?: return@withContext AdItem.error(NativeStringDecoder.decodeString(byteArrayOf(), 181))

        val authId = authCode.appId
        if (authId.isNullOrEmpty()) return@withContext AdItem.error(NativeStringDecoder.decodeString(byteArrayOf(), 81))

        fetchAd(loadSize, authCode.code, authId, secondaryKeys, 15, queryTag)
    }

    /**
     * Bridges the SDK's Callback2 to the coroutine; the single item passed to accept becomes
     * fetchAd's result.
     */
    class AdLoadCallback(private val cont: Continuation<AdItem<SectionBase>>) : Callback2<AdItem<SectionBase>> {
        override fun accept(item: AdItem<SectionBase>) {
            cont.resume(item)
        }
    }
}
