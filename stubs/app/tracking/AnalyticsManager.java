// Stand-in for the tracker SDK's (SolarEngine) public manager, which the project does not hold:
// track() queues an event on the tracker thread (TrackDirector builds it and stores it, or hands it
// to the reporter in debug mode); flush() and updateState() send what is stored.
package app.tracking;

import java.util.concurrent.atomic.AtomicBoolean;

import app.attribution.DataBinderMapperExtra;
import app.event.track.TrackEvent;
import analytics.event.payload.NetworkUtils;

public class AnalyticsManager {

    public static final class Holder {
        public static final AnalyticsManager INSTANCE = new AnalyticsManager();
    }

    public volatile boolean enabled;
    public volatile boolean autoTrackEnabled = true;
    public volatile boolean userAllowed = true;
    public final AtomicBoolean initialized = new AtomicBoolean();

    public void track(TrackEvent trackEvent) {
        if (!enabled || trackEvent == null) {
            return;
        }
        TrackDirector director = SolarEngineInitializer.InstanceHolder.INSTANCE.eventTracker;
        if (director != null) {
            director.handler.obtainMessage(0, trackEvent).sendToTarget();
        }
    }

    public void flush() {
        if (enabled) {
            DataBinderMapperExtra.InstanceHolder.INSTANCE.reportPending(false);
        }
    }

    /** Sends the stored events when the network is up. */
    public void updateState() {
        android.content.Context context = SolarEngineInitializer.InstanceHolder.INSTANCE.getContext();
        if (enabled && (context == null || NetworkUtils.isNetworkAvailable(context))) {
            DataBinderMapperExtra.InstanceHolder.INSTANCE.reportPending(false);
        }
    }
}
