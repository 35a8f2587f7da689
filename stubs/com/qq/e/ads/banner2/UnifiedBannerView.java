// Stand-in for com.qq.e.ads.banner2.UnifiedBannerView (GDT ad SDK, not served by a registry): the banner view; a load
// puts a placeholder in it and reports onADReceive (an empty code id: onNoAD); shown it reports exposure, a tap is a
// click, its close mark closes it. It knows no price (getECPM answers -1).
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.ads.StandInAdView;

import java.util.HashMap;
import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private int refresh = 30;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
        refresh = seconds;
    }

    public void loadAD() {
        StandInAdView.answer(posId, error -> {
            if (!destroyed) {
                listener.onNoAD(error);
            }
        }, () -> {
            if (destroyed) {
                return;
            }
            removeAllViews();
            addView(new StandInAdView(getContext(), () -> listener.onADExposure(), () -> listener.onADClicked(),
                    () -> listener.onADClosed()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onADReceive();
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    public int getECPM() {
        return -1;
    }

    public String getApkInfoUrl() {
        return null;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }
}
