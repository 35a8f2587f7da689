/*
 * Loads a single reward video ad through the adNative field, with the slot size taken from the
 * config or from the screen in dp. A loaded ad is wrapped with the config in a TtRewardVideoItem,
 * added to AdCacheManager and reported with an AdRecord. Errors clear loading and are tracked and
 * logged; unlike the draw-feed loader, no IDPAdListener is notified here.
 */
package ad.express.loader;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.vg.nativecodec.NativeStringDecoder;

import app.ad.loader.AdCacheManager;
import app.ad.loader.EventInfo;
import app.ad.loader.EventTracker;
import app.feed.core.AppContextHolder;
import app.ad.report.AdRecord;
import app.bitmap.util.LogUtils;
import app.bitmap.util.ScreenUtils2;
import app.text.decode.impl.base.StringDecoder;
import app.text.format.impl.base.LogFormatter;

public class RewardVideoLoader extends TtAdBase {
    /**
     * Reset to false on each load callback and set once an ad arrives.
     */
    public boolean adCached;

    public RewardVideoLoader(EventInfo eventInfo) {
        super(eventInfo);
    }

    @Override // ad.express.loader.TtAdBase
    public void doLoad() {
        // Same size rule as the draw-feed slot: only when code and priority are both zero is the
        // screen size used. Otherwise code is the width and priority the height.
        EventInfo config = this.config;
        int width = config.code;
        int height;
        if (width == 0 && config.priority == 0) {
            // no size configured: use the screen size in dp
            ScreenUtils2.updateMetrics(AppContextHolder.appContext);
            width = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth);
            ScreenUtils2.updateMetrics(AppContextHolder.appContext);
            height = ScreenUtils2.pxToDp(ScreenUtils2.screenHeight);
        } else {
            height = config.priority;
        }
        // No ad count is set, so this slot is built without one, whereas the draw-feed slot
        // requests three.
        AdSlot slot = AdUtils.newAdSlotBuilder().setCodeId(this.config.action).setSupportDeepLink(true).setExpressViewAcceptedSize(width, height).build();
        this.adNative.loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
            public void onError(int i, String str) {
                // Error path: clears loading, forwards the code and message to EventTracker, then
                // logs them.
                RewardVideoLoader.this.loading = false;
                EventTracker.getInstance().logWithLabel(RewardVideoLoader.this.config, i, str);
                String tag = NativeStringDecoder.decodeString(new byte[]{}, 150);
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode(new byte[]{}, 251));
                builder.append(RewardVideoLoader.this.config.action);
                LogFormatter.appendCode(new byte[]{}, 179, builder, i);
                LogFormatter.appendMessageAndLog(new byte[]{}, 232, builder, str, tag, null);
            }

            // Both cache-complete callbacks do nothing; the ad is stored as soon as
            // onRewardVideoAdLoad delivers it.
            @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
            public void onRewardVideoCached() {
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
            public void onRewardVideoAdLoad(TTRewardVideoAd tTRewardVideoAd) {
                RewardVideoLoader.this.loading = false;
                RewardVideoLoader.this.adCached = false;
                // A null ad is tracked as a zero count and returns early, so nothing is cached and
                // no record is sent.
                if (tTRewardVideoAd == null) {
                    EventTracker.getInstance().logCount(RewardVideoLoader.this.config, 0);
                    return;
                }
                EventTracker.getInstance().logCount(RewardVideoLoader.this.config, 1);
                LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 235), NativeStringDecoder.decodeString(new byte[]{}, 51) + RewardVideoLoader.this.config.action + StringDecoder.decode(new byte[]{}, 82), null);
                if (!RewardVideoLoader.this.adCached) {
                    AdUtils.getSource(tTRewardVideoAd);
                    RewardVideoLoader.this.adCached = true;
                }
                // The item keeps the config alongside the ad, and the cache entry is keyed by the
                // same config.
                AdCacheManager.getInstance().addAd(RewardVideoLoader.this.config, new TtRewardVideoItem(tTRewardVideoAd, RewardVideoLoader.this.config));
                AdRecord adRecord = new AdRecord();
                adRecord.codeId = RewardVideoLoader.this.config.action;
                adRecord.send();
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
            public void onRewardVideoCached(TTRewardVideoAd tTRewardVideoAd) {
            }
        });
    }
}
