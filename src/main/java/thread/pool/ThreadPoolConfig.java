/*
 * Pool sizes and shared task queues for ThreadPoolManager.
 */
package thread.pool;

import java.util.concurrent.PriorityBlockingQueue;

public class ThreadPoolConfig {

    /** CPU核心数*/
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Each size is CPU_COUNT / 2 + 1 with a floor of 4: 8 cores give 5, while 4 cores give 3,
     * raised to 4.
     */
    public static final int IO_CORE_POOL_SIZE = CPU_COUNT / 2 + 1 < 4?4:  CPU_COUNT / 2 + 1;
    public static final int MAX_POOL_SIZE = CPU_COUNT / 2 + 1 < 4?4:  CPU_COUNT / 2 + 1;
    public static final int CPU_POOL_SIZE = CPU_COUNT / 2 + 1 < 4?4:  CPU_COUNT / 2 + 1;

    /** 主线程池任务队列*/
    public static final PriorityBlockingQueue<Runnable> PRIORITY_QUEUE = new PriorityBlockingQueue<>();


    public static final PriorityBlockingQueue<Runnable> SECONDARY_PRIORITY_QUEUE = new PriorityBlockingQueue<>();


}
