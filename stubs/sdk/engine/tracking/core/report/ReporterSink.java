// Stand-in for the tracker SDK's (SolarEngine) reporter holder, which the project does not hold:
// the reporter the tracker thread hands finished events to.
package sdk.engine.tracking.core.report;

import app.tracking.sdk.core.reporter.BaseReporter;

public class ReporterSink {
    public final BaseReporter reporter;

    public ReporterSink(BaseReporter reporter) {
        this.reporter = reporter;
    }
}
