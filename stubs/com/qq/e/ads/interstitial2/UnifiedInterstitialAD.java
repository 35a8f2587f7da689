// Stand-in for com.qq.e.ads.interstitial2.UnifiedInterstitialAD (GDT ad SDK, not served by a registry): a load
// answers a placeholder (onADReceive, onRenderSuccess; an empty code id: onNoAD); shown on an activity it covers the
// screen and reports opened and exposure; a tap is a click; its close mark closes it, and a full-screen ad with a
// reward listener earns its reward when closed after it was shown.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.StandInAdView;
import com.qq.e.ads.cfg.VideoOption;

import java.util.HashMap;

public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private ADRewardListener rewardListener;
    private VideoOption videoOption;
    private int minVideoDuration;
    private int maxVideoDuration;
    private boolean loaded;
    private boolean fullScreen;
    private StandInAdView shownView;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        super(activity, posId);
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void setMinVideoDuration(int seconds) {
        minVideoDuration = seconds;
    }

    public void setMaxVideoDuration(int seconds) {
        maxVideoDuration = seconds;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }

    public void setRewardListener(ADRewardListener listener) {
        rewardListener = listener;
    }

    /** 1: picture ad; the placeholder is never a video (2). */
    public int getAdPatternType() {
        return 1;
    }

    public boolean isValid() {
        return loaded && shownView == null;
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    private void load(boolean fullScreen) {
        this.fullScreen = fullScreen;
        StandInAdView.answer(posId, error -> listener.onNoAD(error), () -> {
            loaded = true;
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void show(Activity activity) {
        open(activity);
    }

    public void showFullScreenAD(Activity activity) {
        open(activity);
    }

    private void open(Activity activity) {
        if (!loaded || activity == null || shownView != null) {
            return;
        }
        shownView = new StandInAdView(activity, () -> {
            listener.onADOpened();
            listener.onADExposure();
        }, () -> listener.onADClicked(), () -> {
            if (fullScreen && rewardListener != null) {
                rewardListener.onReward(new HashMap<String, Object>());
            }
            listener.onADClosed();
        });
        shownView.cover(activity);
    }

    public void close() {
        StandInAdView view = shownView;
        if (view != null && view.getParent() != null) {
            view.close();
        }
    }

    public void destroy() {
        loaded = false;
        shownView = null;
    }
}
