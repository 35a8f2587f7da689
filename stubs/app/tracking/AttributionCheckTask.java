// Stand-in for the tracker SDK's (SolarEngine) attribution check at start, which the project does
// not hold: once the install event was sent, attribution is asked for while none is cached.
package app.tracking;

import analytics.event.payload.PreferenceStore;

public class AttributionCheckTask implements Runnable {
    public final AttributionChecker core;

    public AttributionCheckTask(AttributionChecker core) {
        this.core = core;
    }

    @Override
    public void run() {
        if (PreferenceStore.getBoolean("install_send", false)
                && PreferenceStore.getCachedString("attribution_cache", "").isEmpty()) {
            core.checkAndGetAttribution2();
        }
    }
}
