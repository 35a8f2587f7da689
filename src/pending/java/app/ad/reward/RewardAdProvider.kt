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
    override fun getTag(): String {
        return NativeStringDecoder.decodeString(byteArrayOf(), 32)
    }
    override fun isReady(): Boolean {
        return TaskQueue.getInstance().isDebug && !TaskQueue.getInstance().getItems().isEmpty()
    }
    override fun getDuration(index:Int): Long {
        return TaskQueue.getInstance().timeoutMs
    }


    override suspend fun reportType(): Boolean {
        val highest = TaskQueue.getInstance().findHighestPriority()
        highest?.let {
            TaskQueue.getInstance().getMessages().postValue(it.order.type)
            return true
        }
        return true
    }
}
