// Stand-in for the tracker SDK's (SolarEngine) run-time switches, which the project does not hold
// (its callers also name it initConfig): reporting paused, record log off, debug log, first launch,
// and the receiver address. The address is the one server setting of this build: the system
// property app.server.url (default http://localhost:8080), never the SDK's own hosts.
package sdk.analytics.engine.core.util;

public class SdkOptions {
    public boolean paused;
    public boolean recordLogDisabled;
    public boolean debugEnabled;
    public boolean firstLaunch;

    public String getBaseUrl() {
        String url = System.getProperty("app.server.url", "http://localhost:8080");
        return url.endsWith("/") ? url : url + "/";
    }
}
