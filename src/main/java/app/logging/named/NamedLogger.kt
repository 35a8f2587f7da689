/*
 * Turns ad show callbacks and a few direct calls into a log entry plus a status event. Every
 * handler writes one JsonLogger entry tagged with the label and the current getElapsedMillis
 * value, then calls dispatchState with a matching AdStatus, so the log always comes before any
 * dispatch. The two failure handlers also append the user profile as JSON, and they skip the
 * dispatch while isPaused is true. No handler reads the ad argument it receives.
 */
package app.logging.named

import ads.adapter.base.AdRequest as AdItem2
import ads.adapter.base.AdManager2
import ads.adapter.base.UserProfile
import app.ads.banner.view.AdStatus
import app.log2.JsonLogger
import app.strings.append.core.StringAppender
import app.strings.decode.core.impl.StringDecoder
import app.ui.message.text.DefaultMessageText
import com.vg.nativecodec.NativeStringDecoder

/**
 * The class is open and is registered as an AdManager2.ShowListener, and name is used only to
 * build label.
 */
open class NamedLogger(private val name: String) : BaseSession(), AdManager2.ShowListener {

    /**
     * This is built once at construction, so every entry carries the name given then, placed
     * between a decoded prefix and a closing bracket.
     */
    private val label = NativeStringDecoder.decode(byteArrayOf(), 1) + name + "]"

    /**
     * This reports CLICKED rather than a status of its own and passes extra through; callers that
     * omit extra get the decoded default.
     */
    fun logMessage(extra: String = NativeStringDecoder.decode(byteArrayOf(), 115)) {
        JsonLogger.log(
            DefaultMessageText, label,
            StringAppender.appendAndBuild(
                byteArrayOf(), 100,
                StringBuilder().append(StringDecoder.decode(byteArrayOf(), 172)).append(getElapsedMillis())
            )
        )
        dispatchState(AdStatus.CLICKED, extra)
    }

    /**
     * This follows the logMessage pattern but ends in WARNING with the caller's extra.
     */
    fun logWarning(extra: String = StringDecoder.decode(byteArrayOf(), 246)) {
        JsonLogger.log(
            DefaultMessageText, label,
            StringAppender.completeAndBuild(
                byteArrayOf(), 1,
                StringBuilder().append(NativeStringDecoder.decode(byteArrayOf(), 161)).append(getElapsedMillis())
            )
        )
        dispatchState(AdStatus.WARNING, extra)
    }

    override fun onAdShown(ad: AdItem2?) {
        JsonLogger.log(
            DefaultMessageText, label,
            StringAppender.appendAndBuild(
                byteArrayOf(), 46,
                StringBuilder().append(StringDecoder.decode(byteArrayOf(), 72)).append(getElapsedMillis())
            )
        )
        dispatchState(AdStatus.SHOWN)
    }

    override fun onAdClicked(ad: AdItem2?) {
        JsonLogger.log(
            DefaultMessageText, label,
            StringAppender.completeAndBuild(
                byteArrayOf(), 50,
                StringBuilder().append(NativeStringDecoder.decode(byteArrayOf(), 27)).append(getElapsedMillis())
            )
        )
        dispatchState(AdStatus.CLICKED)
    }

    override fun onAdClosed(ad: AdItem2?) {
        JsonLogger.log(
            DefaultMessageText, label,
            StringAppender.completeAndBuild(
                byteArrayOf(), 117,
                StringBuilder().append(NativeStringDecoder.decode(byteArrayOf(), 187)).append(getElapsedMillis())
            )
        )
        dispatchState(AdStatus.CLOSED)
    }

    /**
     * A null profile still gets logged, because StringBuilder appends it as the text null.
     */
    override fun onShowError(ad: AdItem2?, profile: UserProfile?) {
        JsonLogger.log(
            DefaultMessageText, label,
            StringBuilder()
                .append(StringDecoder.decode(byteArrayOf(), 163)).append(getElapsedMillis())
                .append(NativeStringDecoder.decode(byteArrayOf(), 235))
                .append(profile?.toJson()).toString()
        )
        // While paused, the failure is logged but not dispatched, so dispatchState listeners never
        // see it.
        if (!isPaused()) {
            dispatchState(AdStatus.FAILED)
        }
    }

    /**
     * This is not a listener override, and it reports a dismissal as WARNING with a fixed extra,
     * unlike onAdClosed, which sends CLOSED.
     */
    fun onAdDismissed() {
        JsonLogger.log(
            DefaultMessageText, label,
            StringAppender.completeAndBuild(
                byteArrayOf(), 139,
                StringBuilder().append(StringDecoder.decode(byteArrayOf(), 217)).append(getElapsedMillis())
            )
        )
        dispatchState(AdStatus.WARNING, NativeStringDecoder.decode(byteArrayOf(), 143))
    }

    /**
     * REWARDED is dispatched without an isPaused check, unlike the failure handlers.
     */
    override fun onAdRewarded(ad: AdItem2?) {
        JsonLogger.log(
            DefaultMessageText, label,
            StringAppender.appendAndBuild(
                byteArrayOf(), 148,
                StringBuilder().append(StringDecoder.decode(byteArrayOf(), 165)).append(getElapsedMillis())
            )
        )
        dispatchState(AdStatus.REWARDED)
    }

    /**
     * This mirrors onShowError for failures that come with no ad and keeps the same pause rule.
     */
    override fun onShowFailed(profile: UserProfile?) {
        JsonLogger.log(
            DefaultMessageText, label,
            StringBuilder()
                .append(StringDecoder.decode(byteArrayOf(), 146)).append(getElapsedMillis())
                .append(StringDecoder.decode(byteArrayOf(), 149))
                .append(profile?.toJson()).toString()
        )
        if (!isPaused()) {
            dispatchState(AdStatus.FAILED)
        }
    }
}
