/*
 * Requests a page of feed items from the server and returns it to the bound FeedView with ad
 * placeholders (Subtitle objects) inserted at positions taken from remote settings. loadAd sends a
 * signed request. If the first ad slot is still open and no cached ad exists for index 0, the
 * response is held in pendingAds. It is then released either by a matching AdRecord event through
 * loadCallback or by a 500 ms MSG_FALLBACK timeout on the main-looper handler. insertPlaceholders
 * keeps its counters in fields, so ad spacing carries on from one page to the next.
 */
package app.feed.ad.loader;

import android.os.Build;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.ad.loader.AdCacheManager;
import app.ad.loader.EventInfo;
import app.ad.loader.EventTracker;
import app.event.bus.AdPlayerCallback;
import app.ad.player.AdPlayerEvent;
import app.event.bus.AdPlayerRegistry;
import app.ad.record.AdRecord;
import app.ads.parse.json.LoggingStringCallback;
import app.bitmap.util.AppInfo;
import app.bitmap.util.DeviceInfo;
import app.bitmap.util.HashUtils;
import app.bitmap.util.LogUtils;
import app.bitmap.util.NetworkUtils;
import app.bitmap.util.ScreenUtils2;
import app.bitmap.util.WeakHandler;
import app.callbacks.ReportClient;
import app.callbacks.ResultCallback;
import app.callbacks.UrlUtils;
import app.config.remote2.SettingsManager;
import app.feed.core.AppContextHolder;
import app.feed.core.AppInfoHolder;
import app.feed.core.SdkSettings;
import app.feed.core.ServerClock;
import app.feed.model.FeedItem;
import app.feed.model.Subtitle;
import app.net.response.ListResponse;
import app.net.client.ApiRequest;
import app.strings.builder.StringAppender;
import app.strings.decoder.StringDecoder;
import app.video.bridge.SdkReflector;
import feed.fragment.BindableHolder;
import feed.fragment.Binder2;
import feed.fragment.WidgetHost;

/**
 * Feed加载器 - 请求信息流列表，并按规则在其中插入广告占位符
 */
public class FeedAdLoader extends BindableHolder implements Binder2, WeakHandler.MessageCallback {
    /**
     * Message code used both for the 500 ms timeout and for the immediate release when an ad event
     * arrives; onMessage treats both the same way.
     */
    private static final int MSG_FALLBACK = 11;
    
    /**
     * Ad slot passed to AdCacheManager.hasAd and to metrics; its action value is also reported in
     * fill-fail maps.
     */
    public EventInfo slot;
    public NewsDetailInfo newsInfo;
    /**
     * Key that an AdRecord must carry for loadCallback to react; while this is null, every event
     * is ignored.
     */
    public String requestKey;
    
    /**
     * True until the first placeholder position has been reached once, whether or not an ad was
     * available there.
     */
    public boolean firstFillAllowed = true;
    /**
     * True until the second placeholder position has been reached once; it only matters after
     * firstFillAllowed turns false.
     */
    public boolean secondFillAllowed = true;
    /**
     * Guards loadAd against overlapping requests; it stays true while a response is held in
     * pendingAds.
     */
    public boolean loading = false;
    /**
     * Items counted since the last inserted placeholder; it persists across pages, so spacing
     * continues over page boundaries.
     */
    public int adCount = 0;
    /**
     * Response held back while waiting for the first ad; null when nothing is waiting.
     */
    public PendingAds pendingAds;
    public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    /**
     * Index of the latest entry in the combined output across all pages, counting both items and
     * placeholders; it starts at -1 so the first item gets 0.
     */
    public int slotIndex = -1;
    
    /**
     * Releases a held response early: for an AdRecord with the matching key, it cancels the
     * pending timeout, unregisters itself and posts MSG_FALLBACK with no delay.
     */
    public AdPlayerCallback loadCallback = new AdPlayerCallback() {
        @Override
        public void onEvent(AdPlayerEvent event) {
            if (event instanceof AdRecord) {
                AdRecord record = (AdRecord) event;
                if (requestKey == null || !requestKey.equals(record.key)) {
                    return;
                }
                handler.removeMessages(MSG_FALLBACK);
                AdPlayerRegistry registry = AdPlayerRegistry.getInstance();
                Objects.requireNonNull(registry);
                try {
                    registry.callbacks.remove(this);
                } catch (Throwable ignored) {
                }
                // Sent after removeMessages so only one delivery message is queued; onMessage then
                // inserts placeholders, and the newly cached ad can now pass the hasAd check.
                handler.sendEmptyMessage(MSG_FALLBACK);
            }
        }
    };

