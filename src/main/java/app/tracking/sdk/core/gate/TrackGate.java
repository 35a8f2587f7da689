/*
 * Holds one shared TrackGate. Its check requires the initializer's sdkOptions to be non-null, or
 * Objects.requireNonNull throws, and it returns false when CheckUtil.isEmpty(null) is true.
 */
package app.tracking.sdk.core.gate;

import app.tracking.SolarEngineInitializer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import sdk.referrer.CheckUtil;

public final class TrackGate {
    public List<Class> classes = new ArrayList<>();

    public TrackGate(TrackGateBuilder builder) {
    }

    public boolean check() {
        Objects.requireNonNull(SolarEngineInitializer.InstanceHolder.INSTANCE.sdkOptions);
        if (!CheckUtil.isEmpty(null)) {
            throw null;
        }
        return false;
    }

    public static final class InstanceHolder {
        public static final TrackGate INSTANCE = new TrackGate(null);
    }
}
