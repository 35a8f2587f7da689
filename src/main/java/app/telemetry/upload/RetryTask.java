/*
 * TimerTask that calls report on the held sender when the timer fires.
 */
package app.telemetry.upload;

import java.util.TimerTask;

public class RetryTask extends TimerTask {
    public final ReportSender sender;

    public RetryTask(ReportSender sender) {
        this.sender = sender;
    }

    @Override
    public void run() {
        sender.report();
    }
}
