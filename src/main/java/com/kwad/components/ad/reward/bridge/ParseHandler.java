/*
 * Parses the JSON of a JS call into TachikomaCallData and passes it to the ParsedCallback
 * registered through setCallback. Calls that arrive before setCallback, or after onDestroy clears
 * it, are still parsed but delivered nowhere.
 */
package com.kwad.components.ad.reward.bridge;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.model.TachikomaCallData;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.CallBackFunction;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParseHandler implements BridgeHandler {
    private ParsedCallback callback;

    public interface ParsedCallback {
        void onParsed(TachikomaCallData parse);
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 84);
    }

    @Override
    public final void onDestroy() {
        this.callback = null;
    }

    @Override
    public final void handleJsCall(String data, @NonNull CallBackFunction callBackFunction) {
        TachikomaCallData callData = new TachikomaCallData();
        try {
            callData.parseJson(new JSONObject(data));
            // The callback is checked only after parsing, so malformed JSON is printed even when
            // no listener is set.
            if (this.callback != null) {
                this.callback.onParsed(callData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void setCallback(ParsedCallback parsedCallback) {
        this.callback = parsedCallback;
    }
}
