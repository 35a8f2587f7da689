// Stand-in for the tracker SDK's (SolarEngine) reporter setting, which the project does not hold:
// the default is a Settings whose reporter is filled in when the tracker thread starts.
package app.track.reporter;

import app.tracking.sdk.core.reporter.BaseReporter;

public abstract class ReporterType {

    public static final ReporterType REPORTER_TYPE_DEFAULT = new Settings();

    public static final class Settings extends ReporterType {
        public BaseReporter reporter;
    }
}
