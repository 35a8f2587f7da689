// Stand-in for a loaded Pangle template ad: a placeholder view that reports render, show, click and close
// (an interstitial is dismissed; a banner or feed ad is closed through the choice in its dislike dialog).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

final class StandInExpressAd extends StandInAd implements TTNativeExpressAd {
    private final StandInAdView view;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private ExpressVideoAdListener videoListener;

    StandInExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        this.view = new StandInAdView(context, v -> {
            if (listener != null) {
                listener.onAdShow(v, 1);
            }
            if (videoListener != null) {
                videoListener.onVideoAdStartPlay();
            }
        }, v -> {
            if (listener != null) {
                listener.onAdClicked(v, 1);
            }
        }, v -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            } else if (dislike != null) {
                dislike.select(0, "close");
            }
        });
    }

    @Override
    public View getExpressAdView() {
        return view;
    }

    @Override
    public int getImageMode() {
        // Every ad reports the same fixed image mode in this stub, whereas the SDK reports the
        // mode of each loaded ad's own material.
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
        if (view.getParent() == null) {
            view.cover(activity);
        }
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        getDislikeDialog(activity).setDislikeInteractionCallback(callback);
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
