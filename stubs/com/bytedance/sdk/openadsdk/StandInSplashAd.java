// Stand-in for a loaded Pangle splash ad: its view is the placeholder; shown, click and close (type 1) reach the splash listener.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

final class StandInSplashAd implements CSJSplashAd {
    private final Map<String, Object> extra = new HashMap<>();
    private final StandInAdView view;
    private SplashAdListener listener;

    StandInSplashAd(Context context) {
        view = new StandInAdView(context, new StandInAdView.Listener() {
            @Override
            public void onShown(View v) {
                // reported once the view is drawn, as the SDK does: the host sets the listener after adding the view
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSplashAdShow(StandInSplashAd.this);
                        }
                    }
                });
            }

            @Override
            public void onClicked(View v) {
                if (listener != null) {
                    listener.onSplashAdClick(StandInSplashAd.this);
                }
            }

            @Override
            public void onClosed(View v) {
                if (listener != null) {
                    listener.onSplashAdClose(StandInSplashAd.this, 1);
                }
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

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }

    @Override
    public void win(Double price) {
        extra.put("win_price", price);
    }

    @Override
    public void loss(Double price, String reason, String bidder) {
        extra.put("loss_price", price);
    }
}
