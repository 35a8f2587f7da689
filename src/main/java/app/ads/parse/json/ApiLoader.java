/*
 * Sends a signed HTTP request and turns the JSON reply into an AnyResponse handed to a
 * ResultCallback. requestData builds the URL from the ApiHost base and sets two headers. It then
 * fills a parameter map with a nonce, a ServerClock timestamp, a signature over both plus the
 * secret key, the channel, the device id, the timeout and the caller's param, and runs the
 * request. The success handler parses the body with parseResult and sends a non-success code to
 * onFailure, falling back to MessageTable text when the reply has no name.
 */
package app.ads.parse.json;

import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import app.ads.sdk.feed.core.api.ApiHost;
import app.callbacks.MessageTable;
import app.callbacks.ResultCallback;
import app.feed.core.AppInfoHolder;
import app.feed.core.SdkSettings;
import app.feed.core.ServerClock;
import app.sdk.core.net.http.request.BaseRequest;
import app.sdk.core.net.http.request.HttpResponse;
import net.callback.ResponseCallback;
import app.net.response.AnyResponse;
import app.net.client.ApiRequest;
import app.bitmap.util.HashUtils;
import app.bitmap.util.JsonHelper;
import app.common.format.text.StringAppender;
import app.common.text.codec.decode.StringDecoder;

import org.json.JSONObject;

public class ApiLoader {
    /**
     * The callback may be null: every call to it is guarded, so a null callback makes the request
     * run with its result dropped.
     */
    public static void requestData(String apiName, String param, long timeout, final ResultCallback<AnyResponse> callback) {
        ApiRequest request = new ApiRequest();
        // request URL: base host followed by a decoded path
        StringBuilder builder = new StringBuilder()
                .append(ApiHost.getBaseUrl());
        request.url = StringAppender.appendDecoded(new byte[] {}, 49, builder);
        request.setHeader(StringDecoder.decodeString(new byte[] {}, 52), NativeStringDecoder.decodeString(new byte[] {}, 132));
        // This header value comes from a fresh random token on each call, unlike the fixed-value
        // header above.
        request.setHeader(StringDecoder.decodeString(new byte[] {}, 228), HashUtils.randomToken());

        String nonce = HashUtils.randomShortId();
        String timestamp = StringAppender.formatTimestamp(ServerClock.instance, 1000L);
        // The signature covers the same nonce and timestamp that are put into the fields below, so
        // both must come from these two variables; regenerating either after signing would make
        // the sent values differ from the signed ones.
        String signature = HashUtils.sortAndHash(nonce, SdkSettings.secretKey, timestamp);
        java.util.HashMap<String, String> fields = new java.util.HashMap<>();
        fields.put(NativeStringDecoder.decodeString(new byte[] {}, 119), StringDecoder.decodeString(new byte[] {}, 221));
        fields.put(NativeStringDecoder.decodeString(new byte[] {}, 38), nonce);
        fields.put(StringDecoder.decodeString(new byte[] {}, 150), timestamp);
        fields.put(NativeStringDecoder.decodeString(new byte[] {}, 86), signature);
        fields.put(NativeStringDecoder.decodeString(new byte[] {}, 116), SdkSettings.channel);
        fields.put(StringDecoder.decodeString(new byte[] {}, 76), AppInfoHolder.getInstance().getDeviceId());
        fields.put(NativeStringDecoder.decodeString(new byte[] {}, 243), String.valueOf(timeout));
        fields.put(NativeStringDecoder.decodeString(new byte[] {}, 198), param);

        // The map is assigned whole, so these fields are the request's only params.
        request.params = fields;
        request.execute(new ResponseCallback<String>() {
            @Override
            public void onFailure(BaseRequest request, int statusCode, String message, Throwable error) {
                if (callback != null) {
                    // Transport failures pass null as the third argument because no body was
                    // parsed.
                    callback.onFailure(statusCode, message, null);
                }
            }

            @Override
            public void onSuccess(BaseRequest request, HttpResponse<String> response) {
                // The success result is kept here and delivered after the try block, so an
                // exception thrown inside the callback's onSuccess is not caught and reported as a
                // -2 failure.
                AnyResponse succeeded = null;
                try {
                    java.lang.String str = response.body;
                    JSONObject json = JsonHelper.parseJsonObject(str);
                    AnyResponse data = parseResult(json);
                    if (data.isSuccess()) {
                        succeeded = data;
                    } else {
                        int errCode = data.code;
                        String errMsg = data.name;
                        // A server reply with an empty name still gets a readable message, looked
                        // up from MessageTable by its code.
                        if (TextUtils.isEmpty(errMsg)) {
                            errMsg = MessageTable.messageFor(errCode);
                        }
                        if (callback != null) {
                            callback.onFailure(errCode, errMsg, data);
                        }
                    }
                } catch (Throwable t) {
                    if (callback != null) {
                        // Any exception while reading or parsing the body, such as a null body or
                        // malformed JSON, becomes code -2 with its table message; an exception
                        // thrown by the callback's own onFailure above also lands here.
                        callback.onFailure(-2, MessageTable.messageFor(-2), null);
                    }
                }
                if (succeeded != null && callback != null) {
                    callback.onSuccess(succeeded);
                }
            }
        });
    }

    /**
     * Only the code (through setCode, which isSuccess later depends on), name and message are kept
     * on the result.
     */
    public static AnyResponse parseResult(JSONObject json) {
        AnyResponse response = new AnyResponse();
        response.setCode(JsonHelper.getInt(json, StringDecoder.decodeString(new byte[] {}, 33)));
        response.name = JsonHelper.getString(json, NativeStringDecoder.decodeString(new byte[] {}, 106));
        response.message = JsonHelper.getString(json, NativeStringDecoder.decodeString(new byte[] {}, 144));

        // these fields are read but not stored
        JsonHelper.getString(json, StringDecoder.decodeString(new byte[] {}, 3));
        JsonHelper.getInt(json, StringDecoder.decodeString(new byte[] {}, 160));
        JsonHelper.getInt(json, NativeStringDecoder.decodeString(new byte[] {}, 213));

        return response;
    }
}
