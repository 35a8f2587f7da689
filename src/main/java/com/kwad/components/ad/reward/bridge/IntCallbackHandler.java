/*
 * Reads one integer field from the JSON of a JS call and passes it to the IntCallback given at
 * construction. onDestroy clears the callback, so later calls do nothing.
 */
package com.kwad.components.ad.reward.bridge;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.CallBackFunction;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class IntCallbackHandler implements BridgeHandler {
    private IntCallback callback;

    public interface IntCallback {
        void onValue(int value);
    }

    public IntCallbackHandler(IntCallback intCallback) {
        this.callback = intCallback;
    }

    @Override
    public final void handleJsCall(String data, @NonNull CallBackFunction callBackFunction) {
        if (this.callback != null) {
            int value;
            try {
                // optInt gives 0 when the field is missing or not numeric; for example, an empty
                // JSON object delivers 0.
                value = new JSONObject(data).optInt(NativeStringDecoder.decodeString(new byte[]{}, 179));
            } catch (JSONException e) {
                e.printStackTrace();
                value = 0;
            }
            this.callback.onValue(value);
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 169);
    }

    @Override
    public final void onDestroy() {
        this.callback = null;
    }
}
