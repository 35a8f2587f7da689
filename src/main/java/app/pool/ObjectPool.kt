/*
 * Keeps items in a thread-safe FIFO queue. acquire() takes the oldest item or returns null when
 * the queue is empty. put() and add() both append and allow duplicates.
 */
package app.pool

import com.vg.nativecodec.NativeStringDecoder
import java.util.concurrent.ConcurrentLinkedQueue

class ObjectPool<T> {
    private val queue = ConcurrentLinkedQueue<T>()

    fun hasElements() = queue.isNotEmpty()
    fun contains(o: T) = queue.contains(o)
    fun acquire(): T? = queue.poll()
    fun remove(o: T) = queue.remove(o)
    fun size() = queue.size
    fun put(o: T) {
        queue.add(o)
    }
    fun add(o: T) {
        queue.add(o)
    }

    companion object {
        @JvmField
        val TAG = NativeStringDecoder.decodeString(byteArrayOf(), 235)
    }
}
