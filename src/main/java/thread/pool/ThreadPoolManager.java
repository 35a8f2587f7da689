/*
 * Lazily creates a single manager whose constructor builds three thread pools and a scheduled
 * executor with factory-named threads; only the pool stored in the static executor field receives
 * work, through execute. That pool has a fixed thread count of IO_CORE_POOL_SIZE and draws from
 * PRIORITY_QUEUE, so submitted tasks must be mutually Comparable.
 */
package thread.pool;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.text.decode.StringDecoder;

public class ThreadPoolManager {

    public volatile static ThreadPoolManager INSTANCE = null;

    public volatile static ThreadPoolExecutor executor;

    static {
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }


    public ThreadPoolManager(){
        // These two pools share SECONDARY_PRIORITY_QUEUE as their work queue.
        new ThreadPoolExecutor(
                ThreadPoolConfig.MAX_POOL_SIZE,
                ThreadPoolConfig.MAX_POOL_SIZE,
                5L,
                TimeUnit.SECONDS,
                ThreadPoolConfig.SECONDARY_PRIORITY_QUEUE,
                new NamedThreadFactory(Thread.NORM_PRIORITY, NativeStringDecoder.decodeString(new byte[]{}, 27))
        );

        new ThreadPoolExecutor(ThreadPoolConfig.CPU_POOL_SIZE,
                ThreadPoolConfig.CPU_POOL_SIZE,
                5L,
                TimeUnit.SECONDS,
                ThreadPoolConfig.SECONDARY_PRIORITY_QUEUE,
                new NamedThreadFactory(Thread.NORM_PRIORITY, NativeStringDecoder.decodeString(new byte[]{}, 133))
        );

        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past its core threads and the 5-second keep-alive never applies.
        executor = new ThreadPoolExecutor(ThreadPoolConfig.IO_CORE_POOL_SIZE,
                ThreadPoolConfig.IO_CORE_POOL_SIZE,
                5L,
                TimeUnit.SECONDS,
                ThreadPoolConfig.PRIORITY_QUEUE,
                new NamedThreadFactory(Thread.NORM_PRIORITY, NativeStringDecoder.decodeString(new byte[]{}, 178))
        );

        Executors.newSingleThreadScheduledExecutor(
                new NamedThreadFactory(Thread.MIN_PRIORITY, StringDecoder.decodeString(new byte[]{}, 106))
        );



    }


    public static ThreadPoolManager getInstance() {
        // Double-checked locking: the volatile INSTANCE makes the fully built manager visible to
        // other threads, and the second check stops two threads from both constructing it.
        if (INSTANCE == null) {
            synchronized(ThreadPoolManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ThreadPoolManager();
                }
            }
        }
        return INSTANCE;
    }

    public void execute(BaseTask runnable) {
        if (executor != null) {
            executor.execute(runnable);
        }
    }


}
