// Stand-in for the tracker SDK's (SolarEngine) event-type enum, which the project does not hold.
// The order matters: EventJsonBuilder switches on ordinal() (1 start, 2 quit, 3 install); the
// types the SDK's fixed-name trackers build come after them.
// code is the event name stored with an event in the SDK's tables (trackEventName column), and
// getTracker() gives the tracker that builds the event's payload.
package app.event.track;

public enum TrackEventType {
    TRACK_EVENT_TYPE_CUSTOM_EVENT("_custom_event"),
    TRACK_EVENT_TYPE_APPLICATION_START("_appStart"),
    TRACK_EVENT_TYPE_APPLICATION_QUIT("_appEnd"),
    TRACK_EVENT_TYPE_APPLICATION_INSTALL("_appInstall"),
    TRACK_EVENT_TYPE_APPLICATION_PURCHASE("_appPur"),
    TRACK_EVENT_TYPE_APPLICATION_IMPRESSION("_appImp"),
    TRACK_EVENT_TYPE_TIMER_EVENT("_timer_event"),
    TRACK_EVENT_TYPE_DELETE("_delete"),
    TRACK_EVENT_TYPE_SDK_RECORD("sesdk_recordLog"),
    TRACK_EVENT_TYPE_APPLICATION_CLICK("_appClick"),
    TRACK_EVENT_TYPE_APPLICATION_ATTR("_appAttr"),
    TRACK_EVENT_TYPE_APPLICATION_REGISTER("_appReg"),
    TRACK_EVENT_TYPE_APPLICATION_VIEW_SCREEN("_appViewScreen"),
    TRACK_EVENT_TYPE_APPLICATION_RE_ENGAGEMENT("_appReEngagement");

    public final String code;

    TrackEventType(String code) {
        this.code = code;
    }

    public BaseTracker getTracker() {
        switch (this) {
            case TRACK_EVENT_TYPE_CUSTOM_EVENT:
                return new TrackerEventCustomEvent();
            case TRACK_EVENT_TYPE_APPLICATION_QUIT:
                return new AppEndTracker();
            case TRACK_EVENT_TYPE_APPLICATION_IMPRESSION:
                return new TrackerEventAppImpression();
            case TRACK_EVENT_TYPE_TIMER_EVENT:
                return new TimerEventTracker();
            case TRACK_EVENT_TYPE_SDK_RECORD:
                return new SdkRecordTracker();
            case TRACK_EVENT_TYPE_APPLICATION_CLICK:
                return new TrackerEventAppClick();
            case TRACK_EVENT_TYPE_APPLICATION_ATTR:
                return new TrackerEventAppAttr();
            case TRACK_EVENT_TYPE_APPLICATION_REGISTER:
                return new TrackerEventAppRegister();
            case TRACK_EVENT_TYPE_APPLICATION_VIEW_SCREEN:
                return new TrackerEventAppViewScreen();
            case TRACK_EVENT_TYPE_APPLICATION_RE_ENGAGEMENT:
                return new ReEngagementTracker();
            case TRACK_EVENT_TYPE_DELETE:
                return new PassThroughTracker();
            default:
                return new AppLifecycleTracker();
        }
    }
}
