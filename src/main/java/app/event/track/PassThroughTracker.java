/*
 * Returns each event unchanged, building no payload and setting no field.
 */
package app.event.track;

public final class PassThroughTracker extends BaseTracker {
    @Override
    public TrackEvent process(TrackEvent trackEvent) {
        return trackEvent;
    }
}
