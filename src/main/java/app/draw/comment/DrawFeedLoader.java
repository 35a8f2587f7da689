/*
 * Loads pages of draw-feed items through ReportClient into a bound LiveDrawDelegate and inserts ad
 * placeholder entries at configured positions. bind stores the delegate and registers a bus
 * listener. requestPage builds an AdRequestBuilder from cached ad info and paging state, and its
 * callback filters, renumbers and hands items back through update. When the first ad slot is still
 * open and no ad is cached, the page is parked in pendingResult until a delayed MSG_FILL_FAIL, or
 * a matching AdRecord from the bus, releases it through onMessage. Paging and ad-slot counters are
 * shared fields changed by both the callback and convertItems, and requestPage needs target bound
 * first.
 */
package app.draw.comment;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import app.ad.loader.AdCacheManager;
import app.ad.loader.AdRequestHandler;
import app.ad.loader.AdSdkChecker;
import app.ad.loader.EventInfo;
import app.ad.loader.EventTracker;
import feed.fragment.BindableHolder;
import feed.fragment.Binder2;
import feed.fragment.WidgetHost;
import app.event.bus.AdPlayerCallback;
import app.event.bus.AdPlayerRegistry;
import app.event.bus.BusEvent;
import app.content.sdk.core.internal.busevent.AdRecord;
import app.video.bridge.BuildFlags;
import sdk.event.EventBuilder;
import app.feed.model.FeedItem;
import app.callbacks.MessageTable;
import app.callbacks.ReportClient;
import app.callbacks.ResultCallback;
import app.ads.parse.json.AdRequestBuilder;
import app.net.response.ListResponse;
import app.config.remote2.SettingsManager;
import app.bitmap.util.FeatureFlags;
import app.bitmap.util.LogUtils;
import app.bitmap.util.Reflector;
import app.bitmap.util.WeakHandler;
import app.strings.decode.text.core.StringDecoder;
import app.strings.format.builder.StringAppender;

public class DrawFeedLoader extends BindableHolder implements WeakHandler.MessageCallback, Binder2 {
    /**
     * Only message code the handler uses. onMessage releases a parked page when it arrives,
     * whether the delay timer or dataListener sent it.
     */
    private static final int MSG_FILL_FAIL = 1;
    public EventInfo adModel;
    public String actionType;
    /**
     * Attached to the next request that carries ad info, then set to null in requestPage so it is
     * sent once.
     */
    public JSONArray pendingItems;
    public EventInfo topItem;
    public EventInfo nativeAdModel;
    /**
     * Page parked while waiting for an ad. It is set in onSuccess, delivered and cleared in
     * onMessage, and dropped on a refresh.
     */
    public DrawFeedLoader.PendingResult pendingResult;
    public Map<String, Object> extraParams;
    public DPWidgetDrawParams drawParams;
    public String channelKey;
    public String requestTag;
    public String categoryId;
    public int contentType;
    /**
     * True until convertItems has tried the first ad slot, whether or not an ad was inserted; a
     * refresh sets it back to true.
     */
    public boolean canLoadMore = true;
    /**
     * True until the second slot has been tried; once both flags are false, every later slot uses
     * the repeat index.
     */
    public boolean hasNextPage = true;
    /**
     * In-flight guard for requestPage. It is cleared by onFailure, by onSuccess when no wait is
     * needed, or by onMessage after a wait.
     */
    public boolean isLoading = false;
    public long loadStartTime;
    /**
     * Items counted since the last inserted ad or refresh; addAdItem resets it to 0 and
     * convertItems compares it with the configured indices.
     */
    public int itemIndex = 0;
    /**
     * Running position over items and inserted ads, starting at -1 so the first item gets 0. It is
     * never reset here and is reported in reportAdFillFail.
     */
    public int positionOffset = -1;
    /**
     * Starts true and becomes false on the first onSuccess, so only requests before any successful
     * response take the initial path.
     */
    public boolean isRefresh = true;
    /**
     * Holds respModel.hasMore from the last response; loadData returns early once it is false.
     */
    public boolean hasMoreItems = true;
    public boolean isHidden = false;
    /**
     * Zeroed on refresh and incremented for each load-more request, then sent in PageState.
     */
    public int retryCount;
    public String pageToken;
    public int itemCount;
    public String itemIds;
    /**
     * Counts successful responses. It is stamped on each new item as retryCount before being
     * incremented.
     */
    public int loadCount = 0;
    public String requestId;
    public long itemId;
    /**
     * Bound to the main looper, so onMessage runs on the UI thread no matter which thread sends.
     */
    public WeakHandler uiHandler = new WeakHandler(Looper.getMainLooper(), this);

