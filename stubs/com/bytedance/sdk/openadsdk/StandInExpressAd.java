// Stand-in for a loaded Pangle template ad: a placeholder view that reports render, show, click and close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

final class StandInExpressAd implements TTNativeExpressAd {
    private final StandInAdView view;
    private final AdSlot slot;
    private final Map<String, Object> extra = new HashMap<>();
    private ExpressAdInteractionListener listener;
    private ExpressVideoAdListener videoListener;

    StandInExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        this.view = new StandInAdView(context, new StandInAdView.Listener() {
            @Override
            public void onShown(View v) {
                if (listener != null) {
                    listener.onAdShow(v, 1);
                }
                if (videoListener != null) {
                    videoListener.onVideoAdStartPlay();
                }
            }

            @Override
            public void onClicked(View v) {
                if (listener != null) {
                    listener.onAdClicked(v, 1);
                }
            }

            @Override
            public void onClosed(View v) {
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            }
        });
    }

    @Override
    public View getExpressAdView() {
        return view;
    }

    @Override
    public int getImageMode() {
        return 3;
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVideoAdListener(ExpressVideoAdListener listener) {
        this.videoListener = listener;
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    @Override
    public void render() {
        if (listener != null) {
            listener.onRenderSuccess(view, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
        }
    }

    @Override
    public void showInteractionExpressAd(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (view.getParent() == null) {
            content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        getDislikeDialog(activity).setDislikeInteractionCallback(callback);
    }

    @Override
    public TTAdDislike getDislikeDialog(Activity activity) {
        return new StandInDislike();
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

    @Override
    public void destroy() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        listener = null;
        videoListener = null;
    }
}
