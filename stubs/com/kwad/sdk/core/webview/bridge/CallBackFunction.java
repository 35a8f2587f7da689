// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.webview.bridge.CallBackFunction: the answer
// channel of a JS bridge call.
package com.kwad.sdk.core.webview.bridge;

import com.kwad.sdk.core.b_2;

public interface CallBackFunction {
    void onSuccess(b_2 data);

    void onError(int code, String msg);
}
