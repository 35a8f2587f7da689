// Stand-in for the tracker SDK's (SolarEngine) receiver addresses, which the project does not
// hold: the event receiver under the one server setting the SDK options read (app.server.url).
package app.attribution;

import app.tracking.SolarEngineInitializer;
import sdk.analytics.engine.core.util.SdkOptions;

public final class ReportUrlProvider {

    private ReportUrlProvider() {
    }

    private static String baseUrl() {
        SdkOptions options = SolarEngineInitializer.InstanceHolder.INSTANCE.sdkOptions;
        return (options == null ? new SdkOptions() : options).getBaseUrl();
    }

    /** Batches of stored events. */
    public static String getEventReportUrl() {
        return baseUrl() + "receiver/api/sdk/event";
    }

    /** Single events sent at once (debug mode and the record log). */
    public static String getUrl() {
        return getEventReportUrl();
    }
}
