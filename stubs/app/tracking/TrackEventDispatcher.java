// Stand-in for the tracker SDK's (SolarEngine) event dispatcher, which the project does not hold.
package app.tracking;

public class TrackEventDispatcher {
}
