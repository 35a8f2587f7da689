/*
 * A lazily created singleton runs Runnables on one of two pools it builds on demand. yw(Runnable)
 * uses a single-thread pool and lq(Runnable) uses a general pool, unless an ExecutorService has
 * been installed with yw(ExecutorService). From then on, all work goes to the installed executor.
 * Installing one also schedules a task on that executor, which waits for each built pool to go
 * idle, shuts it down and clears its field. Threads for both pools come from yw_2.
 */
package com.bytedance.sdk.openadsdk.n;

import com.bytedance.sdk.openadsdk.api.ub;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import runtime.text.codec.strings.impl.StringDecoder;

public final class yw {
    /**
     * Volatile so that double-checked locking in yw() publishes a fully constructed instance.
     */
    private static volatile yw yw_3;
    private volatile ThreadPoolExecutor l;
    /**
     * An installed executor that, once set, takes precedence over both built pools.
     */
    private volatile ExecutorService lq;
    private volatile ThreadPoolExecutor ub_3;

    public static class yw_2 implements ThreadFactory {
        /**
         * Starts at 1, so the first thread gets suffix 1, the next 2, and so on.
         */
        private final AtomicInteger lq = new AtomicInteger(1);
        private final ThreadGroup yw;
        private final String ub;

        @Override // java.util.concurrent.ThreadFactory
        public Thread newThread(Runnable runnable) {
            // A stack size of 0 lets the VM choose its default.
            Thread thread = new Thread(this.yw, runnable, this.ub + StringDecoder.decode(new byte[]{}, 146) + this.lq.getAndIncrement(), 0L);
            // A new thread inherits daemon status and priority from the creating thread, so both
            // are reset to non-daemon and priority 10, Thread.MAX_PRIORITY.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != 10) {
                thread.setPriority(10);
            }
            return thread;
        }

        public yw_2() {
            this.yw = new ThreadGroup(StringDecoder.decode(new byte[]{}, 70));
            this.ub = StringDecoder.decode(new byte[]{}, 123);
        }

        public yw_2(String str) {
            this.yw = new ThreadGroup(NativeStringDecoder.decodeString(new byte[]{}, 221));
            // This constructor appends the given suffix to the name prefix.
            this.ub = StringDecoder.decode(new byte[]{}, 12) + str;
        }
    }

    private yw() {
    }

    private ExecutorService ub() {
        if (this.l == null) {
            // With an unbounded LinkedBlockingQueue, tasks wait in the queue once the two core
            // threads are busy instead of adding threads up to five.
            this.l = new ThreadPoolExecutor(2, 5, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new yw_2());
        }
        return this.l;
    }

    private ExecutorService lq() {
        if (this.ub_3 == null) {
            // One worker, so tasks submitted here run one at a time in submission order.
            this.ub_3 = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new yw_2(NativeStringDecoder.decodeString(new byte[]{}, 235)));
        }
        return this.ub_3;
    }

    public static yw yw() {
        if (yw_3 == null) {
            synchronized (yw.class) {
                if (yw_3 == null) {
                    yw_3 = new yw();
                }
            }
        }
        return yw_3;
    }

    public void lq(Runnable runnable) {
        if (runnable != null) {
            try {
                // false selects the general pool. Failures from execute, such as a rejection, are
                // printed instead of propagated.
                yw(false).execute(runnable);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    // Drains and shuts down the built-in pools once an external executor has taken over.
    private void lq(ExecutorService executorService) {
        // Runs on the installed executor, so the caller of yw(ExecutorService) is not blocked by
        // the polling wait.
        executorService.execute(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                if (yw.this.ub_3 != null) {
                    try {
                        yw threadPoolManager = yw.this;
                        threadPoolManager.yw(threadPoolManager.ub_3);
                        ub.lq(NativeStringDecoder.decodeString(new byte[]{}, 197), StringDecoder.decode(new byte[]{}, 102));
                    } catch (Throwable th) {
                        ub.yw(NativeStringDecoder.decodeString(new byte[]{}, 247), StringDecoder.decode(new byte[]{}, 221), th);
                    }
                    // Cleared even if draining threw, so a later install does not schedule this
                    // pool again.
                    yw.this.ub_3 = null;
                }
                if (yw.this.l != null) {
                    try {
                        yw threadPoolManager2 = yw.this;
                        threadPoolManager2.yw(threadPoolManager2.l);
                        ub.lq(StringDecoder.decode(new byte[]{48, 97, 72, 75, 107, 47, 79, 47, 121, 65, 74, 71, 10}, 114), StringDecoder.decode(new byte[]{114, 77, 109, 110, 122, 54, 98, 114, 110, 66, 100, 87, 83, 104, 71, 111, 107, 76, 87, 52, 81, 43, 73, 61, 10}, 207));
                    } catch (Throwable th2) {
                        ub.yw(StringDecoder.decode(new byte[]{}, 162), NativeStringDecoder.decodeString(new byte[]{}, 181), th2);
                    }
                    yw.this.l = null;
                }
            }
        });
    }

    public void yw(Runnable runnable) {
        if (runnable != null) {
            try {
                // true selects the single-thread pool.
                yw(true).execute(runnable);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    private ExecutorService yw(boolean z) {
        // Built pools are created only while no executor is installed.
        if (this.lq == null) {
            if (z) {
                return lq();
            }
            return ub();
        }
        return this.lq;
    }

    public void yw(ExecutorService executorService) {
        if (executorService != null) {
            // null is ignored. Cleanup is scheduled only when at least one built pool exists.
            this.lq = executorService;
            if (this.l != null || this.ub_3 != null) {
                lq(executorService);
            }
        }
    }

    // Waits until the pool is idle and its queue is empty, then shuts it down.
    private void yw(ThreadPoolExecutor threadPoolExecutor) {
        // A keep-alive of 1 ms with core timeout lets idle threads exit almost at once after work
        // ends.
        threadPoolExecutor.setKeepAliveTime(1L, TimeUnit.MILLISECONDS);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // Polls every 100 ms and swallows interrupts. It exits only when the queue is empty and no
        // worker is active.
        do {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException unused) {
            }
        } while (threadPoolExecutor.getQueue().size() > 0 || threadPoolExecutor.getActiveCount() != 0);
        threadPoolExecutor.shutdown();
    }
}
