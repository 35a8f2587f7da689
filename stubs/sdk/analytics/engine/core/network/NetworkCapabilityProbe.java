// Stand-in for the tracker SDK's (SolarEngine) network probe, which the project does not hold: the
// tracker only touches its singleton at init so that it exists early.
package sdk.analytics.engine.core.network;

public class NetworkCapabilityProbe {

    public static final class Holder {
        public static final NetworkCapabilityProbe INSTANCE = new NetworkCapabilityProbe();
    }
}
