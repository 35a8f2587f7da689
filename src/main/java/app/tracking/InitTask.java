/*
 * Starts two background jobs when run: an attribution check and a network-callback registration,
 * each on its own single-thread executor so that neither waits for the other.
 */
package app.tracking;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InitTask implements Runnable {
    public final AttributionChecker core;

    public InitTask(AttributionChecker attributionChecker) {
        this.core = attributionChecker;
    }

    @Override
    public void run() {
        ExecutorService attributionExecutor = Executors.newSingleThreadExecutor();
        attributionExecutor.submit(new AttributionCheckTask(this.core));
        // shutdown lets the submitted task finish and then frees the thread; it does not block
        // run.
        attributionExecutor.shutdown();
        ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();
        callbackExecutor.submit(new NetworkCallbackRegistrar(this.core));
        callbackExecutor.shutdown();
    }
}
