/*
 * Requests draw-style express feed ads through the inherited adNative, stores each returned ad in
 * AdCacheManager, renders it, and passes request, show and click events to the IDPAdListener
 * registered under config.count. createSlotBuilder sizes the slot from config, and doLoad builds
 * the slot and supplies a listener whose callbacks clear the inherited loading flag and log
 * through EventTracker. The per-ad loop and the final success report share firstAdData and
 * hasFirstAd, so the report must run after the loop.
 */
package ad.express.loader;

import android.view.View;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ad.loader.AdCacheManager;
import app.ad.loader.AdData;
import app.ad.loader.EventInfo;
import app.ad.loader.EventTracker;
import app.ad.report.AdRecord;
import app.bitmap.util.LogUtils;
import app.bitmap.util.ScreenUtils2;
import app.feed.core.AppContextHolder;
import app.text.appender.StringAppender;
import app.text.decoder.StringDecoder;

public class DrawFeedAdLoader extends TtAdBase {
    /**
     * Source of the first ad in the latest batch, read with AdUtils.getSource; it is not cleared
     * per batch, so an empty batch reports the previous value.
     */
    public String firstAdData;
    /**
     * Reset to false at the start of each load callback so that only the first ad of a batch sets
     * firstAdData.
     */
    public boolean hasFirstAd;

    public DrawFeedAdLoader(EventInfo config) {
        super(config);
    }

