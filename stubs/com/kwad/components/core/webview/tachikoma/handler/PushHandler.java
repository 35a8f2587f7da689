// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.webview.tachikoma.handler.PushHandler:
// a bridge handler that keeps the page's callback from its first call and pushes data to it; data pushed
// before the page has called waits and goes out with that call.
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.CallBackFunction;

public abstract class PushHandler implements BridgeHandler {
    private CallBackFunction mCallBack;
    private b_2 mPending;

    @Override
    public void handleJsCall(String data, @NonNull CallBackFunction callBackFunction) {
        mCallBack = callBackFunction;
        if (mPending != null) {
            b_2 pending = mPending;
            mPending = null;
            callBackFunction.onSuccess(pending);
        }
    }

    public void push(b_2 data) {
        if (mCallBack != null) {
            mCallBack.onSuccess(data);
        } else {
            mPending = data;
        }
    }

    @Override
    public void onDestroy() {
        mCallBack = null;
        mPending = null;
    }
}
