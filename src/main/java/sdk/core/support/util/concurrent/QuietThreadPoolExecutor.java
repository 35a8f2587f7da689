/*
 * Thread pool that ignores shutdown and shutdownNow, so an instance keeps running and accepting
 * tasks after callers ask it to stop. Without an explicit handler, tasks over capacity go to
 * ABORT_POLICY, which throws RejectedExecutionException.
 */
package sdk.core.support.util.concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class QuietThreadPoolExecutor extends ThreadPoolExecutor {

    public static final RejectedExecutionHandler ABORT_POLICY = new AbortPolicy();

    public QuietThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, ABORT_POLICY);
    }



    public QuietThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }


    /**
     * Left empty, so the pool stays running and keeps taking work.
     */
    @Override
    public void shutdown() {

    }

    /**
     * Returns a new empty list instead of draining the queue; queued tasks stay and still run.
     */
    @Override
    public List<Runnable> shutdownNow() {

        return new ArrayList<Runnable>();
    }
}