    public AdPlayerCallback dataListener = new AdPlayerCallback() {
        @Override
        public void onProgress(BusEvent adEvent) {
            // Only AdRecord events whose key equals this loader's channelKey count; other events
            // are ignored.
            if (adEvent instanceof AdRecord) {
                AdRecord adRecord = (AdRecord) adEvent;
                if (channelKey != null && channelKey.equals(adRecord.key)) {
                    // Cancels the delayed fallback and posts an immediate MSG_FILL_FAIL so a
                    // parked page is delivered now instead of after the timeout. The listener
                    // removes itself, so it fires at most once per registration.
                    uiHandler.removeMessages(MSG_FILL_FAIL);
                    AdPlayerRegistry registry = AdPlayerRegistry.getInstance();
                    try {
                        registry.listeners.remove(this);
                    } catch (Throwable e) {
                    }
                    uiHandler.sendEmptyMessage(MSG_FILL_FAIL);
                }
            }
        }
    };

    @Override
    public void bind(WidgetHost host) {
        // The cast throws ClassCastException if the host is not a LiveDrawDelegate; every later
        // cast of target relies on it.
        this.target = (LiveDrawDelegate) host;
        AdPlayerRegistry.getInstance().addListener(dataListener);
    }

    @Override
    public void unbind() {
        this.target = null;
        AdPlayerRegistry registry = AdPlayerRegistry.getInstance();
        try {
            // Removal errors are swallowed so unbind always goes on to clear the handler.
            registry.listeners.remove(dataListener);
        } catch (Throwable e) {
        }
        // A null token removes every pending message and runnable, including a queued
        // MSG_FILL_FAIL, so no parked page is delivered after unbinding.
        uiHandler.removeCallbacksAndMessages(null);
    }

    public void loadData(boolean fromTop) {
        // Once the server reports no more items, load-more stops here; refreshes call requestPage
        // directly and are not blocked.
        if (!hasMoreItems) return;
        requestPage(false, false, fromTop);
    }

