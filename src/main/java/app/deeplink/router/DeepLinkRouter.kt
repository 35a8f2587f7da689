/*
 * Serves named entries from the primary loader configuration. Each of dispatchRequest,
 * countLoaded, show and createLoader first fetches the primary item from
 * LoaderConfig.StateRepository, then looks up the entry with findEntry(name, 0), and stops early
 * when either step returns null. On such a miss, the request methods log through JsonLogger and
 * hand a FAILED Tagged result to the caller's callback, countLoaded returns 0, and createLoader
 * returns an error Resource. The lifecycle methods only forward to the AdSessionTracker and
 * SharedPrefsStore singletons, so the order in which the host calls them decides the state of
 * those shared objects.
 */
package app.deeplink.router

import android.content.Context
import android.text.TextUtils
import app.ads.manager.AdManager
import ads.adapter.base.SharedPrefsStore
import app.asset.loader.PrefsStore
import app.ads.manager.AdSessionTracker
import app.activity.tracker.util.AppContextHolder
import app.ads.manager.ActionTarget
import app.ads.manager.AdInitListener
import app.ads.manager.LoaderConfig
import app.ads.manager.TaskQueue
import app.target.api.ItemModel
import app.book.BaseOverlay
import app.book.Tagged
import app.book.model.Metadata
import app.book.model.Track
import app.pool.LifecycleBinding
import app.ads.ready.ReadyParamRegistry
import app.ads.ready.TaskSession
import app.log2.JsonLogger
import app.ui.message.text.DefaultMessageText
import app.callback.Callback2
import app.ads.core.util.Resource
import app.strings.builder.StringAppender
import app.strings.decoder.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

/**
 * Looks up the mediation strategy for an ad unit id and starts, preloads or serves ads for it.
 */
class DeepLinkRouter : AdInitListener {

    companion object {
        @JvmField
        val tag: String = StringDecoder.decode(byteArrayOf(), 52)
    }

    /**
     * Returns false without showing anything when TaskQueue.hasSuffix rejects the url, and logs
     * the url. Otherwise it wraps the url in a Track and calls show. It returns true even if show
     * fails, because show's Boolean is dropped and its outcome reaches only ResultLogger.
     */
    override fun isAvailable(url: String): Boolean {
        if (!TaskQueue.getInstance().hasSuffix(url)) {
            val logTag = StringDecoder.decode(byteArrayOf(), 81)
            val builder = StringBuilder()
            StringAppender.appendDecodedThen(byteArrayOf(), 241, builder, url)
            JsonLogger.logMessage(
                DefaultMessageText,
                logTag,
                StringAppender.buildWithDecoded(byteArrayOf(), 150, builder)
            )
            return false
        }

        show(Track(url), ResultLogger.instance)
        return true
    }

    /**
     * Resets the same AdSessionTracker singleton that pause and resume act on.
     */
    override fun release() {
        AdSessionTracker.getInstance().reset()
    }

