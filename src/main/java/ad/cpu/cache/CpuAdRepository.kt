/*
 * Supplies Baidu CPU news-feed sections and channel tabs through the MessageLocalSource interface,
 * as one lazily created shared instance. A fetch goes through updateMessage, which on the IO
 * dispatcher checks the current DisplaySettings result for an auth code and an app id.
 * requestNativeAd then builds a NativeCPUManager and suspends until the adapter's listener resumes
 * it through ResumeCallback. Sections can be parked in a per-channel weak cache and read back, but
 * both only work while auto refresh is on. loadMessages returns fixed tab lists without any
 * request.
 */
package ad.cpu.cache

import app.activity.ads.cpu.feed.AdReporter as BaiduCpuAdapter
import ads.cpu.feed.SectionBase
import app.ads.core.util.Resource
import app.activity.tracker.util.AppContextHolder
import app.auth.login.NewsTab
import app.data.api.local.MessageLocalSource
import app.log2.JsonLogger
import app.pages.navigation.DisplaySettings
import app.prefs.store.PrefsKt.getString as getString3
import app.prefs.store.PrefsKt.putString
import app.session.SessionHolder
import app.strings.append.StringAppender
import app.strings.decode.StringDecoder
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.vg.nativecodec.NativeStringDecoder
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

class CpuAdRepository : MessageLocalSource {

    /**
     * The SDK permission flags are set once, when the instance is built, so they are in place
     * before any NativeCPUManager below is created.
     */
    init {
        MobadsPermissionSettings.setPermissionReadDeviceID(true)
        MobadsPermissionSettings.setPermissionAppList(true)
    }

    /**
     * This slot is used by fetchMessage, which takes no slot of its own.
     */
    private val defaultSlot = NewsTab(
        NativeStringDecoder.decodeString(byteArrayOf(), 212),
        NativeStringDecoder.decodeString(byteArrayOf(), 123)
    )

    /**
     * Keyed by NewsTab channel. The weak references let the GC drop a section, after which a
     * lookup yields null, just as if nothing had been cached.
     */
    private val weakCache = HashMap<String, WeakReference<SectionBase>>()

    override suspend fun fetchMessage(placementId: String, adCount: Int): Resource<SectionBase> {
        return updateMessage(placementId, defaultSlot, adCount)
    }

    /**
     * Returns the section last stored for this channel. It returns null when auto refresh is off,
     * when nothing was stored, or when the section has been collected.
     */
    override suspend fun saveMessage(slot: NewsTab): SectionBase? {
        return weakCache.takeIf { DisplaySettings.getInstance().isAutoRefresh }
            ?.get(slot.channel)?.get()
    }

    /**
     * Stores item under its slot's channel and replaces any earlier entry. It returns false
     * without storing when auto refresh is off or when extra is not a NewsTab.
     */
    override suspend fun deleteMessage(item: SectionBase): Boolean {
        val slot = item.extra
        if (DisplaySettings.getInstance().isAutoRefresh && slot is NewsTab) {
            weakCache[slot.channel] = WeakReference(item)
            return true
        }
        return false
    }

    companion object {
        @JvmStatic
        fun getInstance(): CpuAdRepository = instanceLazy.value

        @JvmField
        val cacheTag: String = StringDecoder.decodeString(byteArrayOf(), 64)

        /**
         * Kotlin's default lazy is synchronized, so concurrent getInstance calls receive the same
         * instance.
         */
        private val instanceLazy = lazy { CpuAdRepository() }
    }

    suspend fun requestNativeAd(
        placementId: String, adCount: Int, appId: String, code: String, slot: NewsTab
    ): Resource<SectionBase> = suspendCoroutine { cont ->
        val adapter = BaiduCpuAdapter(StringDecoder.decodeString(byteArrayOf(), 57)).apply { extra = slot }
        // The listener wraps ResumeCallback, so the coroutine resumes from the SDK's callback, not
        // from the end of this block.
        val manager = NativeCPUManager(
            AppContextHolder.getContext(),
            appId,
            adapter.CpuAdListener(ResumeCallback(cont))
        )
        val requestBuilder = CPUAdRequest.Builder().apply {
            setDownloadAppConfirmPolicy(1)
            // A stored user id, or a new random 16-character one that gets saved
            val userId = getString3(StringDecoder.decodeString(byteArrayOf(), 120), "").ifEmpty {
                // When no id is stored, a random UUID string has the decoded substring removed and
                // is cut to its first 16 characters. It is written with putString before being
                // used.
                UUID.randomUUID().toString().replace(StringDecoder.decodeString(byteArrayOf(), 244), "")
                    .substring(0, 16)
                    .also { putString(NativeStringDecoder.decodeString(byteArrayOf(), 79), it) }
            }
            setCustomUserId(userId)
            setLpFontSize(
                when (DisplaySettings.getInstance().getFontLevel()) {
                    1 -> CpuLpFontSize.LARGE
                    2 -> CpuLpFontSize.EXTRA_LARGE
                    else -> CpuLpFontSize.REGULAR
                }
            )
        }
        val logTag = StringDecoder.decodeString(byteArrayOf(), 163)
        val logBuilder = StringBuilder()
        // appId and code are appended into one builder, so the session log entry under logTag
        // carries both values.
        StringAppender.decodeInto(byteArrayOf(), 198, logBuilder, appId)
        JsonLogger.logSession(
            SessionHolder,
            logTag,
            StringAppender.decodeIntoString(byteArrayOf(), 167, logBuilder, code)
        )
        // Every parameter must be on the builder before build(). loadAd comes last because it
        // starts the request with those parameters.
        requestBuilder.setSubChannelId(code)
        manager.setRequestParameter(requestBuilder.build())
        // The request is given 10000 ms, which is 10 seconds.
        manager.setRequestTimeoutMillis(10000)
        // A channel such as "1001" is loaded as 1001. A non-numeric one such as "news" falls back
        // to 1022.
        manager.loadAd(adCount, slot.channel.toIntOrNull() ?: 1022, true)
    }

