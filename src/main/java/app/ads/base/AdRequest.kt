package app.ads.base

import app.ads.banner.view.AdSlotController
import app.ads.banner.view.AdStatus
import app.book.model.FieldEntry
import app.book.model.Track
import app.logging.named.AdStatsReporter

/**
 * One request for a placement's ad, queued by the placement managers: it holds the placement entry, the
 * slot that answers it once one is found, and its state; a request not answered within its delay expires.
 */
abstract class AdRequest(open val controller: Track, open val request: FieldEntry) : AdStatsReporter() {

    var status: AdStatus = AdStatus.IDLE
        private set

    private var job: AdSlotController? = null
    private var completed = false

    val adData: FieldEntry
        get() = request

    open val options: Track
        get() = controller

    open val priority: Int = 0
    open val total: Int = 0
    open val page: Int = 0
    open val chunkSize: Int
        get() = total
    open val bufferSize: Int
        get() = page

    abstract fun onStateChanged(newState: AdStatus, extra: String)

    open fun scheduleNow() {}

    open fun start() {
        scheduleNow()
    }

    open fun close() {
        cancelJob()
        completed = true
    }

    fun complete() {
        cancelJob()
        completed = true
    }

    fun isCompleted(): Boolean = completed

    /** Whether the request's delay ran out before it was answered. */
    fun isTimeout(): Boolean = status == AdStatus.EXPIRED

    fun cancelPending() {
        cancelJob()
    }

    fun getJob(): AdSlotController? = job

    open fun setJob(job: AdSlotController?) {
        this.job = job
    }

    fun findSlotController(): AdSlotController? = job

    fun attachSlot(slot: AdSlotController) {
        setJob(slot)
    }

    /** Sets the state without telling the request (queued, cancelled by a filter). */
    fun updateStatus(newState: AdStatus) {
        status = newState
    }

    /** Sets the state and lets the request act on it; a finished request takes no more states. */
    fun updateState(newState: AdStatus, extra: String = "") {
        if (completed) return
        status = newState
        onStateChanged(newState, extra)
    }

    fun notifyStatus(newState: AdStatus) {
        updateState(newState, "")
    }

    override fun onDelayElapsed() {
        updateState(AdStatus.EXPIRED, "")
    }

    override fun toString(): String = "${javaClass.simpleName}[${request.label}, $status]"
}