    /**
     * Returns the JobExecutor as the ActionTarget only after it attaches to the given context.
     * Each of the three failure paths (no primary item, no entry for config.name, attach refused)
     * passes FAILED to the callback once and returns null, so a null return has already been
     * reported.
     */
    override fun dispatchRequest(
        config: Track,
        context: ItemModel,
        callback: Callback2<Tagged<Track>>
    ): ActionTarget? {
        val loaderConfig = LoaderConfig.StateRepository.getInstance().getPrimaryItem()
        if (loaderConfig == null) {
            JsonLogger.logMessage(
                DefaultMessageText,
                NativeStringDecoder.decode(byteArrayOf(), 56),
                NativeStringDecoder.decode(byteArrayOf(), 85)
            )
            callback.accept(Tagged(config, Metadata.FAILED, StringDecoder.decode(byteArrayOf(), 65)))
            return null
        }

        val activityInfo = loaderConfig.findEntry(config.name, 0)
        if (activityInfo == null) {
            val logTag = NativeStringDecoder.decode(byteArrayOf(), 162)
            val builder = StringBuilder()
                .append(StringDecoder.decode(byteArrayOf(), 149)).append(config.name)
            JsonLogger.logMessage(
                DefaultMessageText,
                logTag,
                StringAppender.finishWithDecoded(byteArrayOf(), 169, builder)
            )
            val messageBuilder = StringBuilder()
                .append(NativeStringDecoder.decode(byteArrayOf(), 77))
                .append(config.name)
            val message = StringAppender.buildWithDecoded(byteArrayOf(), 122, messageBuilder)
            callback.accept(Tagged(config, Metadata.FAILED, message))
            return null
        }

        // The caller's callback goes to the executor here. Once attachTo succeeds, this method
        // reports nothing more itself.
        val adRequest = JobExecutor(
            config,
            activityInfo,
            callback
        )

        // If attachTo returns false, the new executor is not returned, and the failure message
        // names config.name.
        val result = adRequest.attachTo(context)
        if (!result) {
            val logTag = StringDecoder.decode(byteArrayOf(), 33)
            val builder = StringBuilder()
                .append(StringDecoder.decode(byteArrayOf(), 122)).append(config.name)
            JsonLogger.logMessage(
                DefaultMessageText,
                logTag,
                StringAppender.buildWithDecoded(byteArrayOf(), 62, builder)
            )
            val messageBuilder = StringBuilder()
                .append(StringDecoder.decode(byteArrayOf(), 16)).append(config.name)
            val message = StringAppender.buildWithDecoded(byteArrayOf(), 154, messageBuilder)
            callback.accept(Tagged(config, Metadata.FAILED, message))
            return null
        }

        return adRequest
    }

    /**
     * Returns ReadyParamRegistry's ready count for the entry matching adUnitId. A missing primary
     * item and a missing entry both return 0, which looks the same as an entry with nothing ready;
     * only the log tells these cases apart.
     */
    override fun countLoaded(adUnitId: String): Int {
        val context = LoaderConfig.StateRepository.getInstance().getPrimaryItem()
        if (context == null) {
            JsonLogger.logMessage(
                DefaultMessageText,
                NativeStringDecoder.decode(byteArrayOf(), 250),
                StringDecoder.decode(byteArrayOf(), 183)
            )
            return 0
        }

        val activityInfo = context.findEntry(adUnitId, 0)
        if (activityInfo == null) {
            JsonLogger.logMessage(
                DefaultMessageText,
                StringDecoder.decode(byteArrayOf(), 67),
                NativeStringDecoder.decode(byteArrayOf(), 220)
            )
            return 0
        }

        return ReadyParamRegistry.getInstance().countReady(activityInfo)
    }

    /**
     * Unlike dispatchRequest, show takes no context and has no attach step. Once the entry is
     * found, it builds a TaskSession with the caller's callback and starts it. True therefore
     * means the session was started, not that anything was served.
     */
    override fun show(
        config: Track,
        callback: Callback2<Tagged<Track>>
    ): Boolean {
        val loaderConfig = LoaderConfig.StateRepository.getInstance().getPrimaryItem()
        if (loaderConfig == null) {
            JsonLogger.logMessage(
                DefaultMessageText,
                NativeStringDecoder.decode(byteArrayOf(), 124),
                NativeStringDecoder.decode(byteArrayOf(), 30)
            )
            callback.accept(Tagged(config, Metadata.FAILED, StringDecoder.decode(byteArrayOf(), 225)))
            return false
        }

        // The same name is used for the lookup and for both failure texts, so the log and the
        // callback message name the key that missed.
        val lookupKey = config.name
        val activityInfo = loaderConfig.findEntry(lookupKey, 0)
        if (activityInfo == null) {
            val logTag = StringDecoder.decode(byteArrayOf(), 100)
            val builder = StringBuilder()
            StringAppender.appendDecodedThen(byteArrayOf(), 184, builder, lookupKey)
            JsonLogger.logMessage(
                DefaultMessageText,
                logTag,
                StringAppender.finishWithDecoded(byteArrayOf(), 235, builder)
            )
            val messageBuilder = StringBuilder()
            StringAppender.appendDecodedWith(byteArrayOf(), 33, messageBuilder, lookupKey)
            val message = StringAppender.finishWithDecoded(byteArrayOf(), 222, messageBuilder)
            callback.accept(Tagged(config, Metadata.FAILED, message))
            return false
        }

        val adRequest = TaskSession(
            config,
            activityInfo,
            callback
        )
        adRequest.start()
        return true
    }

