// Stand-in for a loaded Pangle full-screen video: shows a full-screen placeholder; tapping reports a click, closing it completes the video.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

final class StandInFullScreenVideoAd implements TTFullScreenVideoAd {
    private final Map<String, Object> extra = new HashMap<>();
    private FullScreenVideoAdInteractionListener listener;

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        StandInAdView view = new StandInAdView(activity, new StandInAdView.Listener() {
            @Override
            public void onShown(View v) {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onClicked(View v) {
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void onClosed(View v) {
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onAdClose();
                }
            }
        });
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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
