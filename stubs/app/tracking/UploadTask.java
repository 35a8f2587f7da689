// Stand-in for the tracker SDK's (SolarEngine) start-up upload, which the project does not hold:
// sends the install events stored by an earlier run first.
package app.tracking;

import app.attribution.EventUploader;

public class UploadTask implements Runnable {
    public final AttributionChecker core;

    public UploadTask(AttributionChecker core) {
        this.core = core;
    }

    @Override
    public void run() {
        EventUploader.InstanceHolder.INSTANCE.reportPending(true);
    }
}
