// Stand-in for com.baidu.mobads.sdk.api.INativeVideoListener (Baidu ad SDK, not served by a registry).
package com.baidu.mobads.sdk.api;

public interface INativeVideoListener {
    void onRenderingStart();

    void onResume();

    void onPause();

    void onCompletion();

    void onError();
}
