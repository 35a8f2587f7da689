/*
 * Turns an HTTP response body string into a JsonResponse and hands the outcome to a
 * ResultCallback. Transport failures are passed on as they arrive. For a body, the JSON is parsed,
 * the response fills its own fields through parseJson, and a nested object is attached as data. A
 * success result goes to onSuccess, a non-success result goes to onFailure with its code and a
 * message, and any throw while parsing gives code -2.
 */
package app.ads.parse.json;

import android.text.TextUtils;

import org.json.JSONObject;

import net.callback.ResponseCallback;
import app.sdk.core.net.http.request.BaseRequest;
import app.sdk.core.net.http.request.HttpResponse;
import app.net.response.JsonResponse;
import app.net.response.BaseResponse;
import app.callbacks.MessageTable;
import app.callbacks.ResultCallback;
import app.bitmap.util.JsonHelper;
import app.lib.util.codec.text.StringDecoder;

/**
* Callback for parse a parsedResponse body string to JsonResponse object
*
* @see JsonHelper
* @see app.callbacks.ResultCallback
* @see JsonResponse
*/
public final class JsonStringCallback extends ResponseCallback<String> {
    public final ResultCallback listener;

    public JsonStringCallback(ResultCallback callback) {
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
            BaseResponse response = new JsonResponse();
            response.parseJson(resp);
            JSONObject data = JsonHelper.getJSONObject(resp, StringDecoder.decodeString(new byte[] {}, 202));
            response.data = data;
            if (response.isSuccess()) {
                succeeded = response;
            } else {
                int errCode = response.code;
                String errMsg = response.name;
                // A null or empty name falls back to the table text for the code. For example, a
                // code with no name gets MessageTable.messageFor(code).
                errMsg = TextUtils.isEmpty(errMsg) ? MessageTable.messageFor(errCode) : errMsg;
                if (listener != null) {
                    listener.onFailure(errCode, errMsg, response);
                }
            }

        } catch (Throwable t) {
            if (listener != null) {
                listener.onFailure(-2, MessageTable.messageFor(-2), null);
            }
        }
        // onSuccess is called outside the try, so an exception thrown by the listener propagates
        // instead of being caught and reported as a second failure with -2.
        if (succeeded != null && listener != null) {
            listener.onSuccess(succeeded);
        }
    }
}
