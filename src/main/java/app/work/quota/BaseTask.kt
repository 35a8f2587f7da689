/*
 * Partial Task implementation that fixes the defaults: every task needs quota, nextAttempt returns
 * 1 whatever lastSucceeded is, and setResult does nothing. Subclasses supply tag, delayMillis and
 * execute.
 */
package app.work.quota

import com.vg.nativecodec.NativeStringDecoder

abstract class BaseTask : Task {

    abstract override val tag: String

    /* defaults you can override */
    override fun needsQuota(): Boolean = true
    override fun nextAttempt(lastSucceeded: Boolean) = 1

    abstract override fun delayMillis(attempt: Int): Long

    abstract override suspend fun execute(): Boolean

    override fun setResult(successful: Boolean) {}

    /* ---------- helpers ---------- */
    /** Pick value from a list *without* crashing if attempt > size-1 */
    fun <T> List<T>.clampedGet(idx: Int): T =
        getOrElse(
            when {
                idx < 0 -> 0
                // An index past the end maps to the last element, so on a 3-item list attempt 5
                // reads index 2.
                idx >= size -> size - 1
                else -> idx
            }
        ) { get(size - 1) }

    companion object {
        @JvmField
        val TAG = NativeStringDecoder.decode(byteArrayOf(), 3)
    }
}
