/*
 * Parses a JSON string response into a ListResponse and notifies a ResultCallback. Each outcome is
 * also reported through EventReporter with the AdRequestBuilder context, the elapsed cost and the
 * extras map. Transport failures, non-success responses and throws during parsing each call
 * reportError before the listener's onFailure. A success calls reportItems before onSuccess.
 */
package app.ads.parse.json;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

import net.callback.ResponseCallback;
import app.sdk.core.net.http.request.BaseRequest;
import app.sdk.core.net.http.request.HttpResponse;
import app.net.response.ListResponse;
import app.video.report.EventReporter;
import app.callbacks.MessageTable;
import app.callbacks.ResultCallback;
import app.bitmap.util.JsonHelper;

/**
* Parses JSON string responses with event tracking.
*
* @see ListResponse
*/
public final class TrackedStringCallback extends ResponseCallback<String> {
    public final AdRequestBuilder statsContext;
    public final Map extras;
    public final ResultCallback listener;

    public TrackedStringCallback(AdRequestBuilder context, Map extras, ResultCallback callback) {
        this.statsContext = context;
        this.extras = extras;
        this.listener = callback;
    }

    @Override
    public void onFailure(BaseRequest request, int errCode, String errMsg, Throwable err) {
        // cost subtracts startTime from the current SystemClock.elapsedRealtime reading, a
        // monotonic clock that wall-clock changes do not shift.
        long cost = SystemClock.elapsedRealtime() - startTime;
        EventReporter.reportError(statsContext, cost, null, errCode, errMsg, err, extras);
        if (listener != null) {
            listener.onFailure(errCode, errMsg, null);
        }
    }

    @Override
    public void onSuccess(BaseRequest request, HttpResponse<String> parsedResponse) {
        // Measured before the body is parsed, so the reported cost excludes parsing time.
        long cost = SystemClock.elapsedRealtime() - startTime;
        String uuid = null;
        ListResponse succeeded = null;
        try {
            JSONObject resp = JsonHelper.parseJsonObject(parsedResponse.body);
            ListResponse response = JsonResponseParser.parse(resp);
            // uuid is taken from the message field before the success check, so both branches
            // report it. If parsing throws first, uuid is still null in the catch report.
            uuid = response.message;
            if (response.isSuccess()) {
                EventReporter.reportItems(statsContext, cost, uuid, response, extras);
                succeeded = response;
            } else {
                int errCode = response.code;
                String errMsg = response.name;
                errMsg = TextUtils.isEmpty(errMsg) ? MessageTable.messageFor(errCode) : errMsg;
                EventReporter.reportError(statsContext, cost, uuid, errCode, errMsg, null, extras);
                if (listener != null) {
                    listener.onFailure(errCode, errMsg, response);
                }
            }

        } catch (Throwable t) {
            EventReporter.reportError(statsContext, cost, uuid, -2, MessageTable.messageFor(-2), t, extras);
            if (listener != null) {
                listener.onFailure(-2, MessageTable.messageFor(-2), null);
            }
        }
        // Called after the try so a listener exception on success is not reported as an extra -2
        // error.
        if (succeeded != null && listener != null) {
            listener.onSuccess(succeeded);
        }
    }
}
