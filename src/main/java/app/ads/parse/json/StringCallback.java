/*
 * Parses an HTTP response body string with ConfigParser.fromJson and reports to a ResultCallback.
 * Transport failures are forwarded with a null response. Non-success results go to onFailure with
 * their code, a message and the result itself. A throw while parsing, or while notifying failure,
 * turns into code -2.
 */
package app.ads.parse.json;

import android.text.TextUtils;

import org.json.JSONObject;

import net.callback.ResponseCallback;
import app.sdk.core.net.http.request.BaseRequest;
import app.sdk.core.net.http.request.HttpResponse;
import app.net.response.BaseResponse;
import app.callbacks.MessageTable;
import app.callbacks.ResultCallback;
import app.bitmap.util.JsonHelper;

/**
* Callback that parses a response body string into a BaseResponse
*
* @see app.bitmap.util.JsonHelper
* @see ConfigParser
* @see app.net.response.BaseResponse
*/
public final class StringCallback extends ResponseCallback<String> {
    public final ResultCallback listener;

    public StringCallback(ResultCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onFailure(BaseRequest request, int errCode, String errMsg, Throwable err) {
        if (listener != null) {
            listener.onFailure(errCode, errMsg, null);
        }
    }

    @Override
    public void onSuccess(BaseRequest request, HttpResponse<String> parsedResponse) {
        BaseResponse succeeded = null;
        try {
            JSONObject resp = JsonHelper.parseJsonObject(parsedResponse.body);
            // Success or failure is decided only by the parsed result's isSuccess, not by the HTTP
            // layer.
            BaseResponse result = ConfigParser.fromJson(resp);
            if (result.isSuccess()) {
                succeeded = result;
            } else {
                int errCode = result.code;
                String errMsg = result.name;
                // An empty name is replaced with MessageTable.messageFor(code), so the listener
                // always gets table text when the server sent none.
                errMsg = TextUtils.isEmpty(errMsg) ? MessageTable.messageFor(errCode) : errMsg;
                if (listener != null) {
                    listener.onFailure(errCode, errMsg, result);
                }
            }

        } catch (Throwable t) {
            if (listener != null) {
                listener.onFailure(-2, MessageTable.messageFor(-2), null);
            }
        }
        // Kept outside the try so an exception from onSuccess is not reported back as a -2
        // failure.
        if (succeeded != null && listener != null) {
            listener.onSuccess(succeeded);
        }
    }
}
