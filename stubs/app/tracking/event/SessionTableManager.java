// Stand-in for the tracker SDK's (SolarEngine) session-table manager, which the project does not
// hold. The SDK creates its session tables with the event tables; their schema is not in the
// project, so no session table is made and nothing in this build reads one.
package app.tracking.event;

public class SessionTableManager {

    public void createTables() {
    }
}
