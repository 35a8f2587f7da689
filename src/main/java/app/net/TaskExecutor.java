/*
 * Runs submitted tasks on one shared thread pool sized from the processor count, created once when
 * the singleton is first requested. The pool, its bounded queue, its thread factory and its
 * rejection handler are all static, so every caller of execute2 shares them. A task that finds no
 * free thread and no queue space goes to the rejection handler, which only logs it, so the task is
 * dropped without the caller being told.
 */
package app.net;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.asset.loader.LogHelper;
import app.support.text.codec.strings.StringDecoder;

public class TaskExecutor {

    private final static int cpuCount = Runtime.getRuntime().availableProcessors();
    private final static int corePoolSize   = cpuCount;
    /**
     * With 4 processors there are 4 core threads and 4 queue slots, then up to 4 extra threads, so
     * a 13th concurrent task is rejected.
     */
    private final static int maxPoolSize  = corePoolSize * 2;
    /**
     * Threads above the core count exit after this many idle seconds.
     */
    private final static int keepAliveSeconds = 60;
    private static TaskExecutor instance;

    private static ExecutorService executor;

    private final static BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(corePoolSize);
    private final static RejectedExecutionHandler handler = new LoggingRejectHandler();
    private final static  ThreadFactory threadFactory = new ThreadFactory(){
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        @Override
        public Thread newThread(Runnable runnable) {
            // Each thread name is a decoded prefix plus a counter that starts at 1.
            return new Thread(runnable,StringDecoder.decodeString(new byte[]{},14) + threadNumber.getAndIncrement());
        }
    };

    public static class  LoggingRejectHandler implements RejectedExecutionHandler{

        private  LoggingRejectHandler() { }

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            LogHelper.logDebug(StringDecoder.decodeString(new byte[]{},38),NativeStringDecoder.decodeString(new byte[]{},148));
        }
    }

    private TaskExecutor(){
        createExecutor();
     }

     private void createExecutor(){
         executor = new ThreadPoolExecutor(corePoolSize,maxPoolSize,keepAliveSeconds, TimeUnit.SECONDS,workQueue, threadFactory, handler){
             public void execute(Runnable command) {
                 super.execute(command);
             }
         };
     }


    public static TaskExecutor getInstance(){
         if (instance == null){
             instance = new TaskExecutor();
         }
         return  instance;
    }

    public void execute2(Runnable command){
         executor.execute(command);
    }

}
