/*
 * Loads feed ads through the SDK and puts them into the shared cache. doLoad builds an AdSlot
 * asking for up to three ads, and the listener either reports failure or handles the returned
 * batch. On success it wraps each TTFeedAd in a timestamped NativeFeedAd, adds it to
 * AdCacheManager under this config, notifies the IDPAdListener registered under config.count and
 * sends an AdRecord. The inherited loading flag is cleared on error and on a non-empty result.
 */
package ad.express.loader;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.List;

import app.ad.loader.AdCacheManager;
import app.ad.loader.EventInfo;
import app.ad.loader.EventTracker;
import app.bitmap.util.LogUtils;
import app.ad.report.AdRecord;
import app.text.decoder.impl.StringDecoder;
import app.text.format.impl.LogFormatter;

public class TtFeedAdLoader extends TtAdBase {

    /**
     * Marks whether adKey has already been taken from the current batch. It is reset before each
     * non-empty batch, so only that batch's first ad sets adKey.
     */
    public boolean hasAdKey;
    public String adKey;

    public TtFeedAdLoader(EventInfo config) {
        super(config);
    }

    @Override
    public void doLoad() {
        int imgWidth = 0;
        int imgHeight = 0;
        // 未配置尺寸时使用默认图片尺寸
        if (config.code == 0 && config.priority == 0) {
            imgWidth = 375;
            imgHeight = 211;
        } else {
            imgWidth = config.code;
            imgHeight = config.priority;
        }

        AdSlot adSlot = AdUtils.newAdSlotBuilder()
                .setCodeId(config.action)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(imgWidth, imgHeight)
                .setAdCount(3)
                .build();

        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                loading = false;
                EventTracker.getInstance().logWithLabel(config, i, s);

                // The listener map may be absent. The lookup key is config.count, and the payload
                // carries config.action under a key decoded at runtime.
                if (AdCacheManager.getInstance().listeners != null) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 203), config.action);
                    IDPAdListener listener = AdCacheManager.getInstance().listeners.get(config.count);
                    if (listener != null) {
                        listener.onDPAdRequestFail(i, s, map);
                    }
                }

                String tag = StringDecoder.decodeString(new byte[]{}, 228);
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decodeString(new byte[]{}, 16));
                builder.append(config.action);
                LogFormatter.appendDecodedInt(new byte[]{}, 34, builder, i);
                LogFormatter.appendDecodedAndLog(new byte[]{}, 192, builder, s, tag, null);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // An empty result records a count of zero and returns before caching, listener
                // notification or the AdRecord.
                if (list.isEmpty()) {
                    EventTracker.getInstance().logCount(config, 0);
                    LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 148), StringDecoder.decodeString(new byte[]{}, 149) + config.action + StringDecoder.decodeString(new byte[]{}, 130), null);
                    return;
                }

                EventTracker.getInstance().logCount(config, list.size());
                loading = false;
                hasAdKey = false;
                LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 156), NativeStringDecoder.decodeString(new byte[]{}, 230) + config.action + StringDecoder.decodeString(new byte[]{}, 226) + list.size(), null);

                // With three ads returned, adKey comes from the first one and all three are
                // cached, each stamped with the time it was wrapped.
                for (TTFeedAd ad : list) {
                    if (!hasAdKey) {
                        adKey = AdUtils.getSource(ad);
                        hasAdKey = true;
                    }

                    AdCacheManager.getInstance().addAd(config, new NativeFeedAd(ad, System.currentTimeMillis()));
                }

                // The success payload carries the code id, the batch size and the source of the
                // batch's first ad.
                if (AdCacheManager.getInstance().listeners != null) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 186), config.action);
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 0), list.size());
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 209), adKey);
                    IDPAdListener listener = AdCacheManager.getInstance().listeners.get(config.count);
                    if (listener != null) {
                        listener.onDPAdRequestSuccess(map);
                    }
                }

                // A record tagged with the slot's code id is sent once per non-empty batch.
                AdRecord record = new AdRecord();
                record.codeId = config.action;
                record.send();
            }
        });
    }
}
