/*
 * Holds one shared, fixed pool of three threads, which is created when SingletonHolder is first
 * accessed.
 */
package app.sdk.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求，线程池管理
 */
public class ExecutorHolder {

    public final ExecutorService executor;

    private ExecutorHolder() {
        executor = Executors.newFixedThreadPool(3);
    }

    public static class SingletonHolder {
        public static final ExecutorHolder instance = new ExecutorHolder();
    }
}
