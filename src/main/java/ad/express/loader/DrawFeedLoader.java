/*
 * Requests draw-feed ads through the adNative field, sizing the slot from the config or, failing
 * that, from the screen. A non-empty result is stored one ad at a time in AdCacheManager under
 * this config, with each ad timestamped. A listener registered in AdCacheManager.listeners under
 * config.count is then told of success, with the code id, batch size and first ad's source, and an
 * AdRecord is sent. On error, loading is cleared, the error is tracked and logged, and the same
 * listener slot gets a failure callback.
 */
package ad.express.loader;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.List;

import app.ad.loader.AdCacheManager;
import app.ad.loader.EventInfo;
import app.ad.loader.EventTracker;
import app.feed.core.AppContextHolder;
import app.ad.report.AdRecord;
import app.bitmap.util.LogUtils;
import app.bitmap.util.ScreenUtils2;
import app.text.decode.impl.base.StringDecoder;
import app.text.format.impl.base.LogFormatter;

public class DrawFeedLoader extends TtAdBase {
    /**
     * Source of the first ad in the latest successful batch, as given by AdUtils.getSource; passed
     * to the listener in the success map.
     */
    public String adExtra;
    /**
     * Reset to false at the start of each successful batch and set after the first ad's source is
     * read, so adExtra is taken from only the first entry.
     */
    public boolean adCached;

    public DrawFeedLoader(EventInfo eventInfo) {
        super(eventInfo);
    }

    /**
     * Width comes from config.code and height from config.priority; only when both are zero are
     * screen dimensions in dp used instead. For example, code 0 with priority 640 keeps width 0
     * and height 640.
     */
    public AdSlot.Builder buildSlotBuilder() {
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
        // The slot targets config.action with deep links enabled and asks for three ads per
        // request.
        return AdUtils.newAdSlotBuilder().setCodeId(this.config.action).setSupportDeepLink(true).setExpressViewAcceptedSize(width, height).setAdCount(3);
    }

    @Override // ad.express.loader.TtAdBase
    public void doLoad() {
        this.adNative.loadDrawFeedAd(buildSlotBuilder().build(), new TTAdNative.DrawFeedAdListener() {
            @Override // com.bytedance.sdk.openadsdk.TTAdNative.DrawFeedAdListener
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                // An empty list counts as a load with zero ads: it is tracked and logged, but no
                // ad is cached, no listener is called and no AdRecord is sent.
                if (!list.isEmpty()) {
                    EventTracker.getInstance().logCount(DrawFeedLoader.this.config, list.size());
                    // Clearing adCached before the loop lets the first ad in this batch set
                    // adExtra.
                    DrawFeedLoader.this.loading = false;
                    DrawFeedLoader.this.adCached = false;
                    LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 251), NativeStringDecoder.decodeString(new byte[]{}, 133) + DrawFeedLoader.this.config.action + StringDecoder.decode(new byte[]{}, 181) + list.size(), null);
                    for (TTDrawFeedAd tTDrawFeedAd : list) {
                        // Only the interrupt flag and the optional pre-caching are guarded by this
                        // null check; the source capture and cache insert below run for every
                        // entry.
                        if (tTDrawFeedAd != null) {
                            tTDrawFeedAd.setCanInterruptVideoPlay(true);
                            if (AdUtils.isCached(tTDrawFeedAd)) {
                                AdUtils.cacheDrawAd(tTDrawFeedAd);
                            }
                        }
                        if (!DrawFeedLoader.this.adCached) {
                            DrawFeedLoader.this.adExtra = AdUtils.getSource(tTDrawFeedAd);
                            DrawFeedLoader.this.adCached = true;
                        }
                        // Each ad is stored under this config together with the current time in
                        // milliseconds.
                        AdCacheManager.getInstance().addAd(DrawFeedLoader.this.config, new DrawAdWrapper(tTDrawFeedAd, System.currentTimeMillis()));
                    }
                    // The listener is looked up by config.count, and a success callback is made
                    // only when the map exists and holds an entry for that key.
                    if (AdCacheManager.getInstance().listeners != null) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put(NativeStringDecoder.decodeString(new byte[]{}, 20), DrawFeedLoader.this.config.action);
                        // The reported count is the full list size, including any null entries.
                        hashMap.put(StringDecoder.decode(new byte[]{}, 120), list.size());
                        hashMap.put(NativeStringDecoder.decodeString(new byte[]{}, 170), DrawFeedLoader.this.adExtra);
                        IDPAdListener iDPAdListener = AdCacheManager.getInstance().listeners.get(DrawFeedLoader.this.config.count);
                        if (iDPAdListener != null) {
                            iDPAdListener.onDPAdRequestSuccess(hashMap);
                        }
                    }
                    // One AdRecord per non-empty batch, tagged with the slot's code id.
                    AdRecord adRecord = new AdRecord();
                    adRecord.codeId = DrawFeedLoader.this.config.action;
                    adRecord.send();
                } else {
                    EventTracker.getInstance().logCount(DrawFeedLoader.this.config, 0);
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 174), NativeStringDecoder.decodeString(new byte[]{}, 221) + DrawFeedLoader.this.config.action + StringDecoder.decode(new byte[]{}, 133), null);
                }
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.DrawFeedAdListener
            public void onError(int i, String str) {
                // Loading is cleared on every error so the loader is not left marked as busy.
                DrawFeedLoader.this.loading = false;
                EventTracker.getInstance().logWithLabel(DrawFeedLoader.this.config, i, str);
                if (AdCacheManager.getInstance().listeners != null) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put(NativeStringDecoder.decodeString(new byte[]{}, 179), DrawFeedLoader.this.config.action);
                    // Same listener key as the success path, so one registration receives both
                    // outcomes.
                    IDPAdListener iDPAdListener = AdCacheManager.getInstance().listeners.get(DrawFeedLoader.this.config.count);
                    if (iDPAdListener != null) {
                        iDPAdListener.onDPAdRequestFail(i, str, hashMap);
                    }
                }
                // Builds a log line from the code id, error code and message, then prints it under
                // the decoded tag.
                String tag = StringDecoder.decode(new byte[]{}, 105);
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode(new byte[]{}, 220));
                builder.append(DrawFeedLoader.this.config.action);
                LogFormatter.appendCode(new byte[]{}, 226, builder, i);
                LogFormatter.appendMessageAndPrint(new byte[]{}, 12, builder, str, tag, null);
            }
        });
    }
}
