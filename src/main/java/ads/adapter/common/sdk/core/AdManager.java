package ads.adapter.common.sdk.core;

/** Whether the ad SDK layer has started (set once the mediation has initialised). */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private volatile boolean ready;

    public static AdManager sharedInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
