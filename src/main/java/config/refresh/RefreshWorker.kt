/*
 * Runs as a scheduled task that calls RefreshManager.refresh again once its delay has passed. It
 * asks for no quota and a zero delay, returns success at once, and switches to the main dispatcher
 * because refresh sets LiveData there.
 */
package config.refresh

import app.work.quota.BaseTask
import app.text.codec.decode.impl.StringDecoder
import app.log.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RefreshWorker : BaseTask() {
    override val tag: String
        get() = StringDecoder.decode(byteArrayOf(), 27)
    override fun delayMillis(attempt: Int): Long = 0L
    override fun needsQuota(): Boolean = false

    override suspend fun execute(): Boolean {
        AppLogger.logInfoMessage(StringDecoder.decode(byteArrayOf(), 179))
        GlobalScope.launch(Dispatchers.Main) {
            RefreshManager.refresh()
        }
        return true
    }
}
