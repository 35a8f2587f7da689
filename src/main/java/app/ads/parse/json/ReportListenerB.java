/*
 * Turns the raw HTTP answer of a token request into calls on a result callback. Transport failures
 * pass through with their code, and a parsed answer that is not a success becomes a failure
 * carrying the response. Any exception while parsing becomes code -2.
 */
package app.ads.parse.json;

import android.text.TextUtils;

import org.json.JSONObject;

import app.bitmap.util.JsonHelper;
import app.callbacks.MessageTable;
import app.callbacks.ResultCallback;
import app.net.response.TokenResponse;
import app.sdk.core.net.http.request.BaseRequest;
import app.sdk.core.net.http.request.HttpResponse;
import net.callback.ResponseCallback;

/**
 * Reads the signed token answer of the init request for the device id it was asked for.
 */
public final class ReportListenerB extends ResponseCallback<String> {
    public final ResultCallback<TokenResponse> listener;
    public final String did;

    public ReportListenerB(ResultCallback<TokenResponse> listener, String did) {
        this.listener = listener;
        this.did = did;
    }

    @Override
    public void onFailure(BaseRequest request, int code, String message, Throwable error) {
        if (listener != null) {
            // No response exists on a transport failure, so null is passed.
            listener.onFailure(code, message, null);
        }
    }

    @Override
    public void onSuccess(BaseRequest request, HttpResponse<String> httpResponse) {
        TokenResponse succeeded = null;
        try {
            JSONObject json = JsonHelper.parseJsonObject(httpResponse.body);
            TokenResponse response = ResponseMapper.fromJson(json);
            if (response.isSuccess()) {
                succeeded = response;
            } else {
                int code = response.code;
                String message = response.name;
                // When the answer carries no name, the message comes from MessageTable for its
                // code.
                if (TextUtils.isEmpty(message)) {
                    message = MessageTable.messageFor(code);
                }
                if (listener != null) {
                    listener.onFailure(code, message, response);
                }
            }
        } catch (Throwable thr) {
            if (listener != null) {
                listener.onFailure(-2, MessageTable.messageFor(-2), null);
            }
        }
        // onSuccess runs after the try block, so an exception thrown by the listener here is not
        // caught and turned into a -2 failure.
        if (succeeded != null && listener != null) {
            listener.onSuccess(succeeded);
        }
    }
}