    override fun pause() {
        AdSessionTracker.getInstance().pause()
    }

    override fun resume() {
        AdSessionTracker.getInstance().resume()
    }

    /**
     * stop touches only SharedPrefsStore, which it refreshes; AdSessionTracker is left as it is.
     */
    override fun stop() {
        SharedPrefsStore.getInstance().refresh()
    }

    /**
     * Reads a stored string with "" as its default, then initializes SharedPrefsStore with the
     * application context. The call order matters: the first-run setup below runs after
     * initialize, never in its place.
     */
    override fun start() {
        val gaid = PrefsStore.getString(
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

    /**
     * Resolves gateway to an entry, asks ReadyParamRegistry.prepareEntry for a prepared item, and
     * binds that item into a new LifecycleBinding for the given context, returned as a success
     * Resource. Each of the three misses gives a Resource.error with its own message.
     */
    override fun createLoader(
        context: Context,
        gateway: String
    ): Resource<BaseOverlay> {
        val prefsContext = LoaderConfig.StateRepository.getInstance().getPrimaryItem()
        val result: Resource<BaseOverlay>? = if (prefsContext == null) {
            Resource.error(message = StringDecoder.decode(byteArrayOf(), 232))
        } else {
            val adStrategy = prefsContext.findEntry(gateway, 0)
            if (adStrategy == null) {
                val builder = StringBuilder()
                // The gateway name goes between a decoded prefix and the decoded suffix appended
                // below, so the error text names the key that was not found.
                StringAppender.appendDecodedThen(byteArrayOf(), 134, builder, gateway)
                Resource.error(
                    message = builder.append(StringDecoder.decode(byteArrayOf(), 20)).toString()
                )
            } else {
                val deeplinkAd = ReadyParamRegistry.getInstance().prepareEntry(adStrategy)
                if (deeplinkAd == null) {
                    Resource.error(message = StringDecoder.decode(byteArrayOf(), 194))
                } else {
                    val lifecycleBinding = LifecycleBinding(context)
                    lifecycleBinding.bind(deeplinkAd)
                    Resource.success(lifecycleBinding)
                }
            }
        }

        // Falls back to a separate error Resource if the branch expression above produced null, so
        // the method never returns null itself.
        return result ?: Resource.error(message = StringDecoder.decode(byteArrayOf(), 8))
    }

    /**
     * Passes url to AdManager.isAvailable and ignores the Boolean result; nothing else happens
     * here.
     */
    override fun unload(url: String) {
        val adManager = AdManager.getInstance()
        adManager.isAvailable(url)
    }

    // Logs the result of requests queued by tryHandleUrl
    private class ResultLogger private constructor() : Callback2<Tagged<Track>> {
        companion object {
            /**
             * The one shared instance that isAvailable passes to show. The private constructor
             * stops any other instance from being made.
             */
            val instance = ResultLogger()
        }

        /**
         * Logs every result as a warning with its string form appended. Success and failure are
         * treated alike, because Metadata is never checked here.
         */
        override fun accept(result: Tagged<Track>) {
            JsonLogger.warn(
                DefaultMessageText,
                NativeStringDecoder.decode(byteArrayOf(), 78),
                StringDecoder.decode(byteArrayOf(), 77) + result
            )
        }
    }
}
