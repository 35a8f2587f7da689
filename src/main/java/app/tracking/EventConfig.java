/*
 * Holds event-tracking settings copied from a Builder whose public fields carry the defaults:
 * debug off, immediate reporting off, the default reporter type and an empty extras map.
 */
package app.tracking;

import java.util.HashMap;
import java.util.Map;

import app.track.reporter.ReporterType;

public final class EventConfig {
    public boolean reportImmediately;
    public final Map<String, Object> extras;
    public final boolean debuggable;
    public final ReporterType reporterType;
    public AppDataCallback listener;

    public EventConfig(Builder builder) {
        // The builder's own map is kept rather than copied, so later changes made through the
        // builder also show here.
        this.extras = builder.extras;
        this.debuggable = builder.debug;
        this.reporterType = builder.reporterType;
        this.reportImmediately = builder.reportImmediately;
    }

    public static final class Builder {
        public boolean debug = false;
        public boolean flagged = false;
        public final Map<String, Object> extras = new HashMap();
        public ReporterType reporterType = ReporterType.REPORTER_TYPE_DEFAULT;
        public boolean reportImmediately = false;
    }
}
