/*
 * Holds one process-wide set of pools: a single-thread pool, a cached pool and a fixed pool of two
 * threads, all created together. Tasks are routed by type code, with cached as the default. Plain
 * runnables are wrapped into tasks that wait, log and then run. Calling shutdown stops all three
 * pools of the shared instance, so later submissions are rejected.
 */
package app.task2;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.common.text.codec.impl.StringDecoder;
import app.asset.loader.LogHelper;

/**
 * 异步任务的管理类
 */
public class ExecutorManager {
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_CACHED = 2;
    public static final int TYPE_FIXED = 3;
    private static final int FIXED_POOL_SIZE = 2;
    private ExecutorService fixedPool = null;
    private ExecutorService cachedPool = null;
    private ExecutorService singlePool = null;

    public ExecutorManager(){
        fixedPool = Executors.newFixedThreadPool(FIXED_POOL_SIZE);
        cachedPool = Executors.newCachedThreadPool();
        singlePool = Executors.newSingleThreadExecutor();
    }
    /**
     * The instance and its pools are built only when getInstance first touches this holder, and
     * class initialization runs that once even with concurrent callers.
     */
    public static final class Holder{
        private static final ExecutorManager INSTANCE = new ExecutorManager();
        private Holder(){}
        public static ExecutorManager getInstance(){
            return INSTANCE;
        }
    }
    public static ExecutorManager getInstance(){
        return Holder.getInstance();
    }

    /**
     * 默认使用cached执行
     */
    public void execute(Task task){
        executeOn(task, TYPE_CACHED);
    }
    public void executeOn(final Task task,int type){
        ExecutorService executor = null;
        switch (type){
            case TYPE_SINGLE:
                executor = singlePool;
                break;
            case TYPE_CACHED:
                executor = cachedPool;
                break;
            case TYPE_FIXED:
                executor = fixedPool;
                break;
        }
        // An unknown type leaves executor null, so the task is dropped without any error.
        if (executor != null){
            executor.execute(task);
        }
    }
    public void post(final Runnable runnable){
        postDelayed(runnable,0L);
    }
    public void postDelayed(final Runnable runnable, final long delay) {
        if (runnable != null) {
            Task task = new Task() {
                @Override
                public void process() {
                    try {
                        // The delay is spent sleeping on a cached-pool thread, so each pending
                        // post occupies one thread; an interrupt cuts the wait short, and the
                        // runnable still runs.
                        Thread.sleep(delay);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    String msg = StringDecoder.decode(new byte[]{},125)+getPriority();
                    LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{-86},207),
                            msg);
                    runnable.run();
                }
            };
            // Priority is the current time in whole seconds; in this code it is read back only in
            // the log message above.
            int p = new Long(System.currentTimeMillis() / 1000).intValue();
            task.setPriority(p);
            execute(task);
        }
    }
    public void shutdown(){
        singlePool.shutdown();
        cachedPool.shutdown();
        fixedPool.shutdown();
    }
}
