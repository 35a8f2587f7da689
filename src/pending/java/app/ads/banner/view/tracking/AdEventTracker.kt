/*
 * Receives ad lifecycle callbacks, turns each ad and event into a readable line and writes it
 * through JsonLogger. onAdStatusChanged is the main path. It joins describeAd, eventName and
 * formatExtras into one message. It then lets countEvent forward open events to EventLoggerHost,
 * and turns clicked ads with an accepted placement into Slot entries in TaskQueue. The click and
 * open-result callbacks only log. A single shared instance is created lazily in the companion
 * object, and the class keeps no other state.
 */
package app.ads.banner.view.tracking

import app.log2.JsonLogger
import app.logger.EventLoggerHost
import app.ads.manager.TaskQueue
import app.book.model.FieldEntry
import app.book.model.Slot
import app.ui.message.text.DefaultMessageText
import ads.adapter.base.AdBinder
import app.sdk.adapter.base.AdItem2
import ads.adapter.base.AdManager3
import ads.adapter.base.UserProfile
import app.util.strings.codec.impl.StringDecoder
import app.util.text.DebugLogger
import com.vg.nativecodec.NativeStringDecoder
import java.util.Locale

class AdEventTracker : AdManager3.AdParamCallback {

    /**
     * Builds one line by alternating decoded labels with the ad's id, type, placement, kind, index
     * and count. A null ad yields a single decoded text instead.
     */
    private fun describeAd(ad: AdItem2?): String {
        if (ad == null) return NativeStringDecoder.decodeString(byteArrayOf(), 52)
        return buildString {
            append(StringDecoder.decode(byteArrayOf(), 84))
            append(ad.adId); append(NativeStringDecoder.decodeString(byteArrayOf(), 225))
            append(ad.type); append(StringDecoder.decode(byteArrayOf(), 166))
            append(ad.placement); append(NativeStringDecoder.decodeString(byteArrayOf(), 137))
            // Kind is lowercased with the device's default locale, so the result can differ
            // between locales.
            append(ad.kind.lowercase(Locale.getDefault())); append(NativeStringDecoder.decodeString(byteArrayOf(), 99))
            append(ad.index); append(NativeStringDecoder.decodeString(byteArrayOf(), 41))
            append(ad.count)
        }
    }

    /**
     * Extra text is produced only for show events whose ad has a user profile. Every other case
     * returns an empty string, which leaves a trailing space in the message built by
     * onAdStatusChanged.
     */
    private fun formatExtras(ad: AdItem2?, eventType: Int): String {
        if (eventType != AdItem2.EVENT_SHOW) return ""
        val profile = ad?.userProfile ?: return ""
        return DebugLogger.StringAppender.build(byteArrayOf(), 12, StringBuilder().apply {
            append(StringDecoder.decode(byteArrayOf(), 212))
            val userId = profile.userId
            // Each profile field is added with its own decoded label only when it is neither null
            // nor empty, so a missing field leaves no label behind.
            if (!userId.isNullOrEmpty()) {
                append(StringDecoder.decode(byteArrayOf(), 56))
                append(profile.userId); append(NativeStringDecoder.decodeString(byteArrayOf(), 9))
            }
            val userName = profile.userName
            if (!userName.isNullOrEmpty()) {
                append(StringDecoder.decode(byteArrayOf(), 39))
                append(profile.userName); append(StringDecoder.decode(byteArrayOf(), 132))
            }
            val email = profile.email
            if (!email.isNullOrEmpty()) {
                append(StringDecoder.decode(byteArrayOf(), 47))
                append(profile.email); append(StringDecoder.decode(byteArrayOf(), 69))
            }
            val phone = profile.phone
            if (!phone.isNullOrEmpty()) {
                append(StringDecoder.decode(byteArrayOf(), 160))
                append(profile.phone)
            }
        })
    }

    /**
     * Only open events are forwarded, and each one sends two events. Both are named from a decoded
     * prefix plus ad.eventKey; the first carries the PRIMARY parameter map and the second the
     * SECONDARY map. A null ad or any other event type sends nothing.
     */
    private fun countEvent(ad: AdItem2?, eventType: Int) {
        ad ?: return
        if (AdItem2.EVENT_OPEN == eventType) {
            EventLoggerHost.Companion.instance.sendWithParams(DebugLogger.StringAppender.build(byteArrayOf(), 254, StringBuilder().apply {
                append(StringDecoder.decode(byteArrayOf(), 56))
                append(ad.eventKey)
            }), ad.paramsFor(AdItem2.MapKind.PRIMARY))
            EventLoggerHost.Companion.instance.sendWithParams(DebugLogger.StringAppender.build(byteArrayOf(), 68, StringBuilder().apply {
                append(StringDecoder.decode(byteArrayOf(), 170))
                append(ad.eventKey)
            }), ad.paramsFor(AdItem2.MapKind.SECONDARY))
        }
    }