    @Override
    public void bind(WidgetHost host) {
        // The host must be a FeedView, otherwise the cast throws; every later result is delivered
        // through this cast.
        target = (FeedView) host;
        AdPlayerRegistry.getInstance().register(loadCallback);
    }
    
    @Override
    public void unbind() {
        // Clearing the target makes the response callbacks and onMessage skip delivery for a
        // request still in flight.
        target = null;
        AdPlayerRegistry registry = AdPlayerRegistry.getInstance();
        AdPlayerCallback callback = loadCallback;
        Objects.requireNonNull(registry);
        try {
            registry.callbacks.remove(callback);
        } catch (Throwable ignored) {
        }
        // A null token removes every queued message, including a pending MSG_FALLBACK, so a held
        // list is never delivered after unbind.
        handler.removeCallbacksAndMessages(null);
        if (pendingAds != null) {
            pendingAds = null;
            loading = false;
        }
    }

    /**
     * 上报广告填充失败事件给宿主App
     */
    public final void reportFillFail(int firstPosition, int repeatInterval, int secondPosition) {
        // Metrics are logged for every fill failure; the host listener below is called only when
        // params, its ad listener and slot are all non-null.
        EventTracker.getInstance().logMetrics(slot, firstPosition, repeatInterval, secondPosition, slotIndex);
        if (newsInfo != null) {
            DPWidgetNewsParams params = newsInfo.params;
            if (params != null && params.mAdListener != null) {
                if (slot != null) {
                    HashMap<String, Object> map = new HashMap<>();
                    // The map carries the slot action plus the three placement settings that were
                    // in force when the fill failed.
                    map.put(StringDecoder.decode(new byte[]{}, 132), slot.action);
                    map.put(NativeStringDecoder.decode(new byte[]{}, 217), firstPosition);
                    map.put(NativeStringDecoder.decode(new byte[]{}, 141), repeatInterval);
                    map.put(NativeStringDecoder.decode(new byte[]{}, 56), secondPosition);
                    newsInfo.params.mAdListener.onDPAdFillFail(map);
                }
            }
        }
    }