    public final void requestPage(boolean isRefresh1, boolean fromTab, boolean fromTop) {
        // The spinner is turned on only for plain load-more calls, and before the in-flight check,
        // so it shows even when a request is already running.
        if (!isRefresh1 && !fromTop && target != null) {
            ((LiveDrawDelegate) target).setLoading(true);
        }

        if (isLoading) return;
        isLoading = true;
        if (this.drawParams != null && this.drawParams.mListener != null) {
            this.drawParams.mListener.onDPRequestStart(null);
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 90), NativeStringDecoder.decodeString(new byte[]{}, 255), null);
        }

        // Reason picked in priority order: the initial state from the isRefresh field, then an
        // explicit refresh, then load more.
        String loadReason = isRefresh ? StringDecoder.decode(new byte[]{}, 199)
                : isRefresh1 ? NativeStringDecoder.decodeString(new byte[]{}, 226)
                : StringDecoder.decode(new byte[]{}, 120);
        // Content type 2 sends no ad info. Type 0 also sends top and native slot info, each only
        // when its configured slot is not -1.
        boolean needAdInfo = this.contentType != 2;
        String adInfo = null;
        String pendingJson = null;
        String topItemInfo = null;
        String nativeAdInfo = null;
        if (needAdInfo) {
            adInfo = AdCacheManager.getInstance().getAdInfo(this.adModel);
            if (this.pendingItems != null && this.pendingItems.length() > 0) {
                pendingJson = this.pendingItems.toString();
                this.pendingItems = null;
            }

            if (this.contentType == 0) {
                if (SettingsManager.getInstance().data.topItemSlot != -1) {
                    topItemInfo = AdCacheManager.getInstance().getAdInfo(this.topItem);
                }

                if (SettingsManager.getInstance().data.nativeSlot != -1) {
                    nativeAdInfo = AdCacheManager.getInstance().getAdInfo(this.nativeAdModel);
                }
            }
        }

        // The initial request and an explicit refresh both restart paging by clearing the counter,
        // token and ids.
        boolean isRefreshParam = isRefresh || isRefresh1;
        if (isRefreshParam) {
            this.retryCount = 0;
            this.pageToken = null;
            this.itemIds = null;
            // The initial request reports the current item count and the positions of live items
            // already shown; an explicit refresh reports 0 and no ids.
            this.itemCount = isRefresh ? ((LiveDrawDelegate) this.target).getCount() : 0;
            if (isRefresh && ((LiveDrawDelegate) this.target).getCount() > 0) {
                StringBuilder idBuilder = new StringBuilder();

                // Example: live items at positions 1 and 4 give "1", separator, "4", separator,
                // and the check below then cuts the last character.
                for (int i = 0; i < ((LiveDrawDelegate) this.target).getCount(); ++i) {
                    Object item = ((LiveDrawDelegate) this.target).getItem(i);
                    if (item instanceof FeedItem && ((FeedItem) item).isLive()) {
                        idBuilder.append(i).append(StringDecoder.decode(new byte[]{}, 101));
                    }
                }

                this.itemIds = idBuilder.toString();
                if (this.itemIds != null && this.itemIds.endsWith(StringDecoder.decode(new byte[]{}, 142))) {
                    this.itemIds = this.itemIds.substring(0, this.itemIds.length() - 1);
                }
            }
        } else {
            // Load more increments the page counter and reports the size already displayed; target
            // must be bound here.
            ++this.retryCount;
            this.itemCount = ((LiveDrawDelegate) this.target).getCount();
        }

        ReportClient reportClient = ReportClient.getInstance();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ListResponse respModel = (ListResponse) result;
                if (target != null) {
                    ((LiveDrawDelegate) target).setLoading(false);
                }

                // Cleared before any branch, so even a null response ends the initial state.
                isRefresh = false;
                // A null response is handled as error -3, with its text from MessageTable, and no
                // items are delivered.
                if (respModel == null) {
                    isLoading = false;
                    if (target != null) {
                        ((LiveDrawDelegate) target).update(-3, isRefresh1, fromTop, null);
                    }

                    notifyRequestFail(DrawFeedLoader.this, -3, MessageTable.messageFor(-3), null);
                } else {
                    // When the build feature is off, promo items are removed in place before
                    // counting, renumbering or delivery.
                    if (!BuildFlags.features.isEnabled()) {
                        LogUtils.logInfo(NativeStringDecoder.decodeString(new byte[]{}, 102), StringDecoder.decode(new byte[]{}, 40) + respModel.getItems().size());
                        Iterator<FeedItem> iterator = respModel.getItems().iterator();

                        while (iterator.hasNext()) {
                            FeedItem item = iterator.next();
                            if (item.isPromo()) {
                                iterator.remove();
                            }
                        }

                        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 206), StringDecoder.decode(new byte[]{}, 176) + respModel.getItems().size());
                    }

                    hasMoreItems = respModel.hasMore;
                    if (target != null) {
                        ((LiveDrawDelegate) target).setVisible(hasMoreItems);
                    }
                    // The response token is kept only for refresh requests; load-more responses
                    // leave the stored token unchanged.
                    if (isRefreshParam) {
                        pageToken = respModel.nextPageToken;
                    }

                    if (!respModel.getItems().isEmpty()) {
                        StringBuilder newIds = new StringBuilder();
                        // On load more, positions continue from the displayed count; on refresh
                        // they start at 0 because the list is replaced. Example: 10 shown plus 3
                        // new items with the second live gives "11". Null items still advance the
                        // counter.
                        int totalSize = isRefresh1 || target == null ? 0 : ((LiveDrawDelegate) target).getCount();
                        Iterator idx = respModel.getItems().iterator();

                        while (idx.hasNext()) {
                            FeedItem item = (FeedItem) idx.next();
                            if (item != null) {
                                item.retryCount = loadCount;
                                if (item.isLive()) {
                                    newIds.append(totalSize).append(StringDecoder.decode(new byte[]{}, 128));
                                }
                            }

                            ++totalSize;
                        }

                        itemIds = newIds.toString();
                        if (itemIds != null && itemIds.endsWith(StringDecoder.decode(new byte[]{}, 216))) {
                            itemIds = itemIds.substring(0, itemIds.length() - 1);
                        }
                    }

                    ++loadCount;
                    LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 80), NativeStringDecoder.decodeString(new byte[]{}, 72) + respModel.getItems().size(), null);
                    // A refresh restarts ad placement: both slot flags true, item counter 0 and
                    // any parked page discarded. positionOffset is kept.
                    if (isRefresh1) {
                        canLoadMore = true;
                        hasNextPage = true;
                        itemIndex = 0;
                        pendingResult = null;
                    }

                    boolean isDefaultType = contentType != 2;
                    boolean flagEnabled = FeatureFlags.isFlagEnabled();
                    // Waits only while type is not 2, the flag is off, the first slot is open and
                    // no ad is cached at index 0. The delay is AdRequestHandler's next delay plus
                    // 500 ms, and isLoading stays true until onMessage.
                    if (isDefaultType && !flagEnabled && canLoadMore && !AdCacheManager.getInstance().hasAd(adModel, 0)) {
                        pendingResult = new PendingResult(isRefresh1, fromTop, respModel.getItems());
                        uiHandler.sendEmptyMessageDelayed(MSG_FILL_FAIL, AdRequestHandler.getInstance().getNextDelay() + 500L);
                    } else {
                        // Otherwise the bus listener is removed and the items are converted and
                        // delivered right away.
                        AdPlayerRegistry registry = AdPlayerRegistry.getInstance();
                        try {
                            registry.listeners.remove(dataListener);
                        } catch (Throwable e) {
                        }
                        isLoading = false;
                        if (target != null) {
                            ((LiveDrawDelegate) target).update(0, isRefresh1, fromTop, convertItems(respModel.getItems()));
                        }
                    }

                    // The SDK listener gets its own report: an empty page counts as failure -3
                    // even though update already received it as success.
                    if (drawParams != null && drawParams.mListener != null) {
                        List<FeedItem> itemList = respModel.getItems();
                        if (itemList.isEmpty()) {
                            drawParams.mListener.onDPRequestFail(-3, MessageTable.messageFor(-3), null);
                            String errMsg = StringDecoder.decode(new byte[]{}, 172);
                            StringBuilder logBuilder = new StringBuilder();
                            StringAppender.appendCodeDetail(new byte[]{}, 57, logBuilder, -3, errMsg, null);
                        } else {
                            ArrayList<Map<String, Object>> mapList = new ArrayList<>();
                            // One map serves every item. putItemAttrs receives it together with
                            // mapList, and its return value replaces pageInfo before the next
                            // item.
                            HashMap pageInfo = new HashMap<>();

                            for (FeedItem item : itemList) {
                                pageInfo.put(StringDecoder.decode(new byte[]{}, 200), respModel.nextPageToken);
                                pageInfo.put(StringDecoder.decode(new byte[]{}, 206), item.createdAt);
                                pageInfo.put(NativeStringDecoder.decodeString(new byte[]{}, 167), item.format);
                                StringAppender.putItemField(item, pageInfo, NativeStringDecoder.decodeString(new byte[]{}, 113));
                                StringAppender.putItemLabel(item, pageInfo, StringDecoder.decode(new byte[]{}, 136));
                                pageInfo.put(StringDecoder.decode(new byte[]{}, 244), item.sortOrder);
                                if (item.author != null) {
                                    pageInfo.put(StringDecoder.decode(new byte[]{}, 74), item.author.title);
                                }

                                pageInfo.put(StringDecoder.decode(new byte[]{}, 161), item.resolveStreamUrl());
                                pageInfo.put(StringDecoder.decode(new byte[]{}, 115), item.locked);
                                pageInfo = StringAppender.putItemAttrs(pageInfo, StringDecoder.decode(new byte[]{}, 54), item.attachments, mapList, pageInfo);
                            }

                            drawParams.mListener.onDPRequestSuccess(mapList);
                            String infoTag;
                            StringBuilder infoBuilder;

                            // Walks mapList by index; the step expression calls StringAppender
                            // helpers with the current index and uses their return value as the
                            // next index.
                            for (int infoIdx = 0; infoIdx < mapList.size(); infoIdx = StringAppender.appendItemInfo((Map) StringAppender.appendAndGetItem(new byte[]{}, 159, infoBuilder, mapList, infoIdx),
                                    infoBuilder, infoTag, null, infoIdx, 1)) {
                                infoTag = NativeStringDecoder.decodeString(new byte[]{}, 201);
                                infoBuilder = new StringBuilder();
                                StringAppender.appendCode(new byte[]{}, 114, infoBuilder, infoIdx);
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(int errCode, String errMsg, @Nullable Object result) {
                // The result may be null; notifyRequestFail then reports the failure without a
                // detail map.
                ListResponse listResponse = (ListResponse) result;
                String logTag = NativeStringDecoder.decodeString(new byte[]{}, 46);
                StringBuilder logBuilder = new StringBuilder();
                StringAppender.appendValue(new byte[]{}, 239, logBuilder, errCode);
                LogUtils.logDebug(logTag, logBuilder.append(NativeStringDecoder.decodeString(new byte[]{}, 113)).append(String.valueOf(errMsg)).toString(), null);
                if (target != null) {
                    ((LiveDrawDelegate) target).setLoading(false);
                }

                // Clears the guard and passes the error code to update with no items, so the
                // delegate ends its loading state.
                isLoading = false;
                if (target != null) {
                    ((LiveDrawDelegate) target).update(errCode, isRefresh1, fromTop, null);
                }

                notifyRequestFail(DrawFeedLoader.this, errCode, errMsg, listResponse);
            }
        };
        AdRequestBuilder request = AdRequestBuilder.create();
        request.loadReason = loadReason;
        request.adInfo = adInfo;
        request.pendingJson = pendingJson;
        request.actionType = this.actionType;
        request.source = this.categoryId;
        request.eventName = this.requestTag;
        request.topItemInfo = topItemInfo;
        request.nativeAdInfo = nativeAdInfo;
        request.isNative = this.contentType == 2;
        // Content type 100 sends 2. Any other value reads drawParams, which must then be set.
        request.contentType = this.contentType != 100 ? this.drawParams.mDrawContentType : 2;
        // Read without a null check, so requestPage must not run while unbound.
        request.time = ((LiveDrawDelegate) this.target).getTime();
        request.loadTime = this.loadStartTime;
        request.loadCount = this.loadCount;
        request.pageState = new AdRequestBuilder.PageState(retryCount, pageToken, itemCount, itemIds);
        // fromTab chooses between two decoded load-mode strings.
        request.loadMode = fromTab ? StringDecoder.decode(new byte[]{}, 11) : NativeStringDecoder.decodeString(new byte[]{}, 12);
        reportClient.sendEvent(callback, request, this.extraParams);
    }

    public final void addAdItem(List<Object> list) {
        // Resets the slot counter, so the next slot is measured from this ad.
        itemIndex = 0;

        // The placeholder type depends on whether the two code ids pass isPairValid; a null
        // drawParams passes two nulls.
        if (FeatureFlags.isPairValid(drawParams == null ? null : drawParams.mAdCodeId, drawParams != null ? drawParams.mNativeAdCodeId : null)) {
            list.add(new LiveConfig());
        } else {
            list.add(new PackageMarker());
        }
    }

    public void onVisibilityChanged(boolean visible) {
        AdRequestHandler adRequestHandler = AdRequestHandler.getInstance();
        boolean adSdkAvailable;
        // Loading is deferred when layout mode is 1, the handler's adReady is false, and the ad
        // SDK exists but is not ready.
        if (SettingsManager.getInstance().data.layoutMode == 1 && !adRequestHandler.adReady && AdSdkChecker.hasAdSdk() && !AdSdkChecker.isAdSdkReady()) {
            adSdkAvailable = true;
        } else {
            adSdkAvailable = false;
        }

        if (!adSdkAvailable) {
            // Issues a refresh, with fromTab taken from visible.
            requestPage(true, visible, false);
            this.isHidden = false;
            // The event is sent at most once, because adShown is set right after sending and later
            // calls skip this block.
            if (AdSdkChecker.hasAdSdk() && !adRequestHandler.adShown) {
                long waitTime = 0L;
                // Time since the latest deferral, or 0 if none was recorded.
                if (adRequestHandler.lastRequestTime > 0L) {
                    waitTime = SystemClock.elapsedRealtime() - adRequestHandler.lastRequestTime;
                }

                String eventName = StringDecoder.decode(new byte[]{}, 236);
                EventBuilder event = new EventBuilder("", eventName, "", null);
                event.putInt(NativeStringDecoder.decodeString(new byte[]{}, 138), AdSdkChecker.isAdSdkReady() ? 1 : 0);
                event.putLong(NativeStringDecoder.decodeString(new byte[]{}, 2), waitTime);
                String flagKey = NativeStringDecoder.decodeString(new byte[]{}, 211);
                int flagValue;
                if (AdSdkChecker.classExists(StringDecoder.decode(new byte[]{}, 173))) {
                    // 通过反射读取布尔开关，失败时按 0 处理
                    try {
                        Reflector reflector = Reflector.forName(StringDecoder.decode(new byte[]{}, 78));
                        reflector.findMethod(StringDecoder.decode(new byte[]{}, 246));
                        flagValue = ((Boolean) reflector.invokeMethod(null)).booleanValue() ? 1 : 0;
                    } catch (Throwable e) {
                        flagValue = 0;
                    }
                } else {
                    flagValue = 0;
                }

                event.putInt(flagKey, flagValue);
                event.putString(StringDecoder.decode(new byte[]{}, 253), AdSdkChecker.getSdkVersion());
                // 1 when either of the two checked classes exists, otherwise 0.
                event.putInt(StringDecoder.decode(new byte[]{}, 71),
                        AdSdkChecker.classExists(NativeStringDecoder.decodeString(new byte[]{}, 164))
                                || AdSdkChecker.classExists(NativeStringDecoder.decodeString(new byte[]{}, 220)) ? 1 : 0);
                event.send();
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 40), NativeStringDecoder.decodeString(new byte[]{}, 150) + waitTime, null);
                adRequestHandler.adShown = true;
            }

            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 98), StringDecoder.decode(new byte[]{}, 238), null);
        } else {
            long curTime = SystemClock.elapsedRealtime();
            // Stamped on each deferral until the event has been sent, so waitTime counts from the
            // most recent deferral.
            if (!adRequestHandler.adShown) {
                adRequestHandler.lastRequestTime = curTime;
            }

            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 2), NativeStringDecoder.decodeString(new byte[]{}, 167), null);
            this.isHidden = true;
        }
    }

    // 转换 List<FeedItem>，并按配置的位置插入广告项
    public List<Object> convertItems(List<FeedItem> items) {
        // Null in, null out; update then receives null items.
        if (items == null) return null;

        boolean isDefaultType = contentType != 2;
        boolean flagEnabled = FeatureFlags.isFlagEnabled();
        // Ads are inserted only when the flag is off and the type is not 2; otherwise the items
        // are copied unchanged.
        if (!flagEnabled && isDefaultType) {
            int firstAdIndex = SettingsManager.getInstance().data.firstAdIndex;
            int repeatAdIndex = SettingsManager.getInstance().data.repeatAdIndex;
            int advanceLoadIndex = SettingsManager.getInstance().data.thirdAdIndex;
            List<Object> result = new ArrayList<>();
            int idx = 0;

            // Example with first 3, advance 8, repeat 5 after a refresh: an ad goes before the 3rd
            // item, the next before the 7th item after that, then one before every 4th item.
            for (FeedItem item : items) {
                ++this.itemIndex;
                ++this.positionOffset;
                // First slot: reached when itemIndex hits firstAdIndex, so firstAdIndex - 1 items
                // come before the ad.
                if (canLoadMore && this.itemIndex >= firstAdIndex) {
                    canLoadMore = false;
                    // idx counts ads placed in this call and is the index passed to hasAd.
                    if (AdCacheManager.getInstance().hasAd(adModel, idx)) {
                        addAdItem(result);
                        ++idx;
                        ++positionOffset;
                    } else {
                        // The slot is used up even without an ad: canLoadMore is already false and
                        // itemIndex is not reset, so the count continues.
                        reportAdFillFail(firstAdIndex, repeatAdIndex, advanceLoadIndex);
                    }
                } else if (!canLoadMore && hasNextPage && this.itemIndex >= advanceLoadIndex - 1) {
                    hasNextPage = false;
                    if (AdCacheManager.getInstance().hasAd(adModel, idx)) {
                        addAdItem(result);
                        ++idx;
                        ++positionOffset;
                    } else {
                        reportAdFillFail(firstAdIndex, repeatAdIndex, advanceLoadIndex);
                    }
                } else if (!canLoadMore && !hasNextPage && this.itemIndex >= repeatAdIndex - 1) {
                    if (AdCacheManager.getInstance().hasAd(adModel, idx)) {
                        addAdItem(result);
                        ++idx;
                        ++positionOffset;
                    } else {
                        reportAdFillFail(firstAdIndex, repeatAdIndex, advanceLoadIndex);
                    }
                }

                // Appended after any ad, so the ad comes before this item.
                result.add(item);
            }

            return result;
        } else {
            List<Object> result = new ArrayList<>();
            for (FeedItem item : items) {
                result.add(item);
            }

            return result;
        }
    }

    public final void reportAdFillFail(int firstAdIndex, int repeatAdIndex, int thirdAdIndex) {
        EventTracker eventTracker = EventTracker.getInstance();
        // Metrics are logged on every fill failure; the SDK callback below needs drawParams, its
        // ad listener and adModel all set.
        eventTracker.logMetrics(adModel, firstAdIndex, repeatAdIndex, thirdAdIndex, positionOffset);
        if (drawParams != null && drawParams.mAdListener != null && adModel != null) {
            Map<String, Object> params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[]{}, 30), adModel.action);
            params.put(NativeStringDecoder.decodeString(new byte[]{}, 52), firstAdIndex);
            params.put(NativeStringDecoder.decodeString(new byte[]{}, 116), repeatAdIndex);
            params.put(NativeStringDecoder.decodeString(new byte[]{}, 76), thirdAdIndex);
            drawParams.mAdListener.onDPAdFillFail(params);
        }
    }

    /**
     * Static, so it takes the loader explicitly; it does nothing unless drawParams has a request
     * listener.
     */
    public static void notifyRequestFail(DrawFeedLoader drawFeedLoader, int errCode, String errMsg, ListResponse listResponse) {
        if (drawFeedLoader.drawParams != null && drawFeedLoader.drawParams.mListener != null) {
            // Without a response no detail map is sent; with one, only nextPageToken goes into the
            // map.
            if (listResponse == null) {
                drawFeedLoader.drawParams.mListener.onDPRequestFail(errCode, errMsg, null);
                String tag = NativeStringDecoder.decodeString(new byte[]{}, 4);
                StringBuilder sb = new StringBuilder();
                StringAppender.appendCode(new byte[]{}, 184, sb, errCode);
                StringAppender.appendDetail(new byte[]{}, 18, sb, errMsg, tag, null);
            } else {
                HashMap<String, Object> errDetail = new HashMap<>();
                errDetail.put(NativeStringDecoder.decodeString(new byte[]{}, 85), listResponse.nextPageToken);
                drawFeedLoader.drawParams.mListener.onDPRequestFail(errCode, errMsg, errDetail);
                String tag = NativeStringDecoder.decodeString(new byte[]{}, 237);
                StringBuilder sb = new StringBuilder();
                StringAppender.appendValue(new byte[]{}, 87, sb, errCode);
                StringAppender.appendText(new byte[]{}, 250, sb, errMsg);
                StringAppender.appendMap(new byte[]{}, 100, sb, errDetail, tag, null);
            }
        }

    }

    @Override
    public void onMessage(Message msg) {
        // Both the delay timer and dataListener send this code; removing the rest prevents a
        // second delivery.
        if (msg.what == MSG_FILL_FAIL) {
            uiHandler.removeMessages(MSG_FILL_FAIL);
            // 停止广告等待
            isLoading = false;
            // If a refresh cleared pendingResult or target was unbound, only the guard is cleared.
            if (target != null && pendingResult != null) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 212), NativeStringDecoder.decodeString(new byte[]{}, 185), null);
                ((LiveDrawDelegate) target).update(0, pendingResult.cacheHit, pendingResult.isFirstPage, convertItems(pendingResult.items));
                pendingResult = null;
            }
        }

    }

    public static class PendingResult {
        public List<FeedItem> items;
        public boolean isFirstPage;
        public boolean cacheHit;

        /**
         * Argument order differs from the field order: cacheHit comes first, then isFirstPage,
         * then the items.
         */
        public PendingResult(boolean cacheHit, boolean isFirstPage, List<FeedItem> list) {
            this.items = list;
            this.isFirstPage = isFirstPage;
            this.cacheHit = cacheHit;
        }
    }

}
