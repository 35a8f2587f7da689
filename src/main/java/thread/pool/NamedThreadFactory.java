/*
 * Creates non-daemon threads in one thread group, named by a prefix fixed in the constructor plus
 * a per-factory counter starting at 1. The prefix combines the given name, or default text when it
 * is null or empty, with a process-wide pool number, so each factory gets a distinct number.
 */
package thread.pool;

import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.text.build.StringAppender;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * 线程池ID
     */
    public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);

    /**
     * 线程组
     */
    public final ThreadGroup threadGroup;
    /**
     * 线程ID
     */
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    /**
     * 线程名称前缀
     */
    public final String namePrefix;

    /**
     * 线程优先级
     */
    public final int priority;


    public NamedThreadFactory(int threadPriority, String name) {

        this.priority = threadPriority;
        SecurityManager s = System.getSecurityManager();
        threadGroup = s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();

        if (TextUtils.isEmpty(name)) {
            StringBuilder builder = new StringBuilder().append(NativeStringDecoder.decodeString(new byte[]{}, 205))
                    .append(POOL_NUMBER.getAndIncrement());
            namePrefix = StringAppender.appendDecoded(new byte[]{}, 140, builder);
        } else {
            StringBuilder builder = StringAppender.newBuilder(name).append(POOL_NUMBER.getAndIncrement());
            namePrefix = StringAppender.appendDecodedSuffix(new byte[]{}, 183, builder);
        }
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(threadGroup, runnable,namePrefix + threadNumber.getAndIncrement(), 0 );

        // A new thread inherits daemon status from the creating thread, so it is reset here.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        // Only MIN_PRIORITY is honoured; otherwise the thread keeps the creator's priority when
        // that is NORM_PRIORITY and gets 3 in every other case, so a caller at priority 7 yields a
        // priority-3 thread.
        if (priority == Thread.MIN_PRIORITY) {
            thread.setPriority(Thread.MIN_PRIORITY);
        } else if (thread.getPriority() != Thread.NORM_PRIORITY) {
            thread.setPriority(3);
        } else {
            thread.setPriority(Thread.NORM_PRIORITY);
        }
        return thread;
    }
}
