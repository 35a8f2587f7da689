// Stand-in for the tracker SDK's (SolarEngine) first-day window, which the project does not hold:
// the start and end of the install day the tracker marks events against.
package sdk.analytics.engine.core.model;

public class OaidRecord {
    public long startTime;
    public long endTime;
}
