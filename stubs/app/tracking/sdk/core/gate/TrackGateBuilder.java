// Stand-in for the tracker SDK's (SolarEngine) track gate builder, which the project does not hold.
package app.tracking.sdk.core.gate;

public class TrackGateBuilder {
}
