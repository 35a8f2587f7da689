package app.sync.worker2

import app.ads.manager.TaskQueue

/**
 * Ad types the app renders itself: the types the task queue is set to take (self-rendered native slots);
 * draw types end with the queue's draw suffix.
 */
object AdTypeUtils {
    @JvmStatic
    fun isSupportedType(type: String): Boolean = TaskQueue.getInstance().getAllowedTypes().contains(type)

    @JvmStatic
    fun isDrawType(type: String): Boolean = TaskQueue.getInstance().hasSuffix(type)
}
