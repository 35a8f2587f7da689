package app.ads.parse.json;

import android.text.TextUtils;

import org.json.JSONObject;

import net.callback.ResponseCallback;
import app.ads.sdk.core.api.http.BaseRequest;
import app.ads.sdk.core.api.http.HttpResponse;
import app.net.response.Response2;
import app.callbacks.MessageTable;
import app.callbacks.ResultCallback;
import app.bitmap.util.JsonHelper;

/**
* Callback that parses a response body string into a Response2
*
* @see app.bitmap.util.JsonHelper
* @see ConfigParser
* @see app.net.response.Response2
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
        try {
            JSONObject resp = JsonHelper.parseJsonObject(parsedResponse.body);
            Response2 result = ConfigParser.fromJson(resp);
            if (result.isSuccess()) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            } else {
                int errCode = result.code;
                String errMsg = result.name;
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
    }
}
