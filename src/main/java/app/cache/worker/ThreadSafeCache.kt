package app.cache.worker

import android.os.Handler
import android.os.HandlerThread
import app.common.text.codec.strings.StringDecoder
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

/**
 * Key-value store guarded by a read/write lock, with its own background handler thread.
 */
class ThreadSafeCache() {

    @JvmField
    val entries = HashMap<Any, Any?>(16)
    @JvmField
    val lock = ReentrantReadWriteLock()

    @JvmField
    val threadLazy: Lazy<HandlerThread> = lazy {
        val threadName = StringDecoder.decode(byteArrayOf(), 75)
        HandlerThread(threadName).apply { start() }
    }

    @JvmField
    val handler: Handler = Handler(threadLazy.value.looper)

    /** Empties the cache when run. */
    @JvmField
    val clearTask: Runnable = ClearTask()

    inner class ClearTask : Runnable {
        override fun run() {
            lock.writeLock().withLock {
                entries.clear()
            }
        }
    }

    /**
     * Returns the value stored for [key] and removes it from the cache, or null if there is none.
     */
    fun take(key: Any): Any? {
        var result: Any? = null
        lock.readLock().withLock {
            result = entries[key]
        }
        if (result != null) {
            lock.writeLock().withLock {
                result = entries.remove(key)
            }
        }
        return result
    }

    companion object {
        @JvmField
        var instance: ThreadSafeCache? = null
    }
}
