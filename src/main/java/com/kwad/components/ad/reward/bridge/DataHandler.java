/*
 * Parses the JSON of a JS call into TachikomaOptions and passes it to the DataCallback registered
 * through setCallback. Calls that arrive before setCallback, or after onDestroy clears the
 * callback, are dropped without parsing.
 */
package com.kwad.components.ad.reward.bridge;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.model.TachikomaOptions;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.CallBackFunction;

import protect.text.codec.strings.runtime.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataHandler implements BridgeHandler {
    private DataCallback callback;

    public interface DataCallback {
        void onData(TachikomaOptions tachikomaOptions);
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 10);
    }

    @Override
    public final void onDestroy() {
        this.callback = null;
    }

    @Override
    public final void handleJsCall(String data, @NonNull CallBackFunction callBackFunction) {
        // With no callback set, the data is not parsed at all.
        if (this.callback != null) {
            TachikomaOptions tachikomaOptions = new TachikomaOptions();
            // On malformed JSON the exception is printed and onData is skipped, so the callback
            // only receives options whose parse succeeded.
            try {
                tachikomaOptions.parseJson(new JSONObject(data));
                this.callback.onData(tachikomaOptions);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final void setCallback(DataCallback dataCallback) {
        this.callback = dataCallback;
    }
}
