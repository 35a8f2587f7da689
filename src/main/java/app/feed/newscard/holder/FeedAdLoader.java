/*
 * Fetches pages of news items through ReportClient and inserts Subtitle ad placeholders into them
 * before handing the list to the bound NewsListCallback. loadAds builds the request and a
 * ResultCallback. On success, the page goes through insertAdPlaceholders, whose counters persist
 * across pages and are reset only on refresh. When the first ad is not yet cached, the page is
 * parked in pendingResult and message 1 on the main-thread WeakHandler delivers it later;
 * cancelListener fires that message early once an AdRecord matching adId arrives. bind registers
 * that listener, and unbind removes it along with queued messages.
 */
package app.feed.newscard.holder;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ad.loader.AdCacheManager;
import app.ad.loader.AdRequestHandler;
import app.ad.loader.EventTracker;
import app.ad.loader.EventInfo;
import app.callbacks.MessageTable;
import app.callbacks.ReportClient;
import app.callbacks.ResultCallback;
import feed.fragment.BindableHolder;
import feed.fragment.Binder2;
import feed.fragment.WidgetHost;
import app.event.bus.BusEvent;
import app.event.bus.AdPlayerCallback;
import app.event.bus.AdPlayerRegistry;
import app.feed.core.AppContextHolder;
import app.feed.model.FeedItem;
import app.feed.model.Subtitle;
import app.content.sdk.core.internal.busevent.AdRecord;
import app.ads.parse.json.AdRequestBuilder;
import app.net.response.ListResponse;
import app.config.remote2.SettingsManager;
import app.bitmap.util.FeatureFlags;
import app.bitmap.util.LogUtils;
import app.bitmap.util.ScreenUtils2;
import app.bitmap.util.WeakHandler;
import app.text.decode.impl.codec.StringDecoder;
import app.text.helper.impl.StringHelper;

/**
 * 信息流广告加载与插入Binder。
 * 请求新闻列表，按配置的首位/中间/间隔位置插入广告占位，
 * 首个广告未就绪时延迟(就绪时长+500ms)再回调列表，
 * 广告填充失败时通过mAdListener上报。
 */
public class FeedAdLoader extends BindableHolder implements Binder2, WeakHandler.MessageCallback {
    /**
     * Ad request descriptor used for cache lookups, preloading and fill-fail reports; set by
     * setRequest.
     */
    public EventInfo currentRequest;
    /**
     * Copy of currentRequest.action; cancelListener compares it with AdRecord.key to tell that the
     * awaited ad arrived.
     */
    public String adId;
    /**
     * Guards loadAds against overlapping requests; cleared in both callbacks and in onMessage.
     */
    public boolean loading = false;

    public DPWidgetNewsParams params;

    public String channel;
    public Map<String, Object> extras;

    /**
     * Insertion state kept across pages: firstPage means the first ad slot is still ahead,
     * midInsertPending means the one-off middle slot is still ahead, and itemsSinceAd counts items
     * since the last placeholder. onSuccess resets all three on refresh.
     */
    public boolean firstPage = true;
    public boolean midInsertPending = true;
    public int itemsSinceAd = 0;
    /**
     * Running position in the delivered list, counting placeholders too; it starts at -1 so the
     * first item gets 0, and refresh does not reset it.
     */
    public int itemIndex = -1;
    /**
     * Sent with each request: 1 on the first load, incremented per refresh, unchanged for
     * load-more.
     */
    public int requestCount = 1;

    public boolean firstLoad = true;

    /**
     * Bound to the main looper, so onMessage and the delayed delivery run on the UI thread.
     */
    public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    public boolean highPriority = false;
    public EventReporter statsReporter;
    /**
     * Timing entries keyed by the hash of the ResultCallback that owns the request, so separate
     * requests keep separate start times.
     */
    public Map<Integer, RequestState> requestStates = new ConcurrentHashMap<>();

