/*
 * Answers every JS call with a CounterInfo whose count is the integer fixed at construction. The
 * call's data is ignored.
 */
package com.kwad.components.ad.reward.bridge;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.model.CounterInfo;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.CallBackFunction;

import protect.text.codec.strings.runtime.StringDecoder;

public final class IntValueHandler implements BridgeHandler {
    private int value;

    public IntValueHandler(int value) {
        this.value = value;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 85);
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void handleJsCall(String data, @NonNull CallBackFunction callBackFunction) {
        // A new object is built for each call, so every reply carries the constructor value;
        // onSuccess is called synchronously inside handleJsCall.
        CounterInfo counterInfo = new CounterInfo();
        counterInfo.count = this.value;
        callBackFunction.onSuccess(counterInfo);
    }
}
