/*
 * Turns each JS call into a bare onEvent notification for the registered EventCallback, ignoring
 * the call's data. Calls that arrive before setCallback, or after onDestroy clears it, are
 * dropped.
 */
package com.kwad.components.ad.reward.bridge;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.CallBackFunction;
import com.vg.nativecodec.NativeStringDecoder;

public final class EventHandler implements BridgeHandler {
    private EventCallback callback;

    public interface EventCallback {
        void onEvent();
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 114);
    }

    @Override
    public final void onDestroy() {
        this.callback = null;
    }

    @Override
    public final void handleJsCall(String data, @NonNull CallBackFunction callBackFunction) {
        // No reply is sent through the callback function, whether or not a listener is set.
        if (this.callback != null) {
            this.callback.onEvent();
        }
    }

    public final void setCallback(EventCallback eventCallback) {
        this.callback = eventCallback;
    }
}