    /**
     * With a null info and params present, builds the request from params and preloads it;
     * otherwise it adopts info as given, which may be null, leaving adId unchanged.
     */
    public void setRequest(EventInfo info) {
        if (info == null && params != null) {
            EventInfo request = new EventInfo(params.mScene);
            request.action = params.mNewsListAdCodeId;
            request.extras = extras;
            request.count = params.hashCode();
            request.tag = channel;
            ScreenUtils2.init(AppContextHolder.appContext);
            // Ad width is the screen width minus padding on both sides, e.g. 1080 px with padding
            // 16 gives 1048.
            request.code = ScreenUtils2.getScreenWidth(AppContextHolder.appContext) - params.mPadding * 2;
            request.priority = 0;
            currentRequest = request;

            // Starts filling the ad cache at once so hasAd can succeed by the time the first page
            // arrives.
            AdCacheManager.getInstance().preloadAd(2, currentRequest, params == null ? null : params.mAdListener);
        } else {
            currentRequest = info;
        }

        if (currentRequest != null) {
            adId = currentRequest.action;
        }
    }

    public PendingResult pendingResult;

    /**
     * Holds a successful page whose delivery waits for the first ad; success carries the isRefresh
     * flag and is passed back as that flag in onMessage.
     */
    public static class PendingResult {
        public boolean success;
        public ListResponse response;

        public PendingResult(boolean success, ListResponse response) {
            this.success = success;
            this.response = response;
        }
    }

    /**
     * Lets a parked page be delivered as soon as an AdRecord for this loader's adId is published,
     * instead of waiting out the delay.
     */
    public AdPlayerCallback cancelListener = new AdPlayerCallback() {
        @Override
        public void onProgress(BusEvent event) {
            if (!(event instanceof AdRecord)) {
                return;
            }

            AdRecord record = (AdRecord) event;
            if (adId == null || !adId.equals(record.key)) {
                return;
            }
            // Replaces the delayed message with an immediate one so delivery happens once, now;
            // the listener unregisters itself, and any exception from removal is swallowed.
            handler.removeMessages(1);
            AdPlayerRegistry registry = AdPlayerRegistry.getInstance();
            try {
                registry.listeners.remove(cancelListener);
            } catch (Throwable e) {
            }
            handler.sendEmptyMessage(1);
        }
    };

    /**
     * Returns items with a Subtitle placeholder inserted in front of the item at which a slot
     * falls due, if the cache holds an ad for that slot; otherwise reportFillFail runs and no
     * placeholder is added. Null input gives null.
     */
    public final List<Object> insertAdPlaceholders(List<FeedItem> items) {
        if (items == null) {
            return null;
        }

        // A channel flagged by FeatureFlags gets a plain copy without placeholders, and the slot
        // counters stay untouched.
        if (FeatureFlags.isSpecialValue(channel)) {
            List<Object> coverResults = new ArrayList<>();
            for (FeedItem item : items) {
                coverResults.add(item);
            }
            return coverResults;
        }

        int firstAdPosition = SettingsManager.getInstance().data.firstAdPosition;
        int adInterval = SettingsManager.getInstance().data.adInterval;
        int midInsertPosition = SettingsManager.getInstance().data.midInsertPosition;

        // On the first page the first ad may not come before the first item that is unlocked and
        // has a kind; that item's index plus one is a lower bound. Example: config 3, item 0
        // locked, item 1 usable gives bound 2, so 3 stays; if every item is locked, the bound is
        // size plus one and no first slot falls on this page.
        if (firstPage) {
            int nonLockedCount = items.size();
            for (int i = 0; i < items.size(); i++) {
                FeedItem item = items.get(i);
                if (!item.locked && !item.hasEmptyKind()) {
                    nonLockedCount = i;
                    break;
                }
            }
            nonLockedCount++;
            firstAdPosition = Math.max(firstAdPosition, nonLockedCount);
        }

        List<Object> results = new ArrayList<>();
        int count = 0;
        // The counter is bumped before the checks, so with firstAdPosition 3 and a counter
        // starting at 0, the placeholder goes in front of the third item.
        for (FeedItem item : items) {
            itemsSinceAd++;
            itemIndex++;
            if (firstPage && itemsSinceAd >= firstAdPosition) {
                firstPage = false;
                // count is the number of placeholders placed in this call and serves as the cache
                // slot index.
                if (AdCacheManager.getInstance().hasAd(currentRequest, count)) {
                    itemsSinceAd = 0;
                    results.add(new Subtitle());
                    count++;
                    itemIndex++;
                } else {
                    reportFillFail(firstAdPosition, adInterval, midInsertPosition);
                }
            } else if (!firstPage && midInsertPending && itemsSinceAd >= (midInsertPosition - 1)) {
                midInsertPending = false;
                if (AdCacheManager.getInstance().hasAd(currentRequest, count)) {
                    itemsSinceAd = 0;
                    results.add(new Subtitle());
                    count++;
                    itemIndex++;
                } else {
                    reportFillFail(firstAdPosition, adInterval, midInsertPosition);
                }
            } else if (!firstPage && !midInsertPending && itemsSinceAd >= (adInterval - 1)) {
                if (AdCacheManager.getInstance().hasAd(currentRequest, count)) {
                    itemsSinceAd = 0;
                    results.add(new Subtitle());
                    count++;
                    itemIndex++;
                } else {
                    reportFillFail(firstAdPosition, adInterval, midInsertPosition);
                }
            }
            results.add(item);
        }
        return results;
    }

