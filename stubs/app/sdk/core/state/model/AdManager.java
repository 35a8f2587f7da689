// Stand-in for the ad mediation SDK's config-state hub: the app listens here for the SDK's config
// events (ad list, splash config) and whether they came warm from cache. The real SDK fires them;
// this stand-in has no SDK behind it, so no event is fired.
package app.sdk.core.state.model;

import java.util.concurrent.CopyOnWriteArrayList;

public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private final CopyOnWriteArrayList<StateChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static AdManager sharedInstance() {
        return INSTANCE;
    }

    public void addStateListener(StateChangeListener listener) {
        listeners.addIfAbsent(listener);
    }

    public interface StateChangeListener {
        void onStateChanged(AdEvent event, AdStatus status);
    }
}
