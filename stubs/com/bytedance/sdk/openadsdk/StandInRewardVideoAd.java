// Stand-in for a loaded Pangle reward video: shows a full-screen placeholder; tapping reports a click, closing it completes and rewards.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

final class StandInRewardVideoAd implements TTRewardVideoAd {
    private final Map<String, Object> extra = new HashMap<>();
    private final long expiration = System.currentTimeMillis() + 30 * 60 * 1000L;
    private RewardAdInteractionListener listener;

    StandInRewardVideoAd(AdSlot slot) {
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) {
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    @Override
    public int getInteractionType() {
        return 2;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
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
                    listener.onRewardVerify(true, 1, "", 0, "");
                    listener.onRewardArrived(true, 0, new Bundle());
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
    public long getExpirationTimestamp() {
        return expiration;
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