    /**
     * Metrics are always logged with the current itemIndex, but the listener is called only when
     * params, its mAdListener and currentRequest exist. firstAdPosition here is the value after
     * the first-page lower bound.
     */
    public final void reportFillFail(int firstAdPosition, int adInterval, int midInsertPosition) {
        EventTracker.getInstance()
                .logMetrics(currentRequest, firstAdPosition, adInterval, midInsertPosition, itemIndex);
        if (params != null && params.mAdListener != null && currentRequest != null) {
            Map<String, Object> errorInfo = new HashMap<>();
            errorInfo.put(StringDecoder.decodeString(new byte[]{}, 167), currentRequest.action);
            errorInfo.put(StringDecoder.decodeString(new byte[]{}, 32), firstAdPosition);
            errorInfo.put(StringDecoder.decodeString(new byte[]{}, 99), adInterval);
            errorInfo.put(StringDecoder.decodeString(new byte[]{}, 238), midInsertPosition);
            params.mAdListener.onDPAdFillFail(errorInfo);
        }
    }

    /**
     * Starts one page request unless one is running. requestType is 0 for the first load, 1 for
     * refresh and 2 for load-more. loadType 2 also sets adType, 1 sends without it, and other
     * values send no request.
     */
    public final void loadAds(boolean isRefresh, String source, int loadType) {
        if (loading) {
            return;
        }

        loading = true;

        String adCode = null;
        if (isRefresh) {
            LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 54), StringDecoder.decodeString(new byte[]{}, 67), null);
            if (params.mListener != null) {
                params.mListener.onDPRefreshStart();
            }
        }
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 53), NativeStringDecoder.decodeString(new byte[]{}, 43), null);
        }

        int requestType;
        String requestKey;
        if (firstLoad) {
            requestType = 0;
            requestKey = NativeStringDecoder.decodeString(new byte[]{}, 73);
            requestCount = 1;
        } else if (isRefresh) {
            requestType = 1;
            requestKey = NativeStringDecoder.decodeString(new byte[]{}, 95);
            requestCount++;
        } else {
            requestType = 2;
            requestKey = NativeStringDecoder.decodeString(new byte[]{}, 126);
        }

        // A cached ad code goes into the request only when specialAdMode is 1 and source matches
        // one specific value.
        if (SettingsManager.getInstance().data.specialAdMode == 1 && source != null && source.equals(NativeStringDecoder.decodeString(new byte[]{}, 27))) {
            adCode = AdCacheManager.getInstance().getAdInfo(currentRequest);
        }

        // Both callbacks look up timing with hashCode(), which inside this anonymous class is the
        // callback's own hash, matching the key stored below.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                ListResponse response = (ListResponse) o;
                firstLoad = false;
                LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 72), StringDecoder.decodeString(new byte[]{}, 107) + response.getItems().size(), null);

                // Cleared before delivery, so a new loadAds may start while a page is still
                // parked.
                loading = false;

                // A refresh restarts slot placement from the first position and discards any
                // parked older page.
                if (isRefresh) {
                    firstPage = true;
                    midInsertPending = true;
                    itemsSinceAd = 0;
                    pendingResult = null;
                }

                if (statsReporter != null) {
                    RequestState reqState = getOrCreateState(hashCode());
                    requestStates.remove(hashCode());
                    long reqTime = SystemClock.elapsedRealtime() - reqState.startTime;
                    statsReporter.reportEvent(reqTime, reqState.requestType, highPriority ? 1 : 0, 0, params.mScene);
                }

                // Delivers now when source is flagged, when the first slot is already past, or
                // when ad slot 0 is cached; otherwise parks the page.
                if (FeatureFlags.isSpecialValue(source) || !firstPage || AdCacheManager.getInstance().hasAd(currentRequest, 0)) {
                    AdPlayerRegistry registry = AdPlayerRegistry.getInstance();
                    try {
                        registry.listeners.remove(cancelListener);
                    } catch (Throwable e) {
                    }
                    loading = false;
                    if (target != null) {
                        ((NewsListCallback) target).onListLoaded(isRefresh, insertAdPlaceholders(response.getItems()));
                    }
                } else {
                    // 首个广告尚未就绪：暂存结果，延迟后再插入广告并回调
                    pendingResult = new PendingResult(isRefresh, response);
                    // The wait is the handler's next delay plus 500 ms, e.g. 1500 gives 2000 ms.
                    handler.sendEmptyMessageDelayed(1, AdRequestHandler.getInstance().getNextDelay() + 500L);
                }

                if (params != null && params.mListener != null) {
                    List<FeedItem> items = response.getItems();
                    // An empty page is reported to the listener as failure -3 even though the
                    // request succeeded.
                    if (items.isEmpty()) {
                        params.mListener.onDPRequestFail(-3, MessageTable.messageFor(-3), null);
                        String errorMsg = NativeStringDecoder.decodeString(new byte[]{}, 222);
                        StringHelper.appendError(new byte[]{}, 8, new StringBuilder(), -3, errorMsg, null);
                    } else {
                        // Builds one map per item from response and item fields; collectItem
                        // receives results and returns the map used for the next item.
                        List<Map<String, Object>> results = new ArrayList<>();
                        Map<String, Object> itemData = new HashMap<>();
                        for (int i = 0; i < items.size(); i++) {
                            FeedItem item = items.get(i);
                            itemData.put(NativeStringDecoder.decodeString(new byte[]{}, 239), response.message);
                            itemData.put(NativeStringDecoder.decodeString(new byte[]{}, 37), item.createdAt);
                            itemData.put(StringDecoder.decodeString(new byte[]{}, 26), item.format);
                            StringHelper.putAdField(item, itemData, NativeStringDecoder.decodeString(new byte[]{}, 203));
                            StringHelper.putAdFieldNamed(item, itemData, StringDecoder.decodeString(new byte[]{}, 109));
                            itemData.put(NativeStringDecoder.decodeString(new byte[]{}, 118), item.sortOrder);
                            if (item.thumbUrl != null) {
                                itemData.put(StringDecoder.decodeString(new byte[]{}, 167), item.thumbUrl);
                            }
                            itemData.put(NativeStringDecoder.decodeString(new byte[]{}, 81), item.resolveStreamUrl());
                            itemData.put(NativeStringDecoder.decodeString(new byte[]{}, 242), item.locked);
                            itemData = StringHelper.collectItem(itemData, NativeStringDecoder.decodeString(new byte[]{}, 52), item.attachments, results, itemData);
                        }
                        params.mListener.onDPRequestSuccess(results);
                        String resultMsg;
                        StringBuilder builder;
                        // The index advances by the value logItemAndAdvance returns, not by a
                        // plain increment.
                        for (int i = 0; i < results.size(); i = StringHelper.logItemAndAdvance(results.get(i), builder, resultMsg, null, i, 1)) {
                            resultMsg = NativeStringDecoder.decodeString(new byte[]{}, 142);
                            StringBuilder itemBuilder = new StringBuilder();
                            StringHelper.appendInt(new byte[]{}, 187, itemBuilder, i);
                            builder = itemBuilder.append(NativeStringDecoder.decodeString(new byte[]{}, 228));
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, @Nullable Object o) {
                // On failure the target always receives a null list, and timing is reported with
                // the failure code.
                ListResponse response = (ListResponse) o;
                String logTag = StringDecoder.decodeString(new byte[]{}, 65);
                StringBuilder logBuilder = new StringBuilder();
                StringHelper.appendInt(new byte[]{}, 174, logBuilder, code);
                StringHelper.appendErrorMsg(new byte[]{}, 215, logBuilder, msg, logTag, null);

                loading = false;
                if (statsReporter != null) {
                    RequestState reqState = getOrCreateState(hashCode());
                    requestStates.remove(hashCode());
                    long reqTime = SystemClock.elapsedRealtime() - reqState.startTime;
                    statsReporter.reportEvent(reqTime, reqState.requestType, highPriority ? 1 : 0, code, params.mScene);
                }

                if (target != null) {
                    ((NewsListCallback) target).onListLoaded(isRefresh, null);
                }

                if (params == null || params.mListener == null) {
                    return;
                }

                // Without a response the listener gets no extra data; with one, the response
                // message travels in errorData.
                if (response == null) {
                    params.mListener.onDPRequestFail(code, msg, null);
                    String failMsg = NativeStringDecoder.decodeString(new byte[]{}, 67);
                    StringBuilder failBuilder = new StringBuilder();
                    StringHelper.appendInt(new byte[]{}, 216, failBuilder, code);
                    StringHelper.appendMessage(new byte[]{}, 135, failBuilder, msg, failMsg, null);
                } else {
                    Map<String, Object> errorData = new HashMap<>();
                    errorData.put(StringDecoder.decodeString(new byte[]{}, 33), response.message);
                    params.mListener.onDPRequestFail(code, msg, errorData);
                    String errorMsg = NativeStringDecoder.decodeString(new byte[]{}, 26);
                    StringBuilder errorBuilder = new StringBuilder();
                    StringHelper.appendCode(new byte[]{}, 250, errorBuilder, code);
                    StringHelper.appendText(new byte[]{}, 249, errorBuilder, msg);
                    StringHelper.appendMap(new byte[]{}, 68, errorBuilder, errorData, errorMsg, null);
                }
            }
        };

        // Registered before sending so either callback finds the start time; each callback removes
        // the entry when it finishes.
        RequestState reqState = getOrCreateState(callback.hashCode());
        reqState.startTime = SystemClock.elapsedRealtime();
        reqState.requestType = requestType;

        AdRequestBuilder adRequest = AdRequestBuilder.create();
        adRequest.adCode = adCode;
        adRequest.source = source;
        adRequest.requestKey = requestKey;
        adRequest.requestCount = requestCount;

        if (loadType == 2) {
            ReportClient reportClient = ReportClient.getInstance();
            adRequest.adType = StringDecoder.decodeString(new byte[]{}, 94);
            adRequest.scene = params.mScene;
            reportClient.sendEvent(callback, adRequest, extras);
        } else if (loadType == 1) {
            ReportClient reportClient = ReportClient.getInstance();
            adRequest.scene = params.mScene;
            reportClient.sendEvent(callback, adRequest, extras);
        }
    }

    @Override
    public void bind(WidgetHost target) {
        this.target = (NewsListCallback) target;
        AdPlayerRegistry.getInstance().addListener(cancelListener);
    }

    @NonNull
    public final RequestState getOrCreateState(int hash) {
        RequestState state = requestStates.get(hash);
        if (state == null) {
            state = new RequestState();
            requestStates.put(hash, state);
        }
        return state;
    }

    @Override
    public void unbind() {
        target = null;
        AdPlayerRegistry registry = AdPlayerRegistry.getInstance();
        try {
            registry.listeners.remove(cancelListener);
        } catch (Throwable e) {
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        handler.removeMessages(1);
        loading = false;
        if (target != null && pendingResult != null) {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 52), NativeStringDecoder.decodeString(new byte[]{}, 77), null);
            ((NewsListCallback) target).onListLoaded(pendingResult.success, insertAdPlaceholders(pendingResult.response.getItems()));
            pendingResult = null;
        }
    }

    /**
     * startTime is the elapsedRealtime at send; requestType is 0, 1 or 2 as chosen in loadAds.
     */
    public static class RequestState {
        public long startTime;
        public int requestType;
    }

}
