package app.deeplink.router

import android.content.Context
import android.text.TextUtils
import ad.sdk.core.AdManager
import ads.adapter.base.SharedPrefsStore
import ads.adapter.core.prefs.PreferenceUtils
import app.ads.manager.AdSessionTracker
import app.activity.tracker.util.AppContextHolder
import app.ads.manager.AdRouter
import app.ads.manager.LoaderConfig
import app.ads.manager.TaskQueue
import app.ads.manager.logging.LogLevel
import app.ads.base.AdRequest
import app.ads.manager.request.RequestOptions
import app.book.BaseOverlay
import app.book.Tagged
import app.book.model.ResultCode
import app.book.model.Track
import app.pool.LifecycleBinding
import app.deeplink.router.preload.AdRequestHolder
import app.deeplink.router.preload.PreloadRequest
import app.log2.logMessage
import app.log2.logWarning
import app.pool.Callback2
import app.pool.Resource
import app.strings.builder.StringAppender
import app.strings.decoder.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

/**
 * Looks up the mediation strategy for an ad unit id and starts, preloads or serves ads for it.
 */
class DeepLinkRouter : AdRouter {

    companion object {
        @JvmField
        val tag: String = StringDecoder.decode(byteArrayOf(), 52)
    }

    override fun tryHandleUrl(url: String): Boolean {
        if (!TaskQueue.removeCompleted().hasSuffix(url)) {
            val logTag = StringDecoder.decode(byteArrayOf(), 81)
            val builder = StringBuilder()
            StringAppender.appendDecodedThen(byteArrayOf(), 241, builder, url)
            LogLevel.logMessage(
                logTag,
                StringAppender.buildWithDecoded(byteArrayOf(), 150, builder)
            )
            return false
        }

        enqueueRequest(Track(url), ResultLogger.instance)
        return true
    }

    override fun resetState() {
        AdSessionTracker.getInstance().reset()
    }

    override fun startRequest(
        config: Track,
        context: RequestOptions,
        callback: Callback2<Tagged<Track>>
    ): AdRequest? {
        val loaderConfig = LoaderConfig.StateRepository.getInstance().currentConfig()
        if (loaderConfig == null) {
            LogLevel.logMessage(
                NativeStringDecoder.decode(byteArrayOf(), 56),
                NativeStringDecoder.decode(byteArrayOf(), 85)
            )
            callback.accept(Tagged(config, ResultCode.FAILURE, StringDecoder.decode(byteArrayOf(), 65)))
            return null
        }

        val activityInfo = loaderConfig.findStrategy(config.adUnitId, 0)
        if (activityInfo == null) {
            val logTag = NativeStringDecoder.decode(byteArrayOf(), 162)
            val builder = StringBuilder()
                .append(StringDecoder.decode(byteArrayOf(), 149)).append(config.adUnitId)
            LogLevel.logMessage(
                logTag,
                StringAppender.finishWithDecoded(byteArrayOf(), 169, builder)
            )
            val messageBuilder = StringBuilder()
                .append(NativeStringDecoder.decode(byteArrayOf(), 77))
                .append(config.adUnitId)
            val message = StringAppender.buildWithDecoded(byteArrayOf(), 122, messageBuilder)
            callback.accept(Tagged(config, ResultCode.FAILURE, message))
            return null
        }

        val adRequest = ResolvedRequest(
            sourceRequest = config,
            activityInfo = activityInfo,
            dispatchCallback = callback
        )

        val result = adRequest.load(context)
        if (!result) {
            val logTag = StringDecoder.decode(byteArrayOf(), 33)
            val builder = StringBuilder()
                .append(StringDecoder.decode(byteArrayOf(), 122)).append(config.adUnitId)
            LogLevel.logMessage(
                logTag,
                StringAppender.buildWithDecoded(byteArrayOf(), 62, builder)
            )
            val messageBuilder = StringBuilder()
                .append(StringDecoder.decode(byteArrayOf(), 16)).append(config.adUnitId)
            val message = StringAppender.buildWithDecoded(byteArrayOf(), 154, messageBuilder)
            callback.accept(Tagged(config, ResultCode.FAILURE, message))
            return null
        }

        return adRequest
    }

    override fun lookupIndex(adUnitId: String): Int {
        val context = LoaderConfig.StateRepository.getInstance().currentConfig()
        if (context == null) {
            LogLevel.logMessage(
                NativeStringDecoder.decode(byteArrayOf(), 250),
                StringDecoder.decode(byteArrayOf(), 183)
            )
            return 0
        }

        val activityInfo = context.findStrategy(adUnitId, 0)
        if (activityInfo == null) {
            LogLevel.logMessage(
                StringDecoder.decode(byteArrayOf(), 67),
                NativeStringDecoder.decode(byteArrayOf(), 220)
            )
            return 0
        }

        return AdRequestHolder.getInstance().getCachedCount(activityInfo)
    }

