/*
 * Reporting callback for JSON messages, sent plainly or asynchronously, for detailed timing
 * reports with string fields, and for errors and warnings.
 */
package app.tracking.callback;

import org.json.JSONObject;

public interface Reporter {
    void reportJson(boolean flush, JSONObject jsonMsg);

    void reportDetailed(boolean flush, String eventId, String phase, String platform, String addChannel, String startTime, String endTime);

    void reportJsonAsync(boolean flush, JSONObject jsonMsg);

    void reportError(String section, String message, String details);

    void reportWarning(String context, String warning);
}
