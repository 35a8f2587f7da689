package app.tracking;

import java.util.concurrent.Executors;

/**
 * Attribution checking and network callback registration run on separate executors, so neither
 * waits for the other.
 */
public class InitTask implements Runnable {
    public final AttributionChecker core;

    public InitTask(AttributionChecker attributionChecker) {
        this.core = attributionChecker;
    }

    @Override
    public void run() {
        Executors.newSingleThreadExecutor().submit(new AttributionCheckTask(this.core));
        Executors.newSingleThreadExecutor().submit(new NetworkCallbackRegistrar(this.core));
    }
}