    /**
     * Maps the event constant to a decoded name and always appends the raw code in brackets. An
     * unknown code such as 99 therefore still appears as "[99]", with an empty name before it.
     */
    private fun eventName(eventType: Int): String {
        val name = when (eventType) {
            AdItem2.EVENT_REQUEST -> NativeStringDecoder.decodeString(byteArrayOf(), 112)
            AdItem2.EVENT_SHOW -> StringDecoder.decode(byteArrayOf(), 167)
            AdItem2.EVENT_CLICK -> NativeStringDecoder.decodeString(byteArrayOf(), 166)
            AdItem2.EVENT_CLOSE -> NativeStringDecoder.decodeString(byteArrayOf(), 233)
            AdItem2.EVENT_OPEN -> NativeStringDecoder.decodeString(byteArrayOf(), 64)
            AdItem2.EVENT_FAIL -> StringDecoder.decode(byteArrayOf(), 182)
            AdItem2.EVENT_LOAD -> NativeStringDecoder.decodeString(byteArrayOf(), 105)
            AdItem2.EVENT_SKIP -> StringDecoder.decode(byteArrayOf(), 136)
            else -> ""
        }
        return "$name[$eventType]"
    }

    /**
     * Steps run in a fixed order: the message is logged first, then countEvent runs, and only
     * after that is a clicked ad queued.
     */
    override fun onAdStatusChanged(ad: AdItem2?, eventType: Int) {
        val msg = "${describeAd(ad)} ${eventName(eventType)} ${formatExtras(ad, eventType)}"
        JsonLogger.log(DefaultMessageText, StringDecoder.decode(byteArrayOf(), 95), DebugLogger.StringAppender.buildWith(byteArrayOf(), 196, StringBuilder(), msg))
        countEvent(ad, eventType)

        // Clicked ads whose placement the queue accepts are added to it as slots
        val adId = ad?.adId
        val placement = ad?.placement
        val type = ad?.type
        // Local copies of id, placement and type let the compiler smart-cast them to non-null when
        // building the FieldEntry.
        if (ad != null && eventType == AdItem2.EVENT_CLICK && adId != null && placement != null && type != null) {
            // A placement is queued only when TaskQueue's hasSuffix accepts it.
            if (TaskQueue.Companion.instance.hasSuffix(placement)) {
                val idx = ad.index
                val size = ad.count
                val slot = Slot(idx, FieldEntry(adId, type, placement))
                slot.count = size
                // The lambda captures the ad and calls isReady() each time it is invoked, instead
                // of storing a fixed value.
                slot.setReadyCheck { ad.isReady() }
                TaskQueue.Companion.instance.addItem(slot)
            }
        }
    }

    override fun onAdClicked(ad: AdItem2?) {
        JsonLogger.log(DefaultMessageText, StringDecoder.decode(byteArrayOf(), 2), "${NativeStringDecoder.decodeString(byteArrayOf(), 239)}${describeAd(ad)}")
    }

    /**
     * Compares the binder to AdBinder.DEFAULT by identity. The default binder logs only the ad
     * description. Any other binder, null included, also appends the profile as JSON, which prints
     * as "null" when no profile is given.
     */
    override fun onAdOpenResult(ad: AdItem2?, binder: AdBinder?, profile: UserProfile?) {
        if (binder === AdBinder.DEFAULT) {
            val tag = NativeStringDecoder.decodeString(byteArrayOf(), 238)
            val prefix = NativeStringDecoder.decodeString(byteArrayOf(), 213)
            val adDesc = describeAd(ad)
            JsonLogger.log(DefaultMessageText, tag, "$prefix$adDesc")
        } else {
            val tag = StringDecoder.decode(byteArrayOf(), 238)
            val prefix = StringDecoder.decode(byteArrayOf(), 178)
            val adDesc = describeAd(ad)
            val separator = NativeStringDecoder.decodeString(byteArrayOf(), 93)
            val profileJson = profile?.toJson()
            JsonLogger.log(DefaultMessageText, tag, "$prefix$adDesc$separator$profileJson")
        }
    }

    override fun onNativeAdLoaded(ad: AdItem2?) {
        // no-op
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), 123)
        /**
         * lazy uses synchronized initialization by default, so concurrent first access still
         * creates exactly one tracker.
         */
        private val instanceLazy: Lazy<AdEventTracker> = lazy { AdEventTracker() }
        val instance: AdEventTracker get() = instanceLazy.value
    }
}
