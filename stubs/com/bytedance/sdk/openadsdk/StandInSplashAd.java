// Stand-in for a loaded Pangle splash ad: its view is the placeholder; shown, click and close (type 1) reach the splash listener.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

final class StandInSplashAd extends StandInAd implements CSJSplashAd {
    private final StandInAdView view;
    private SplashAdListener listener;

    StandInSplashAd(Context context) {
        // shown is reported once the view is drawn, as the SDK does: the host sets the listener after adding the view
        view = new StandInAdView(context, v -> v.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        }), v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        }, v -> {
            if (listener != null) {
                listener.onSplashAdClose(this, 1);
            }
        });
    }

    @Override
    public View getSplashView() {
        return view;
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public int getInteractionType() {
        return 2;
    }
}
