// Stand-in for the tracker SDK's (SolarEngine) base event builder, which the project does not
// hold. A tracker turns a TrackEvent into its upload JSON: assembleEvent runs process, which by
// default runs buildEvent; the trackers override the step they implement. null drops the event.
package app.event.track;

public abstract class BaseTracker {

    public TrackEvent assembleEvent(TrackEvent trackEvent) {
        return process(trackEvent);
    }

    public TrackEvent process(TrackEvent trackEvent) {
        return buildEvent(trackEvent);
    }

    public TrackEvent processWithLog(TrackEvent trackEvent) {
        return process(trackEvent);
    }

    public TrackEvent buildEvent(TrackEvent trackEvent) {
        return trackEvent;
    }
}
