/*
 * Loads draw-feed ads through the ad SDK using a bidding-token flow. getSlotId returns a bidding
 * token built from the current slot settings, and doRequest loads ads with the request's slotId as
 * the bid value, then wraps the results for the caller. Every outcome is reported to up to three
 * receivers: the load callback, EventTracker, and an IDPAdListener looked up in
 * AdCacheManager.listeners under config.count. load and doLoad do nothing, so doRequest is the
 * only path that reaches the SDK.
 */
package ad.express.loader;

import android.text.TextUtils;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.common.log.format.impl.LogTextHelper;
import app.common.text.decode.impl.StringDecoder;
import app.ad.loader.AdCacheManager;
import app.ad.loader.AdData;
import app.ad.loader.AdLoadRequest;
import app.ad.loader.AdLoadTask;
import app.ad.loader.EventInfo;
import app.ad.loader.EventTracker;
import app.bitmap.util.LogUtils;

public class DrawFeedAdLoader2 extends DrawFeedLoader {


    public DrawFeedAdLoader2(EventInfo config) {
        super(config);
    }

    @Override
    public void load() {


    }

    @Override
    public String getSlotId(){
        // Config is refreshed before the slot builder is used, so the token is computed from the
        // updated settings.
        updateAdConfig();
        AdSlot slot = buildSlotBuilder()
                .build();

        // 9 is the draw feed ad type
        return TTAdSdk.getAdManager().getBiddingToken(slot, false, 9);
    }
    /**
     * Failures fan out in a fixed order: first the callback if present, then the tracker labelled
     * with config, then the registered listener, which gets a one-entry map carrying
     * config.action.
     */
    public final void notifyAdRequestFail(AdLoadTask.LoadCallback callback,int code, String msg){


        if (callback != null){
            callback.onError(code, msg);
        }

        EventTracker.getInstance().logWithLabel(config,code, msg);

        // Both the listener map and the entry for config.count may be absent; either case silently
        // skips the listener notification.
        if (AdCacheManager.getInstance().listeners!=null){
            HashMap<String, Object> adErrMap = new HashMap<>();
            adErrMap.put(NativeStringDecoder.decode(new byte[]{},50),config.action);
            IDPAdListener l = AdCacheManager.getInstance().listeners.get(config.count);
            if (l != null) {
                l.onDPAdRequestFail(code, msg, adErrMap);
            }
        }
    }

    @Override
    public void doRequest(AdLoadRequest request, AdLoadTask.LoadCallback callback) {

        // A null request or an empty slotId never reaches the SDK: failure is reported with code
        // 0, a debug line with the action and 0 is logged, and the method returns.
        if(null == request || TextUtils.isEmpty(request.slotId)) {
            notifyAdRequestFail(callback,0,StringDecoder.decodeString(new byte[]{},149));
            String tag = StringDecoder.decodeString(new byte[]{},20);
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decodeString(new byte[]{},33));
            builder.append(config.action);
            LogTextHelper.appendInt(new byte[]{},170, builder, 0);
            LogUtils.logDebug(tag, builder.append(StringDecoder.decodeString(new byte[]{},247)).toString(), null);
            return;
        }

        // The request's slotId is passed as the bid value, not as a code id.
        AdSlot slot = buildSlotBuilder()
                .withBid(request.slotId)
                .build();

        // The load is asynchronous, and exactly one of the two listener methods below reports the
        // outcome.
        adNative.loadDrawFeedAd(slot, new TTAdNative.DrawFeedAdListener() {

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {

                HashMap<String, Object> adErrMap;
                // An empty list only logs a count of 0 and returns, so the callback receives
                // neither onAdsLoaded nor onError in this case.
                if (ads.isEmpty()){
                    EventTracker.getInstance().logCount(config, 0);
                    LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{},101), NativeStringDecoder.decode(new byte[]{},145) + config.action + NativeStringDecoder.decode(new byte[]{},69), null);

                    return;
                }
                EventTracker.getInstance().logCount(config, ads.size());

                LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{},125), StringDecoder.decodeString(new byte[]{},163) + config.action + StringDecoder.decodeString(new byte[]{},162) + ads.size(), null);
                ArrayList<AdData> res = new ArrayList<>();

                String source = "";
                // Null entries skip the video and cache setup but are still wrapped and passed to
                // getSource. source is overwritten on each pass, so with three ads the reported
                // source is the third one's.
                for (TTDrawFeedAd ad : ads) {
                    if(null != ad) {
                        ad.setCanInterruptVideoPlay(true);
                        if(AdUtils.isCached(ad)) {
                            AdUtils.cacheDrawAd(ad);
                        }
                    }
                    // Each wrapper gets its own timestamp taken at wrap time, so ads in one batch
                    // can differ by a few milliseconds.
                    res.add(new DrawAdWrapper(ad, System.currentTimeMillis()));
                    source = AdUtils.getSource(ad);
                }
                if (callback != null) {
                    callback.onAdsLoaded(res);
                }


                // On success the listener receives the action, the ad count and the last ad's
                // source in one map.
                if (AdCacheManager.getInstance().listeners!=null) {
                    adErrMap = new HashMap<>();
                    adErrMap.put(NativeStringDecoder.decode(new byte[]{},242), config.action);
                    adErrMap.put(NativeStringDecoder.decode(new byte[]{},67),ads.size());
                    adErrMap.put(StringDecoder.decodeString(new byte[]{},127),source);
                    IDPAdListener l = AdCacheManager.getInstance().listeners.get(config.count);
                    if (l != null) {
                        l.onDPAdRequestSuccess(adErrMap);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // An SDK error goes through the same fan-out as a bad request, then action, code
                // and msg are logged.
                notifyAdRequestFail(callback,code,msg);
                String tag = NativeStringDecoder.decode(new byte[]{},160);
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decodeString(new byte[]{},26));
                builder.append(config.action);
                LogTextHelper.appendInt(new byte[]{},190, builder, code);
                LogTextHelper.appendAndLog(new byte[]{},77, builder, msg, tag, null);
            }
        });

    }

    @Override
    public void doLoad() {

    }
}
