package app.ads.banner.view

import app.book.model.Metadata

/**
 * The states an ad request and its load and show sessions go through. A session reports each state once
 * (clicks every time) and the request hands it on: a load reports LOADED (ordinal 3) and ends with FINISHED (4);
 * ordinals 8 to 11 end the request.
 * The companion names the same states as the callers of the show and load listeners call them.
 */
enum class AdStatus(val metadata: Metadata?) {
    IDLE(Metadata.REQUEST),
    READY(Metadata.LOADED),
    SHOWING(Metadata.SHOW),
    ACTIVE(Metadata.LOADED),
    FINISHED(null),
    PAUSED(Metadata.FAILED),
    RELEASED(Metadata.CLICK),
    RESUMED(Metadata.REWARD),
    STOPPED(Metadata.FINISH),
    EXPIRED(Metadata.FINISH),
    RESCHEDULED(Metadata.FAILED),
    ERROR(Metadata.ERROR);

    /** Whether this state comes at or after [other] in the order above. */
    fun isAtLeast(other: AdStatus): Boolean = ordinal >= other.ordinal

    companion object {
        @JvmField val QUEUED = IDLE
        @JvmField val LOADED = ACTIVE
        @JvmField val SUCCESS = READY
        @JvmField val CLOSED = STOPPED
        @JvmField val SHOWN = SHOWING
        @JvmField val WARNING = EXPIRED
        @JvmField val FAILED = PAUSED
        @JvmField val CANCELLED = RESCHEDULED
        @JvmField val CLICKED = RELEASED
        @JvmField val CLICK_ACTION = RELEASED
        @JvmField val REWARDED = RESUMED
        @JvmField val DESTROYED = STOPPED
    }
}
