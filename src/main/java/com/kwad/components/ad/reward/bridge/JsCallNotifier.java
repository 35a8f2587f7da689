/*
 * Base handler that reduces every JS call to the onCall hook, which a subclass overrides to react.
 * The key comes from a decoder call.
 */
package com.kwad.components.ad.reward.bridge;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.CallBackFunction;

import protect.text.codec.strings.runtime.StringDecoder;

public class JsCallNotifier implements BridgeHandler {
    private Listener listener;

    // Invoked on every call from JS; subclasses override it.
    public void onCall() {
    }

    @Override
    public final void handleJsCall(String data, @NonNull CallBackFunction callBackFunction) {
        // onCall runs synchronously inside handleJsCall, and neither the data nor the callback
        // function is used, so JS gets no reply.
        onCall();
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 124);
    }

    @Override
    public final void onDestroy() {
        this.listener = null;
    }

    public interface Listener {
    }
}
