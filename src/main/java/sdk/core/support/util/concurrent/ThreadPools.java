/*
 * Builds five public executors at class load, each a QuietThreadPoolExecutor with its own queue,
 * thread factory and sizes derived from the processor count. Static initializers run in
 * declaration order: sizes, then factories, then queues, then each executor followed by a block
 * that lets its idle core threads end after 30 seconds. The CPU, IO and disk pools send rejected
 * tasks to REJECTION_HANDLER; the single and background pools keep the abort policy. Two nested
 * factories name threads from a per-class pool number and a per-factory thread count and clear
 * daemon status.
 */
package sdk.core.support.util.concurrent;

import android.os.Process;

import com.vg.nativecodec.NativeStringDecoder;
import sdk.text.decode.impl.StringDecoder;
import sdk.text.format.impl.TextBuilders;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared executors and the thread factories behind them.
 */
public class ThreadPools {

    public static final int PROCESSORS = Runtime.getRuntime().availableProcessors();
    /**
     * Guards against a non-positive processor count so IO_MAX_POOL_SIZE is at least 3.
     */
    public static final int CPU_COUNT = PROCESSORS <= 0 ? 1 : PROCESSORS;
    /**
     * With 8 processors, min(7, 6) = 6, max(2, 6) = 6, times 2 gives 12; with 1 processor, min(0,
     * 6) = 0 is lifted to 2, giving 4, so the range is 4 to 12.
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 6)) * 2;
    /**
     * 25 for 12 core threads, 9 for 4.
     */
    public static final int MAX_POOL_SIZE = CORE_POOL_SIZE * 2 + 1;
    /**
     * Range 2 to 3; 8 processors give min(7, 3) = 3.
     */
    public static final int IO_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 3));
    /**
     * 8 processors give 17; 1 processor gives 3.
     */
    public static final int IO_MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    /**
     * These share NamedThreadFactory's static pool counter, each drawing the next number in this
     * declaration order.
     */
    public static final NamedThreadFactory CPU_THREAD_FACTORY = new NamedThreadFactory(NativeStringDecoder.decodeString(new byte[]{}, 2));
    public static final NamedThreadFactory IO_THREAD_FACTORY = new NamedThreadFactory(NativeStringDecoder.decodeString(new byte[]{}, 88));
    public static final NamedThreadFactory SCHEDULED_THREAD_FACTORY = new NamedThreadFactory(StringDecoder.decodeString(new byte[]{}, 44));

    public static final NamedThreadFactory DISK_THREAD_FACTORY =
            new NamedThreadFactory(NativeStringDecoder.decodeString(new byte[]{}, 2));
    public static final NamedThreadFactory SINGLE_THREAD_FACTORY =
            new NamedThreadFactory(NativeStringDecoder.decodeString(new byte[]{}, 73));
    public static final PriorityThreadFactory BACKGROUND_THREAD_FACTORY =
            new PriorityThreadFactory(StringDecoder.decodeString(new byte[]{}, 214));

    /**
     * Unbounded queues: ThreadPoolExecutor adds threads past the core size only when an offer
     * fails, so these pools grow beyond core only once a queue holds Integer.MAX_VALUE tasks.
     */
    public static final BlockingQueue<Runnable> CPU_QUEUE = new LinkedBlockingQueue<Runnable>();
    public static final BlockingQueue<Runnable> IO_QUEUE = new LinkedBlockingQueue<Runnable>();
    public static final BlockingQueue<Runnable> DISK_QUEUE = new LinkedBlockingQueue<Runnable>();

    // Rejected tasks are run on a fresh cached pool instead of being dropped
    public static final RejectedExecutionHandler REJECTION_HANDLER =
            new RejectedExecutionHandler() {
                // Runs only when the queue is full and the pool is at its maximum, since the
                // overridden shutdown methods never move the pool out of the running state.
                public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {

                    Executors.newCachedThreadPool().execute(r);
                }
            };

    /**
     * Idle threads, core ones included once the block below runs, end after 30 seconds, so an idle
     * pool drops to zero threads and starts new ones on the next task.
     */
    public static ExecutorService CPU_EXECUTOR =
            new QuietThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 30, TimeUnit.SECONDS, CPU_QUEUE,
                    CPU_THREAD_FACTORY, REJECTION_HANDLER);

    static {
        ((ThreadPoolExecutor) CPU_EXECUTOR).allowCoreThreadTimeOut(true);
    }

    public static ExecutorService IO_EXECUTOR =
            new QuietThreadPoolExecutor(IO_POOL_SIZE, IO_MAX_POOL_SIZE, 30, TimeUnit.SECONDS, IO_QUEUE,
                    IO_THREAD_FACTORY, REJECTION_HANDLER);

    static {
        ((ThreadPoolExecutor) IO_EXECUTOR).allowCoreThreadTimeOut(true);
        Executors.newScheduledThreadPool(3, SCHEDULED_THREAD_FACTORY);
    }

    /**
     * Fixed at two threads; further work waits in DISK_QUEUE.
     */
    public static ExecutorService DISK_EXECUTOR =
            new QuietThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS, DISK_QUEUE,
                    DISK_THREAD_FACTORY, REJECTION_HANDLER);

    static {
        ((ThreadPoolExecutor) DISK_EXECUTOR).allowCoreThreadTimeOut(true);
    }

    /**
     * One thread, so tasks run one at a time in submission order; the six-argument constructor
     * leaves ABORT_POLICY as the handler, so a rejection throws instead of running elsewhere.
     */
    public static ExecutorService SINGLE_EXECUTOR =
            new QuietThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), SINGLE_THREAD_FACTORY);

    static {
        ((ThreadPoolExecutor) SINGLE_EXECUTOR).allowCoreThreadTimeOut(true);
    }

    /**
     * With core size zero, ThreadPoolExecutor starts a worker only when none exists after queuing
     * a task, and the unbounded queue blocks growth, so tasks run one at a time despite the
     * maximum of three.
     */
    public static ExecutorService BACKGROUND_EXECUTOR =
            new QuietThreadPoolExecutor(0, 3, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                    BACKGROUND_THREAD_FACTORY);

    static {
        ((ThreadPoolExecutor) BACKGROUND_EXECUTOR).allowCoreThreadTimeOut(true);
    }

    public static class PriorityThreadFactory implements ThreadFactory {

        /**
         * Static, so every instance of this factory class shares it and each new factory takes the
         * next pool number, while threadNumber counts threads per factory.
         */
        public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        public final ThreadGroup group;
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;

        public PriorityThreadFactory(String name) {
            SecurityManager s = System.getSecurityManager();
            // Uses the security manager's group if one is installed, else the group of the thread
            // building the factory.
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            StringBuilder builder = TextBuilders.startWith(name)
                    .append(NativeStringDecoder.decodeString(new byte[]{}, 32)).append(POOL_NUMBER.getAndIncrement());
            namePrefix = TextBuilders.buildPriorityName(new byte[]{}, 238, builder);
        }

        public Thread newThread(Runnable r) {
            // Stack size 0 leaves the VM default; names are the fixed prefix plus 1, 2, 3 and so
            // on for this factory.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0) {
                @Override
                public void run() {

                    // Called inside run so it acts on the new thread itself rather than on the
                    // thread calling newThread.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    super.run();
                }
            };
            // New threads inherit daemon status from the creating thread; clearing it keeps pool
            // threads non-daemon.
            if (t.isDaemon()) {

                t.setDaemon(false);
            }

            return t;
        }
    }

    public static class NamedThreadFactory implements ThreadFactory {

        public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        public final ThreadGroup group;
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;

        public NamedThreadFactory(String name) {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            StringBuilder builder = TextBuilders.startWith(name)
                    .append(NativeStringDecoder.decodeString(new byte[]{}, 26)).append(POOL_NUMBER.getAndIncrement());
            namePrefix = TextBuilders.buildNamedPrefix(new byte[]{}, 23, builder);
        }

        public Thread newThread(Runnable r) {

            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            if (t.isDaemon()) {

                t.setDaemon(false);
            }
            // Java priority is inherited from the creating thread, so it is reset to NORM_PRIORITY
            // for every pool thread.
            if (t.getPriority() != Thread.NORM_PRIORITY) {

                t.setPriority(Thread.NORM_PRIORITY);
            }

            return t;
        }

    }

}