    /**
     * Width comes from config.code and height from config.priority, except when both are zero,
     * where the screen size converted with ScreenUtils2.pxToDp is used. Example: code 300 and
     * priority 0 takes the else branch, giving 300 by 0; code 0 and priority 500 gives 0 by 500.
     */
    public AdSlot.Builder createSlotBuilder() {
        EventInfo config = this.config;
        int width = config.code;
        int height = 0;
        if (config.code == 0 && config.priority == 0) {
            // Metrics are refreshed before each read so that screenWidth and screenHeight match
            // the current screen state.
            ScreenUtils2.updateMetrics(AppContextHolder.appContext);
            width = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth);
            ScreenUtils2.updateMetrics(AppContextHolder.appContext);
            height = ScreenUtils2.pxToDp(ScreenUtils2.screenHeight);
        } else {
            height = config.priority;
        }
        // Each request asks for up to three ads for the code id in config.action, with deep links
        // enabled.
        return AdUtils.newAdSlotBuilder().setCodeId(config.action)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width, height)
                .setAdCount(3);
    }

    @Override
    public void doLoad() {
        AdSlot adSlot = createSlotBuilder().build();
        //加载信息流广告
        adNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The loading flag is cleared on failure as well as on success.
                loading = false;
                EventTracker.getInstance().logWithLabel(config, code, message);
                // The listener map may be null, and a missing entry for config.count skips the
                // callback; the failure payload carries only the slot code id.
                if (AdCacheManager.getInstance().listeners != null) {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put(NativeStringDecoder.decodeString(new byte[]{},110), config.action);
                    IDPAdListener listener = AdCacheManager.getInstance().listeners.get(config.count);
                    if (listener != null) {
                        listener.onDPAdRequestFail(code, message, data);
                    }
                }

                String mesage = NativeStringDecoder.decodeString(new byte[]{},131);
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode(new byte[]{},137));
                builder.append(config.action);
                StringAppender.appendInt(new byte[]{},153,builder,code);
                StringAppender.appendFormatted(new byte[]{},210,builder,message,mesage,null);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                loading = false;
                hasFirstAd = false;

                // The batch size is logged before any ad is processed.
                EventTracker.getInstance().logCount(config, ads.size());

                LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{},35),
                        NativeStringDecoder.decodeString(new byte[]{},14) +
                                config.action +
                                StringDecoder.decode(new byte[]{},130) +
                                ads.size(), null);

                for (final TTNativeExpressAd ad : ads) {
                    if (!hasFirstAd){
                        firstAdData = AdUtils.getSource(ad);
                        hasFirstAd = true;
                    }

                    // Extras are read once per ad and merged into both the click and show
                    // payloads; they may be null.
                    final Map extras = AdUtils.getExtras(ad);

                    // This record object is captured by the callbacks below, so a touchListener
                    // assigned to it after caching is still seen when events fire.
                    final AdLoadRecord record = new AdLoadRecord(ad, System.currentTimeMillis());

                    // 记录广告
                    AdCacheManager.getInstance().addAd(config, record);

                    // Maps SDK events onto the record's AdTouchListener: click goes to
                    // onClickView, show to onClickAd, render failure to onTouchAction and render
                    // success to onTouchMove.
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {
                            EventTracker.getInstance().logAction(config);

                            LogUtils.logDebug(
                                    StringDecoder.decode(new byte[]{},165),
                                    StringDecoder.decode(new byte[]{},234),
                                    null
                            );

                            AdData.AdTouchListener touchListener;
                            // The touchListener is read when the event fires rather than at load
                            // time, and is skipped while unset.
                            if (record != null && (touchListener = record.touchListener) != null) {
                                touchListener.onClickView(view, record);
                            }
                            if (AdCacheManager.getInstance().listeners != null) {

                                HashMap<String, Object> eventData = new HashMap<>();
                                // The click payload holds the code id and the ad source, and then
                                // the extras; putAll runs last, so an extra with the same key
                                // replaces either value.
                                eventData.put(StringDecoder.decode(new byte[]{},5), config.action);
                                eventData.put(StringDecoder.decode(new byte[]{},87), AdUtils.getSource(ad));
                                if (extras != null) {
                                    eventData.putAll(extras);
                                }

                                IDPAdListener listener = AdCacheManager.getInstance().listeners.get(config.count);
                                if (listener != null) {
                                    listener.onDPAdClicked(eventData);
                                }
                            }
                        }

                        @Override
                        public void onAdShow(View view, int i) {

                            EventTracker.getInstance().logError(config);

                            LogUtils.logDebug(
                                    StringDecoder.decode(new byte[]{},243),
                                    StringDecoder.decode(new byte[]{},239)
                                    , null
                            );

                            AdData.AdTouchListener touchListener2;
                            if (record != null && (touchListener2 = record.touchListener) != null) {
                                touchListener2.onClickAd(record);
                            }

                            // The show payload has the same shape as the click payload: code id,
                            // source, then the extras.
                            if (AdCacheManager.getInstance().listeners != null) {
                                HashMap<String, Object> eventData = new HashMap<>();
                                eventData.put(NativeStringDecoder.decodeString(new byte[]{},69), config.action);
                                eventData.put(NativeStringDecoder.decodeString(new byte[]{},42), AdUtils.getSource(ad));
                                if (extras != null) {
                                    eventData.putAll(extras);
                                }
                                IDPAdListener listener = AdCacheManager.getInstance().listeners.get(config.count);
                                if (listener != null) {
                                    listener.onDPAdShow(eventData);
                                }
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String message, int code) {

                            String message2 = NativeStringDecoder.decodeString(new byte[]{},104);
                            StringBuilder builder = new StringBuilder();
                            StringAppender.appendCode(new byte[]{},232,builder,code);
                            StringAppender.appendText(new byte[]{},53,builder,message,message2,null);

                            AdData.AdTouchListener touchListener2;
                            if (record != null && (touchListener2 = record.touchListener) != null) {
                                // The SDK's failure message and code are passed through to the
                                // record's listener unchanged.
                                touchListener2.onTouchAction(record, message, code);
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, final float width, final float height) {
                            LogUtils.logDebug(
                                    StringDecoder.decode(new byte[]{},86),
                                    StringDecoder.decode(new byte[]{},133),
                                    null
                            );

                            AdData.AdTouchListener touchListener;

                            if (record != null && (touchListener = record.touchListener) != null) {
                                // The rendered width and height from the SDK are passed through as
                                // reported.
                                touchListener.onTouchMove(record, width, height);
                            }
                        }
                    });

                    // Render is called only after the interaction listener is attached, so the
                    // render success and failure callbacks reach that listener.
                    ad.render();
                }

                // Runs after the loop, so firstAdData already holds this batch's first source
                // unless the batch was empty.
                if (AdCacheManager.getInstance().listeners != null) {
                    HashMap<String, Object> eventData = new HashMap<>();
                    eventData.put(NativeStringDecoder.decodeString(new byte[]{},133), config.action);
                    // The payload reports how many ads this batch returned, next to the code id.
                    eventData.put(NativeStringDecoder.decodeString(new byte[]{},235), ads.size());
                    eventData.put(StringDecoder.decode(new byte[]{},241), firstAdData);

                    IDPAdListener listener = AdCacheManager.getInstance().listeners.get(config.count);
                    if (listener != null) {
                        listener.onDPAdRequestSuccess(eventData);
                    }
                }

                // One AdRecord with the code id is sent per successful batch, whether or not a
                // listener is registered.
                AdRecord adRecord = new AdRecord();
                adRecord.codeId = config.action;
                adRecord.send();
            }
        });
    }
}
