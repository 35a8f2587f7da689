/*
 * Wraps a TTRewardVideoAd as a BaseAdAdapter. It records its creation time, reports source and
 * extras through AdUtils, and shows the video when attached to an Activity.
 */
package ad.express.loader;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.Map;

import app.ad.loader.BaseAdAdapter;
import app.ad.loader.EventInfo;
import app.bitmap.util.LogUtils;
import app.text.decoder.impl.StringDecoder;

public class TtRewardVideoItem extends BaseAdAdapter {
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Set when the item is constructed and returned by getCreateTime.
     */
    public long createTime = System.currentTimeMillis();

    public TtRewardVideoItem(TTRewardVideoAd ad, EventInfo config) {
        rewardVideoAd = ad;
    }

    @Override
    public void attach(Context context) {
        boolean isActivity = context instanceof Activity;
        LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 51), NativeStringDecoder.decodeString(new byte[]{}, 140) + isActivity, null);
        // A non-Activity context or a null ad only produces the log line; otherwise the video is
        // shown on the given Activity.
        if (isActivity && rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd((Activity) context);
        }
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String getSource() {
        return AdUtils.getSource(rewardVideoAd);
    }

    @Override
    public Map<String, Object> getExtras() {
        return AdUtils.getExtras(rewardVideoAd);
    }
}
