/*
 * Runs as a quota-managed task over the shared TaskQueue singleton. It needs quota only in debug
 * mode with a non-empty queue, and waits the queue's timeout whatever the attempt number.
 */
package app.ad.reward

import app.ads.manager.TaskQueue
import app.work.quota.BaseTask
import com.vg.nativecodec.NativeStringDecoder
import app.util.codec.StringDecoder

class RewardAdProvider : BaseTask() {
    companion object {
        @JvmField
        val lookupKey = StringDecoder.decodeString(byteArrayOf(), 143)
    }
    override val tag: String
        get() = NativeStringDecoder.decodeString(byteArrayOf(), 32)
    override fun needsQuota(): Boolean {
        return TaskQueue.getInstance().isDebug() && !TaskQueue.getInstance().getItems().isEmpty()
    }
    override fun delayMillis(attempt: Int): Long {
        return TaskQueue.getInstance().getTimeoutMs()
    }


    /**
     * Posts the chapter type of the highest-priority entry to the queue's messages, and returns
     * true whether or not such an entry exists.
     */
    override suspend fun execute(): Boolean {
        val highest = TaskQueue.getInstance().findHighestPriority()
        highest?.let {
            TaskQueue.getInstance().getMessages().postValue(it.chapter.type)
            return true
        }
        return true
    }
}