    override fun enqueueRequest(
        config: Track,
        callback: Callback2<Tagged<Track>>
    ): Boolean {
        val loaderConfig = LoaderConfig.StateRepository.getInstance().currentConfig()
        if (loaderConfig == null) {
            LogLevel.logMessage(
                NativeStringDecoder.decode(byteArrayOf(), 124),
                NativeStringDecoder.decode(byteArrayOf(), 30)
            )
            callback.accept(Tagged(config, ResultCode.FAILURE, StringDecoder.decode(byteArrayOf(), 225)))
            return false
        }

        val lookupKey = config.adUnitId
        val activityInfo = loaderConfig.findStrategy(lookupKey, 0)
        if (activityInfo == null) {
            val logTag = StringDecoder.decode(byteArrayOf(), 100)
            val builder = StringBuilder()
            StringAppender.appendDecodedThen(byteArrayOf(), 184, builder, lookupKey)
            LogLevel.logMessage(
                logTag,
                StringAppender.finishWithDecoded(byteArrayOf(), 235, builder)
            )
            val messageBuilder = StringBuilder()
            StringAppender.appendDecodedWith(byteArrayOf(), 33, messageBuilder, lookupKey)
            val message = StringAppender.finishWithDecoded(byteArrayOf(), 222, messageBuilder)
            callback.accept(Tagged(config, ResultCode.FAILURE, message))
            return false
        }

        val adRequest = PreloadRequest(
            sourceRequest = config,
            activityInfo = activityInfo,
            dispatchCallback = callback
        )
        adRequest.start()
        return true
    }

    override fun pauseSync() {
        AdSessionTracker.getInstance().pause()
    }

    override fun resumeSync() {
        AdSessionTracker.getInstance().resume()
    }

    override fun refreshConfig() {
        SharedPrefsStore.getInstance().refresh()
    }

    override fun registerDevice() {
        val gaid = PreferenceUtils.getString(
            NativeStringDecoder.decode(byteArrayOf(), 68),
            StringDecoder.decode(byteArrayOf(), 5),
            ""
        )

        val store = SharedPrefsStore.getInstance()
        store.initialize(AppContextHolder.getContext())

        // Extra initialization when nothing has been stored yet
        if (TextUtils.isEmpty(gaid)) {
            SharedPrefsStore.getInstance().initializeFirstRun(AppContextHolder.getContext())
        }
    }

    override fun resolveDeepLink(
        context: Context,
        gateway: String
    ): Resource<BaseOverlay> {
        val prefsContext = LoaderConfig.StateRepository.getInstance().currentConfig()
        val result: Resource<BaseOverlay>? = if (prefsContext == null) {
            Resource.error(message = StringDecoder.decode(byteArrayOf(), 232))
        } else {
            val adStrategy = prefsContext.findStrategy(gateway, 0)
            if (adStrategy == null) {
                val builder = StringBuilder()
                StringAppender.appendDecodedThen(byteArrayOf(), 134, builder, gateway)
                Resource.error(
                    message = builder.append(StringDecoder.decode(byteArrayOf(), 20)).toString()
                )
            } else {
                val deeplinkAd = AdRequestHolder.getInstance().getCachedAd(adStrategy)
                if (deeplinkAd == null) {
                    Resource.error(message = StringDecoder.decode(byteArrayOf(), 194))
                } else {
                    val lifecycleBinding = LifecycleBinding(context)
                    lifecycleBinding.bind(deeplinkAd)
                    Resource.success(lifecycleBinding)
                }
            }
        }

        return result ?: Resource.error(message = StringDecoder.decode(byteArrayOf(), 8))
    }

    override fun dispatchUrl(url: String) {
        val adManager = AdManager.getInstance()
        adManager.tryHandleUrl(url)
    }

    // Logs the result of requests queued by tryHandleUrl
    private class ResultLogger private constructor() : Callback2<Tagged<Track>> {
        companion object {
            val instance = ResultLogger()
        }

        override fun accept(result: Tagged<Track>) {
            LogLevel.logWarning(
                NativeStringDecoder.decode(byteArrayOf(), 78),
                StringDecoder.decode(byteArrayOf(), 77) + result
            )
        }
    }
}
