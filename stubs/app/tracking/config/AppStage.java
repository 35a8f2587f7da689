// Stand-in for the tracker SDK's (SolarEngine) app stages, which the project does not hold: the
// lifecycle events that custom properties can be registered for.
package app.tracking.config;

public enum AppStage {
    AppInstall,
    AppStart,
    AppEnd
}
