/*
 * A thread factory that names every new thread SE_REPORT; the EventUploader argument is not
 * stored.
 */
package app.attribution;

import java.util.concurrent.ThreadFactory;

public class ReportThreadFactory implements ThreadFactory {
    public ReportThreadFactory(EventUploader owner) {}

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "SE_REPORT");
    }
}
