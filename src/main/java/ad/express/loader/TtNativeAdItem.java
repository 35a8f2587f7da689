/*
 * Adapts a TTNativeAd to the BaseAdAdapter interface, passing source and extras lookups for the
 * wrapped ad to AdUtils.
 */
package ad.express.loader;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.Map;

import app.ad.loader.BaseAdAdapter;

public class TtNativeAdItem extends BaseAdAdapter {
    public TTNativeAd nativeAd;

    public TtNativeAdItem(TTNativeAd ad) {
        this.nativeAd = ad;
    }

    @Override
    public String getSource() {
        return AdUtils.getSource(nativeAd);
    }

    @Override
    public Map<String, Object> getExtras() {
        return AdUtils.getExtras(nativeAd);
    }
}
