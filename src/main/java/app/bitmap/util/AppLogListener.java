/*
 * Implements the Reporter callbacks so that only error reports do anything: each one runs the
 * three SdkVersionReporter calls in order, while JSON, warning and detailed reports are accepted
 * and dropped.
 */
package app.bitmap.util;

import app.tracking.callback.Reporter;

import org.json.JSONObject;

public final class AppLogListener implements Reporter {

    @Override
    public void reportJsonAsync(boolean isPlayback, JSONObject jsonObj) {
    }

    @Override
    public void reportJson(boolean isPlayback, JSONObject jsonObj) {
    }

    @Override
    public void reportError(String msg, String detail, String msgLabel) {
        // Runs on every reportError call whatever its arguments, since msg, detail and msgLabel
        // are never read.
        SdkVersionReporter.reportAppLogHeader();
        SdkVersionReporter.reportSdkVersion();
        SdkVersionReporter.showVersionToast();
    }

    @Override
    public void reportWarning(String msg, String errorMsg) {
    }

    @Override
    public void reportDetailed(boolean isSatisfied, String errorMsg, String exceptionDetail,
                               String batchStats, String reverse, String repeat,
                               String extra) {
    }
}
