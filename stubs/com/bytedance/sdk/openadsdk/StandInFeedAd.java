// Stand-in for a loaded Pangle self-rendered feed or draw ad: a placeholder view that reports show and click.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StandInFeedAd implements TTDrawFeedAd {
    private final StandInAdView view;
    private final Map<String, Object> extra = new HashMap<>();
    private AdInteractionListener listener;
    private VideoAdListener videoListener;
    private DrawVideoListener drawListener;

    StandInFeedAd(Context context, AdSlot slot) {
        view = new StandInAdView(context, new StandInAdView.Listener() {
            @Override
            public void onShown(View v) {
                if (listener != null) {
                    listener.onAdShow(StandInFeedAd.this);
                }
                if (videoListener != null) {
                    videoListener.onVideoAdStartPlay(StandInFeedAd.this);
                }
            }

            @Override
            public void onClicked(View v) {
                if (listener != null) {
                    listener.onAdClicked(v, StandInFeedAd.this);
                }
                if (drawListener != null) {
                    drawListener.onClick();
                }
            }

            @Override
            public void onClosed(View v) {
            }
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
    public TTAdDislike getDislikeDialog(Activity activity) {
        return new StandInDislike();
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
        registerViewForInteraction(container, java.util.Collections.singletonList(clickView), null, listener);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, final AdInteractionListener listener) {
        this.listener = listener;
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(v, StandInFeedAd.this);
            }
        };
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(click);
            }
        }
        if (creativeViews != null) {
            for (final View v : creativeViews) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        listener.onAdCreativeClick(clicked, StandInFeedAd.this);
                    }
                });
            }
        }
        if (container.isAttachedToWindow()) {
            listener.onAdShow(this);
        }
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
