// Stand-in for com.qq.e.ads.nativ.NativeExpressADView (GDT ad SDK, not served by a registry): a template ad view;
// render() puts the placeholder in it and reports onRenderSuccess; shown it reports exposure, a tap is a click, its
// close mark closes it. A picture ad (pattern 1) with no price (getECPM answers -1).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.ads.StandInAdView;
import com.qq.e.comm.pi.AdData;

import java.util.HashMap;
import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    private final ADSize size;
    private final NativeExpressAD.NativeExpressADListener listener;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private NativeExpressMediaListener mediaListener;

    public NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.listener = listener;
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getAdPatternType() {
                return 1;
            }

            @Override
            public String getTitle() {
                return "Ad";
            }

            @Override
            public String getDesc() {
                return "";
            }
        };
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        mediaListener = listener;
    }

    public void preloadVideo() {
    }

    public void render() {
        removeAllViews();
        final float density = getResources().getDisplayMetrics().density;
        int width = size.getWidth() > 0 ? Math.round(size.getWidth() * density) : LayoutParams.MATCH_PARENT;
        int height = size.getHeight() > 0 ? Math.round(size.getHeight() * density) : Math.round(100 * density);
        addView(new StandInAdView(getContext(), () -> listener.onADExposure(this), () -> listener.onADClicked(this),
                () -> listener.onADClosed(this)), new LayoutParams(width, height));
        listener.onRenderSuccess(this);
    }

    public void destroy() {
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