    override suspend fun updateMessage(
        placementId: String, slot: NewsTab, adCount: Int
    ) = withContext(Dispatchers.IO) {
        // Each missing link gives its own error message: first no current result, then no auth
        // code, then an app id that is null or "".
        when (val authCode = DisplaySettings.getInstance().getCurrentResult()) {
            null -> Resource.error(message = NativeStringDecoder.decodeString(byteArrayOf(), 97))
            else -> when (val code = authCode.authCode) {
                null -> Resource.error(message = StringDecoder.decodeString(byteArrayOf(), 209))
                else -> when (val appId = code.appId) {
                    null, "" -> Resource.error(message = StringDecoder.decodeString(byteArrayOf(), 203))
                    else -> requestNativeAd(placementId, adCount, appId, code.code, slot)
                }
            }
        } ?: Resource.error(message = NativeStringDecoder.decodeString(byteArrayOf(), 121))
    }

    override suspend fun loadMessages(count: Int): Resource<List<NewsTab>> {
        // Channel tabs for types 0 and 2; any other type gets an empty list
        val tabs = ArrayList<NewsTab>().apply {
            // A count of 0 gives eleven tabs and 2 gives eight. Any other value, such as 1, gives
            // an empty list, which is still wrapped as a success.
            when (count) {
                0 -> {
                    add(NewsTab(StringDecoder.decodeString(byteArrayOf(), 72), NativeStringDecoder.decodeString(byteArrayOf(), 253)))
                    add(NewsTab(NativeStringDecoder.decodeString(byteArrayOf(), 211), StringDecoder.decodeString(byteArrayOf(), 36)))
                    add(NewsTab(StringDecoder.decodeString(byteArrayOf(), 42), StringDecoder.decodeString(byteArrayOf(), 29)))
                    add(NewsTab(NativeStringDecoder.decodeString(byteArrayOf(), 207), NativeStringDecoder.decodeString(byteArrayOf(), 20)))
                    add(NewsTab(NativeStringDecoder.decodeString(byteArrayOf(), 246), StringDecoder.decodeString(byteArrayOf(), 19)))
                    add(NewsTab(NativeStringDecoder.decodeString(byteArrayOf(), 48), NativeStringDecoder.decodeString(byteArrayOf(), 139)))
                    add(NewsTab(NativeStringDecoder.decodeString(byteArrayOf(), 86), StringDecoder.decodeString(byteArrayOf(), 166)))
                    add(NewsTab(NativeStringDecoder.decodeString(byteArrayOf(), 199), NativeStringDecoder.decodeString(byteArrayOf(), 143)))
                    add(NewsTab(NativeStringDecoder.decodeString(byteArrayOf(), 38), NativeStringDecoder.decodeString(byteArrayOf(), 171)))
                    add(NewsTab(StringDecoder.decodeString(byteArrayOf(), 246), StringDecoder.decodeString(byteArrayOf(), 62)))
                    add(NewsTab(StringDecoder.decodeString(byteArrayOf(), 94), NativeStringDecoder.decodeString(byteArrayOf(), 163)))
                }
                2 -> {
                    add(NewsTab(StringDecoder.decodeString(byteArrayOf(), 176), NativeStringDecoder.decodeString(byteArrayOf(), 110)))
                    add(NewsTab(NativeStringDecoder.decodeString(byteArrayOf(), 119), StringDecoder.decodeString(byteArrayOf(), 36)))
                    add(NewsTab(NativeStringDecoder.decodeString(byteArrayOf(), 208), NativeStringDecoder.decodeString(byteArrayOf(), 56)))
                    add(NewsTab(NativeStringDecoder.decodeString(byteArrayOf(), 55), StringDecoder.decodeString(byteArrayOf(), 74)))
                    add(NewsTab(NativeStringDecoder.decodeString(byteArrayOf(), 197), StringDecoder.decodeString(byteArrayOf(), 82)))
                    add(NewsTab(NativeStringDecoder.decodeString(byteArrayOf(), 187), NativeStringDecoder.decodeString(byteArrayOf(), 70)))
                    add(NewsTab(NativeStringDecoder.decodeString(byteArrayOf(), 86), NativeStringDecoder.decodeString(byteArrayOf(), 27)))
                    add(NewsTab(StringDecoder.decodeString(byteArrayOf(), 7), NativeStringDecoder.decodeString(byteArrayOf(), 50)))
                }
            }
        }
        return Resource.success(tabs)
    }
}
