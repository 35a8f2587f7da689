/*
 * Adapts an HTTP string response to ResultCallback, using ConfigParser2.parseMap to build the
 * BaseResponse. A network failure is forwarded as is with no response object. A parsed non-success
 * result goes to onFailure together with the response. A parsed success goes to onSuccess only
 * after all parsing has finished.
 */
package app.ads.parse.json;

import android.text.TextUtils;

import app.net.response.BaseResponse;
import app.bitmap.util.JsonHelper;
import app.callbacks.MessageTable;
import app.callbacks.ResultCallback;
import net.callback.ResponseCallback;
import app.sdk.core.net.http.request.BaseRequest;
import app.sdk.core.net.http.request.HttpResponse;

import org.json.JSONObject;

public final class StringDataCallback extends ResponseCallback<String> {

    public final ResultCallback mListener;

    public StringDataCallback(ResultCallback listener) {
        mListener = listener;
    }

    @Override
    public void onFailure(BaseRequest request, int errorCode, String errorMessage, Throwable e) {
        if (mListener != null) {
            mListener.onFailure(errorCode, errorMessage, null);
        }
    }

    @Override
    public void onSuccess(BaseRequest request, HttpResponse<String> httpResponse) {
        // Set only on success and acted on outside the try, so a throw from the listener's
        // onSuccess is not turned into a second, -2 failure.
        BaseResponse succeeded = null;
        try {
            JSONObject json = JsonHelper.parseJsonObject(httpResponse.body);
            BaseResponse response = ConfigParser2.parseMap(json);
            // A null result from parseMap raises here and is reported as -2.
            if (response.isSuccess()) {
                succeeded = response;
            } else {
                int code = response.code;
                String message = response.name;
                // When name is empty, the failure message falls back to the table entry for the
                // code.
                if (TextUtils.isEmpty(message)) {
                    message = MessageTable.messageFor(code);
                }
                if (mListener != null) {
                    mListener.onFailure(code, message, response);
                }
            }
        } catch (Throwable thr) {
            // Any failure while handling the body is reported as code -2
            if (mListener != null) {
                mListener.onFailure(-2, MessageTable.messageFor(-2), null);
            }
        }
        if (succeeded != null && mListener != null) {
            mListener.onSuccess(succeeded);
        }
    }
}
