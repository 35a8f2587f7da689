/*
 * Wraps a loaded template ad and its creation time behind the base adapter API. The view, render
 * and destroy calls reach the ad only when it is set; otherwise they do nothing, or return null
 * for the view. Source and extras come from AdUtils, which reads the ad's media extra info.
 */
package ad.express.loader;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Map;

import app.ad.loader.BaseAdAdapter;

/**
 * A loaded template (express) ad as the content SDK caches and shows it.
 */
public class AdLoadRecord extends BaseAdAdapter {
    public TTNativeExpressAd ad;
    public long createTime;
    /**
     * Set through setTouchListener; the interaction callbacks in SplashLoader forward to it only
     * while it is not null.
     */
    public AdTouchListener touchListener;

    public AdLoadRecord(TTNativeExpressAd ad, long createTime) {
        this.ad = ad;
        this.createTime = createTime;
    }

    @Override
    public View getAdView() {
        return ad == null ? null : ad.getExpressAdView();
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String getSource() {
        return AdUtils.getSource(ad);
    }

    @Override
    public Map<String, Object> getExtras() {
        return AdUtils.getExtras(ad);
    }

    @Override
    public void setTouchListener(AdTouchListener listener) {
        this.touchListener = listener;
    }

    @Override
    public void render() {
        if (ad != null) {
            ad.render();
        }
    }

    @Override
    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
    }
}
