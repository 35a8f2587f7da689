// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.webview.bridge.BridgeHandler: a JS bridge
// handler registered under its key.
package com.kwad.sdk.core.webview.bridge;

import androidx.annotation.NonNull;

public interface BridgeHandler {
    @NonNull
    String getKey();

    void handleJsCall(String data, @NonNull CallBackFunction callBackFunction);

    void onDestroy();
}
