// Stand-in for a loaded Pangle self-rendered feed or draw ad: a placeholder view that reports show and click.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

final class StandInFeedAd extends StandInAd implements TTDrawFeedAd {
    private final StandInAdView view;
    private AdInteractionListener listener;
    private VideoAdListener videoListener;
    private DrawVideoListener drawListener;

    StandInFeedAd(Context context) {
        view = new StandInAdView(context, v -> {
            if (listener != null) {
                listener.onAdShow(this);
            }
            if (videoListener != null) {
                videoListener.onVideoAdStartPlay(this);
            }
        }, v -> {
            if (listener != null) {
                listener.onAdClicked(v, this);
            }
            if (drawListener != null) {
                drawListener.onClick();
            }
        }, v -> {
        });
    }

    @Override
    public String getTitle() {
        return "Ad";
    }

    @Override
    public String getDescription() {
        return "Ad";
    }

    @Override
    public String getButtonText() {
        return "Ad";
    }

    @Override
    public TTImage getIcon() {
        // This stub gives no icon, image list, logo, cover image or custom video, and a zero
        // duration; the SDK fills these from the loaded ad's material.
        return null;
    }

    @Override
    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    @Override
    public int getImageMode() {
        return 5;
    }

    @Override
    public int getInteractionType() {
        return 3;
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public View getAdView() {
        return view;
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
        registerViewForInteraction(container, Collections.singletonList(clickView), null, listener);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, final AdInteractionListener listener) {
        this.listener = listener;
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(clicked -> listener.onAdClicked(clicked, this));
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                v.setOnClickListener(clicked -> listener.onAdCreativeClick(clicked, this));
            }
        }
        if (container.isAttachedToWindow()) {
            listener.onAdShow(this);
        }
    }

    @Override
    public void destroy() {
        listener = null;
    }

    @Override
    public TTImage getVideoCoverImage() {
        return null;
    }

    @Override
    public CustomizeVideo getCustomVideo() {
        return null;
    }

    @Override
    public double getVideoDuration() {
        return 0;
    }

    @Override
    public void setVideoAdListener(VideoAdListener listener) {
        this.videoListener = listener;
    }

    @Override
    public void setDrawVideoListener(DrawVideoListener listener) {
        this.drawListener = listener;
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }
}
