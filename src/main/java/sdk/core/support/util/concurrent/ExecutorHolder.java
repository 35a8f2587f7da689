/*
 * Abstract Runnable base that exposes the shared CPU pool from ThreadPools through a static,
 * reassignable executor field.
 */
package sdk.core.support.util.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ExecutorHolder implements Runnable {

    public static ExecutorService executor = ThreadPools.CPU_EXECUTOR;

    static {
        new AtomicInteger();
    }
}