    public void loadAd() {
        // A request needs the widget params and the feed item; without them it returns silently
        // and loading stays unchanged.
        if (newsInfo == null || newsInfo.params == null || newsInfo.feedItem == null) {
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        
        long publishTime = newsInfo.publishTime;
        // A pinned item with no publish time uses its creation time instead; if the value is still
        // 0, the publish-time parameter is left out below.
        if (publishTime == 0 && newsInfo.feedItem.pinned) {
            publishTime = newsInfo.feedItem.createdAt;
        }
        
        ReportClient reportClient = ReportClient.getInstance();
        long createdAt = newsInfo.feedItem.createdAt;
        long timestamp = newsInfo.feedItem.timestamp;
        
        ResultCallback<ListResponse> resultCallback = new ResultCallback<ListResponse>() {
            @Override
            public void onSuccess(ListResponse result) {
                ListResponse response = result;
                LogUtils.log(
                        StringDecoder.decode(new byte[]{}, 166),
                        NativeStringDecoder.decode(new byte[]{}, 118) + response.getItems().size(),
                        null
                );
                
                // 首个广告尚未就绪时，先暂存列表，等待广告加载事件或超时后再返回
                if (firstFillAllowed && !AdCacheManager.getInstance().hasAd(slot, 0)) {
                    pendingAds = new PendingAds(response);
                    handler.sendEmptyMessageDelayed(MSG_FALLBACK, 500);
                } else {
                    // The result is delivered at once here, so the callback is unregistered; later
                    // responses can then only be released by the timeout.
                    AdPlayerRegistry registry = AdPlayerRegistry.getInstance();
                    AdPlayerCallback callback = loadCallback;
                    Objects.requireNonNull(registry);
                    try {
                        registry.callbacks.remove(callback);
                    } catch (Throwable ignored) {
                    }
                    loading = false;
                    if (target != null) {
                        ((FeedView) target).onResult(insertPlaceholders(response.getItems()));
                    }
                }
            }

            @Override
            public void onFailure(int code, String message, @Nullable ListResponse result) {
                String tag = StringDecoder.decode(new byte[]{}, 244);
                StringBuilder builder = new StringBuilder();
                StringAppender.appendDecoded(new byte[]{}, 250, builder, code);
                LogUtils.log(
                        tag,
                        builder.append(NativeStringDecoder.decode(new byte[]{}, 165))
                                .append(String.valueOf(message))
                                .toString(),
                        null
                );
                
                // Failure resets loading and delivers null, which leaves the view to handle an
                // empty result.
                loading = false;
                if (target != null) {
                    ((FeedView) target).onResult(null);
                }
            }
        };
        Objects.requireNonNull(reportClient);
        
        // The URL template is filled with the feed item's createdAt and timestamp, in that order.
        String url = String.format(StringAppender.decodeWith(new byte[]{}, 61, new StringBuilder()
                .append(UrlUtils.getStoredId())), createdAt, timestamp);
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.url = url;
        apiRequest.addHeader(NativeStringDecoder.decode(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 185));
        apiRequest.addHeader(NativeStringDecoder.decode(new byte[]{}, 170), HashUtils.randomToken());

        HashMap params = new HashMap<>();
        String deviceId = DeviceInfo.getDid();
        String token = HashUtils.randomShortId();
        String timeStr = StringAppender.formatTime(ServerClock.instance, 1000L);
        // The signature is built from the random token, the SDK secret key and the formatted
        // server time; all three values are also sent below, so the server can check them.
        String signature = HashUtils.sortAndHash(token, SdkSettings.secretKey, timeStr);
        String appId = AppInfoHolder.getInstance().getChannel();
        params.put(StringDecoder.decode(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 21));
        params.put(StringDecoder.decode(new byte[]{}, 23), SdkReflector.fetchVersion());
        params.put(NativeStringDecoder.decode(new byte[]{}, 56), signature);
        params.put(StringDecoder.decode(new byte[]{}, 127), timeStr);
        params.put(NativeStringDecoder.decode(new byte[]{}, 113), token);
        params.put(StringDecoder.decode(new byte[]{}, 197), SdkSettings.channel);
        params.put(NativeStringDecoder.decode(new byte[]{}, 161), appId);
        params.put(NativeStringDecoder.decode(new byte[]{}, 79), DeviceInfo.getModel());
        params.put(NativeStringDecoder.decode(new byte[]{}, 37), "" + Build.VERSION.SDK_INT);
        params.put(StringDecoder.decode(new byte[]{}, 208), NetworkUtils.getNetworkTypeName(AppContextHolder.context));
        params.put(NativeStringDecoder.decode(new byte[]{}, 225), deviceId);
        params.put(NativeStringDecoder.decode(new byte[]{}, 245), DeviceInfo.getAndroidId2());
        params.put(StringDecoder.decode(new byte[]{}, 70), DeviceInfo.getImsi2());
        params.put(NativeStringDecoder.decode(new byte[]{}, 119), "" + DeviceInfo.getDeviceType(AppContextHolder.context));
        params.put(StringDecoder.decode(new byte[]{}, 43), NativeStringDecoder.decode(new byte[]{}, 82));
        params.put(StringDecoder.decode(new byte[]{}, 219), DeviceInfo.getOsVersion());
        params.put(StringDecoder.decode(new byte[]{}, 62), DeviceInfo.getBrand());
        params.put(NativeStringDecoder.decode(new byte[]{}, 153), AppInfo.getVersionName());
        Locale locale = Locale.getDefault();
        String sizeFormat = NativeStringDecoder.decode(new byte[]{}, 218);
        Object[] size = new Object[2];
        // measure runs before each read so that the static width and height are filled in before
        // they are used.
        ScreenUtils2.measure(AppContextHolder.context);
        size[0] = ScreenUtils2.screenWidth;
        ScreenUtils2.measure(AppContextHolder.context);
        size[1] = ScreenUtils2.screenHeight;
        params.put(NativeStringDecoder.decode(new byte[]{}, 162), String.format(locale, sizeFormat, size));
        params.put(StringDecoder.decode(new byte[]{}, 211), newsInfo.source);
        // Sent only for a positive time, so a missing publish time adds no parameter.
        if (publishTime > 0) {
            params.put(NativeStringDecoder.decode(new byte[]{}, 30), String.valueOf(publishTime));
        }
        
        apiRequest.params = params;
        apiRequest.addParam(StringDecoder.decode(new byte[]{}, 80), DeviceInfo.getDid());
        apiRequest.addParam(NativeStringDecoder.decode(new byte[]{}, 206), NativeStringDecoder.decode(new byte[]{}, 169));
        apiRequest.addParam(NativeStringDecoder.decode(new byte[]{}, 248), StringDecoder.decode(new byte[]{}, 37));
        apiRequest.execute(new LoggingStringCallback<>(resultCallback));
    }

    /**
     * 将广告占位符按规则插入到Feed列表中
     */
    public final List<Object> insertPlaceholders(List<FeedItem> origin) {
        if (origin == null) {
            return null;
        }
        
        // Default list placements; when the feed item is visible they are replaced with the grid
        // settings.
        int firstPosition = SettingsManager.getInstance().data.firstPosition;
        int repeatInterval = SettingsManager.getInstance().data.repeatInterval;
        int secondPosition = SettingsManager.getInstance().data.secondPosition;
        
        if (newsInfo != null && newsInfo.feedItem != null && newsInfo.feedItem.visible) {
            firstPosition = SettingsManager.getInstance().data.gridFirstPosition;
            repeatInterval = SettingsManager.getInstance().data.gridRepeatInterval;
            secondPosition = SettingsManager.getInstance().data.gridSecondPosition;
        }
        
        ArrayList<Object> filtered = new ArrayList<>();
        // Index of the next cached ad to look up for this call; it rises only when a placeholder
        // is added, so a failed slot reuses the same index.
        int i = 0;
        
        for (FeedItem item : origin) {
            adCount++;
            slotIndex++;
            
            // Example with firstPosition 3, secondPosition 5 and repeatInterval 4, starting from
            // fresh state with ads available: a placeholder goes before items 3, 7 and 10. That
            // leaves 2, 4 and then 3 items between placeholders, that is firstPosition-1,
            // secondPosition-1 and repeatInterval-1.
            if (firstFillAllowed && adCount >= firstPosition) {
                // The flag is cleared before the cache check, so a miss at the first position
                // gives up that slot instead of retrying on the next item.
                firstFillAllowed = false;
                if (AdCacheManager.getInstance().hasAd(slot, i)) {
                    // Resetting before the current item is added means that item starts the count
                    // for the next gap at zero.
                    adCount = 0;
                    filtered.add(new Subtitle());
                    i++;
                    // slotIndex also counts the placeholder, so it keeps matching the position of
                    // the item added after it.
                    slotIndex++;
                } else {
                    reportFillFail(firstPosition, repeatInterval, secondPosition);
                }
            } else if (!firstFillAllowed && secondFillAllowed && adCount >= secondPosition - 1) {
                secondFillAllowed = false;
                if (AdCacheManager.getInstance().hasAd(slot, i)) {
                    adCount = 0;
                    filtered.add(new Subtitle());
                    i++;
                    slotIndex++;
                } else {
                    reportFillFail(firstPosition, repeatInterval, secondPosition);
                }
            } else if (!firstFillAllowed && !secondFillAllowed && adCount >= repeatInterval - 1) {
                // The repeating phase has no flag; on a miss adCount is not reset, so each
                // following item checks again and reports again until an ad is cached.
                if (AdCacheManager.getInstance().hasAd(slot, i)) {
                    adCount = 0;
                    filtered.add(new Subtitle());
                    i++;
                    slotIndex++;
                } else {
                    reportFillFail(firstPosition, repeatInterval, secondPosition);
                }
            }
            
            filtered.add(item);
        }
        
        return filtered;
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == MSG_FALLBACK) {
            // Removes any second queued copy, for example a timeout left behind after an early
            // release.
            handler.removeMessages(MSG_FALLBACK);
            loading = false;
            // If the view was unbound, or the list was already delivered, only the loading flag is
            // reset; pendingAds is cleared only after a successful delivery.
            if (target != null && pendingAds != null) {
                LogUtils.log(
                        StringDecoder.decode(new byte[]{}, 89),
                        StringDecoder.decode(new byte[]{}, 226),
                        null
                );
                ((FeedView) target).onResult(insertPlaceholders(pendingAds.response.getItems()));
                pendingAds = null;
            }
        }
    }

    /**
     * Holds the response that loadAd keeps back until the first ad is ready or the timeout fires.
     */
    public static class PendingAds {
        public ListResponse response;

        public PendingAds(ListResponse response) {
            this.response = response;
        }
    }
}
