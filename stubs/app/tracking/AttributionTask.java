// Stand-in for the tracker SDK's (SolarEngine) start-up report, which the project does not hold:
// sends the events stored so far once init has finished.
package app.tracking;

public class AttributionTask implements Runnable {
    public final AttributionChecker core;

    public AttributionTask(AttributionChecker core) {
        this.core = core;
    }

    @Override
    public void run() {
        AnalyticsManager.Holder.INSTANCE.updateState();
    }
}
