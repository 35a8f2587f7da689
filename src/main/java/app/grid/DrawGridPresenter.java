/*
 * Presents a paged feed of items to a grid view and splices ad placeholders into each page once
 * cached ads are ready. requestAds sends one request at a time through ReportClient, and its
 * callback either hands the list to the bound view at once or parks it in pendingResult. A parked
 * page is delivered later by onMessage, triggered either by a delayed timeout message or by an ad
 * record arriving for this slot through eventListener. The loading, needFirstAd, needSecondAd,
 * itemCount and adPosition fields carry state across pages. bind must come before results are
 * shown, and unbind stops any pending delivery.
 */
package app.grid;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ad.loader.AdCacheManager;
import app.ad.loader.AdRequestHandler;
import app.ad.loader.EventInfo;
import app.ad.loader.EventTracker;
import app.ads.parse.json.AdRequestBuilder;
import app.bitmap.util.LogUtils;
import app.bitmap.util.WeakHandler;
import app.callbacks.MessageTable;
import app.callbacks.ReportClient;
import app.callbacks.ResultCallback;
import app.config.remote2.SettingsManager;
import app.feed.model.FeedItem;
import app.feed.model.Subtitle;
import feed.fragment.BindableHolder;
import feed.fragment.Binder2;
import feed.fragment.WidgetHost;
import app.net.response.ListResponse;
import app.event.bus.BusEvent;
import app.event.bus.AdPlayerCallback;
import app.event.bus.AdPlayerRegistry;
import app.content.sdk.core.internal.busevent.AdRecord;
import support.decoder.StringDecoder;
import support.text.StringAppender;

/**
 * Acts as a main-thread message callback for its own handler; message code 1 is the only one it
 * handles, meaning "deliver the parked page now".
 */
public class DrawGridPresenter extends BindableHolder implements WeakHandler.MessageCallback, Binder2 {

    /**
     * Remembers a successful response and the flags it was requested with, so the same
     * onDataLoaded call can be made later from onMessage.
     */
    public static class PendingResult {
        public boolean refresh;
        public boolean loadMore;
        public ListResponse result;

        public PendingResult(boolean refresh, boolean loadMore, ListResponse result) {
            this.refresh = refresh;
            this.loadMore = loadMore;
            this.result = result;
        }
    }

    /**
     * Guards requestAds against overlapping requests; it stays true while a page is parked waiting
     * for an ad, not just while the network call runs.
     */
    public boolean loading = false;
    /**
     * These two flags select which insertion rule insertAds applies next; a refresh sets both back
     * to true.
     */
    public boolean needFirstAd = true;
    public boolean needSecondAd = true;
    /**
     * Items counted since the last inserted ad (or since the refresh), compared against the
     * configured thresholds in insertAds.
     */
    public int itemCount = 0;
    /**
     * Running count of items plus inserted ads across all pages, passed to the metrics log; it
     * starts at -1 and is not reset on refresh here.
     */
    public int adPosition = -1;
    /**
     * Bound to the main looper, so onMessage and the view updates it triggers run on the UI
     * thread.
     */
    public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    public EventInfo request;
    public String channel;
    public DPWidgetGridParams gridParams;
    public PendingResult pendingResult;
    public boolean firstRequest = true;
    /**
     * Copied from request.action by setRequest and compared with incoming ad records in
     * eventListener.
     */
    public String slotId;

    @Override
    public void unbind() {
        // Clearing the target makes later callbacks and onMessage skip the view update.
        target = null;
        AdPlayerRegistry registry = AdPlayerRegistry.getInstance();
        // Removal failures are swallowed so unbinding always reaches the handler cleanup below.
        try {
            registry.listeners.remove(eventListener);
        } catch (Throwable ignored) {
        }
        // Dropping all queued messages cancels a pending timeout, so a parked page is never
        // delivered after unbind.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Always logs fill metrics, then notifies the host's ad listener only when grid params, that
     * listener and the request are all present.
     */
    public final void reportFillFail(int adFirstPosition, int adSecondPosition, int adInterval) {
        EventTracker.getInstance().logMetrics(request, adFirstPosition, adSecondPosition, adInterval,
                adPosition);
        if (gridParams != null && gridParams.mAdListener != null && request != null) {
            Map<String, Object> extra = new HashMap<>();
            extra.put(NativeStringDecoder.decodeString(new byte[]{}, 39), request.action);
            extra.put(StringDecoder.decodeString(new byte[]{}, 181), adFirstPosition);
            extra.put(StringDecoder.decodeString(new byte[]{}, 88), adSecondPosition);
            extra.put(NativeStringDecoder.decodeString(new byte[]{}, 159), adInterval);
            gridParams.mAdListener.onDPAdFillFail(extra);
        }
    }

    public void setRequest(EventInfo info) {
        request = info;
        // A null info leaves the previous slotId in place.
        if (request != null) {
            slotId = request.action;
        }
    }

    /**
     * refresh resets the ad layout state on success, isRetry only changes the load mode sent with
     * the request, and loadMore is passed back to the view unchanged.
     */
    public final void requestAds(boolean refresh, boolean isRetry, boolean loadMore) {
        // A call made while a request is running or a page is parked is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;
        if (gridParams != null && gridParams.mListener != null) {
            gridParams.mListener.onDPRequestStart(null);
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 192),
                    StringDecoder.decodeString(new byte[]{}, 48),
                    null);
        }

        // Picks one of three load reasons: the first request of this presenter wins over refresh,
        // and anything else counts as a non-refresh load.
        String bizTag = firstRequest
                ? NativeStringDecoder.decodeString(new byte[]{}, 15)
                : (refresh ? StringDecoder.decodeString(new byte[]{}, 109) : NativeStringDecoder.decodeString(new byte[]{}, 203));

        ReportClient client = ReportClient.getInstance();
        ResultCallback<ListResponse> callback = new ResultCallback<ListResponse>() {
            @Override
            public void onSuccess(ListResponse result) {
                // Set only on success, so a failed first request is still reported with the
                // first-request reason next time.
                firstRequest = false;
                LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 163),
                        NativeStringDecoder.decodeString(new byte[]{}, 199)
                                + result.getItems().size(),
                        null);

                // A refreshed list starts the ad layout over: both ad rules re-arm, the counter
                // resets and any older parked page is discarded.
                if (refresh) {
                    needFirstAd = true;
                    needSecondAd = true;
                    itemCount = 0;
                    pendingResult = null;
                }

                // wait for the first ad before handing the list to the view
                if (needFirstAd && !AdCacheManager.getInstance().hasAd(request, 0)) {
                    // The timeout is the ad handler's next delay plus 500 ms; if an ad record for
                    // this slot arrives first, eventListener sends message 1 immediately instead.
                    // loading stays true until onMessage runs.
                    pendingResult = new PendingResult(refresh, loadMore, result);
                    handler.sendEmptyMessageDelayed(1, AdRequestHandler.getInstance().getNextDelay() + 500L);
                } else {
                    // The ad is already cached (or no first ad is needed), so the ad listener is
                    // no longer needed and the page is shown at once with ads inserted.
                    AdPlayerRegistry registry = AdPlayerRegistry.getInstance();
                    try {
                        registry.listeners.remove(eventListener);
                    } catch (Throwable ignored) {
                    }
                    loading = false;
                    if (target != null) {
                        ((GridContract) target).onDataLoaded(0, refresh, loadMore, insertAds(result.getItems()));
                    }
                }

                // The host's data listener is told about the outcome independently of whether the
                // view got the page now or later.
                if (gridParams != null && gridParams.mListener != null) {
                    List<FeedItem> feedItems = result.getItems();
                    // An empty item list is reported to the host as a failure with code -3, even
                    // though the view path above treated it as success.
                    if (feedItems.isEmpty()) {
                        gridParams.mListener.onDPRequestFail(-3, MessageTable.messageFor(-3), null);
                        String tag = StringDecoder.decodeString(new byte[]{}, 205);
                        StringBuilder builder = new StringBuilder();
                        StringAppender.appendCodeAndLog(new byte[]{}, 162, builder, -3, tag, null);
                    } else {
                        // Builds one field map per feed item for onDPRequestSuccess; putItems
                        // returns the map to use for the next item and adds entries to dataList.
                        ArrayList<Map<String, Object>> dataList = new ArrayList<>();
                        HashMap<String, Object> map = new HashMap<>();
                        for (FeedItem feedItem : feedItems) {
                            map.put(NativeStringDecoder.decodeString(new byte[]{}, 17), result.message);
                            map.put(StringDecoder.decodeString(new byte[]{}, 47), feedItem.createdAt);
                            map.put(StringDecoder.decodeString(new byte[]{}, 149), feedItem.format);
                            StringAppender.putField(feedItem, map, StringDecoder.decodeString(new byte[]{}, 7));
                            StringAppender.putExtra(feedItem, map, StringDecoder.decodeString(new byte[]{}, 119));
                            map.put(StringDecoder.decodeString(new byte[]{}, 18), feedItem.sortOrder);
                            if (feedItem.author != null) {
                                map.put(StringDecoder.decodeString(new byte[]{}, 24), feedItem.author
                                        .title);
                            }
                            map.put(StringDecoder.decodeString(new byte[]{}, 23), feedItem.resolveStreamUrl());
                            map.put(StringDecoder.decodeString(new byte[]{}, 241), feedItem.locked);
                            // The returned map replaces the current one, so the next iteration
                            // writes into whatever putItems hands back.
                            map = StringAppender.putItems(map, NativeStringDecoder.decodeString(new byte[]{}, 198),
                                    feedItem.attachments, dataList, map);
                        }
                        gridParams.mListener.onDPRequestSuccess(dataList);
                        // The loop index advances only through logAndAdvance, which logs each
                        // entry of dataList.
                        for (int i = 0; i < dataList.size(); ) {
                            String tag = StringDecoder.decodeString(new byte[]{}, 151);
                            StringBuilder builder = new StringBuilder();
                            StringAppender.appendValue(new byte[]{}, 188, builder, i);
                            Map dataItem = (Map) StringAppender.listItemAt(new byte[]{}, 40, builder,
                                    dataList, i);
                            i = StringAppender.logAndAdvance(dataItem, builder, tag, null, i, 1);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, @Nullable ListResponse info) {
                // Failures clear loading at once and give the view the error code with a null
                // list.
                String tag = StringDecoder.decodeString(new byte[]{}, 68);
                StringBuilder builder = new StringBuilder();
                StringAppender.appendCode(new byte[]{}, 149, builder, code);
                LogUtils.logDebug(tag,
                        builder.append(NativeStringDecoder.decodeString(new byte[]{}, 130)).append(String.valueOf(msg)).toString(),
                        null);
                loading = false;
                if (target != null) {
                    ((GridContract) target).onDataLoaded(code, refresh, loadMore, null);
                }
                if (gridParams != null && gridParams.mListener != null) {
                    // The response's message is forwarded as an extra only when a response object
                    // came with the failure.
                    if (info != null) {
                        HashMap<String, Object> extra = new HashMap<>();
                        extra.put(StringDecoder.decodeString(new byte[]{}, 120), info.message);
                        gridParams.mListener.onDPRequestFail(code, msg, extra);
                        String failTag = StringDecoder.decodeString(new byte[]{}, 176);
                        StringBuilder failBuilder = new StringBuilder();
                        StringAppender.appendValue(new byte[]{}, 66, failBuilder, code);
                        StringAppender.appendText(new byte[]{}, 162, failBuilder, msg);
                        StringAppender.appendMapAndLog(new byte[]{}, 219, failBuilder, extra, failTag, null);
                    } else {
                        gridParams.mListener.onDPRequestFail(code, msg, null);
                        String failTag = StringDecoder.decodeString(new byte[]{}, 173);
                        StringBuilder failBuilder = new StringBuilder();
                        StringAppender.appendCode(new byte[]{}, 133, failBuilder, code);
                        StringAppender.appendTextAndLog(new byte[]{}, 84, failBuilder, msg, failTag, null);
                    }
                }
            }
        };
        // The request carries the load reason, the grid scene (empty when there are no params),
        // the channel and the retry or normal load mode.
        AdRequestBuilder requestBuilder = AdRequestBuilder.create();
        requestBuilder.loadReason = bizTag;
        requestBuilder.eventName = gridParams == null ? "" : gridParams.mScene;
        requestBuilder.source = channel;
        requestBuilder.loadMode = isRetry
                ? StringDecoder.decodeString(new byte[]{}, 86)
                : NativeStringDecoder.decodeString(new byte[]{}, 157);
        client.sendEvent(callback, requestBuilder, null);
    }

    /**
     * Always a refresh and never a load-more, so a successful result resets the ad layout.
     */
    public void loadAds(boolean isRetry) {
        requestAds(true, isRetry, false);
    }

    @Override
    public void onMessage(Message msg) {
        // What 1 comes either from the delayed timeout in onSuccess or from eventListener once the
        // slot's ad record arrives.
        if (msg.what == 1) {
            // Removing the other copy stops the page from being handled twice when both the
            // timeout and the ad event fire.
            handler.removeMessages(1);
            // Cleared before the target check, so requests can resume even if the view has gone.
            loading = false;
            if (target == null || pendingResult == null)
                return;
            LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 167),
                    NativeStringDecoder.decodeString(new byte[]{}, 223),
                    null);
            ((GridContract) target).onDataLoaded(0, pendingResult.refresh, pendingResult.loadMore,
                    insertAds(pendingResult.result.getItems()));
            // Clearing it makes any later message 1 a no-op.
            pendingResult = null;
        }
    }

    @Override
    public void bind(WidgetHost target) {
        // The host must implement GridContract, since results are later cast to it.
        this.target = (GridContract) target;
        // The listener is added here and removed in unbind or once the awaited ad shows up.
        AdPlayerRegistry.getInstance().addListener(eventListener);
    }

    /**
     * Inserts a Subtitle placeholder ahead of an item when a threshold is reached and the cache
     * holds an ad at the next index. Example with first=3, interval=5, second=6: an ad goes before
     * item 3, the counter resets to 0, the next ad goes before item 7 (count reaches 4), then
     * before item 12 (count reaches 5), and so on.
     */
    public final List<Object> insertAds(List<FeedItem> newItems) {
        // A null page yields null, which the view receives as the data list.
        if (newItems == null) {
            return null;
        }
        int adFirstPosition = SettingsManager.getInstance().data.firstAdPosition;
        int adSecondPosition = SettingsManager.getInstance().data.secondAdPosition;
        int adInterval = SettingsManager.getInstance().data.adInterval;
        // Card style 2 takes its three thresholds from the grid-specific settings instead of the
        // default ones.
        if (gridParams != null && gridParams.mCardStyle == 2) {
            adFirstPosition = SettingsManager.getInstance().data.gridFirstAdPosition;
            adSecondPosition = SettingsManager.getInstance().data.gridSecondAdPosition;
            adInterval = SettingsManager.getInstance().data.gridAdInterval;
        }

        List<Object> dataList = new ArrayList<>();
        // Per-call index into the ad cache; every page starts asking from index 0.
        int adPos = 0;

        for (FeedItem item : newItems) {
            itemCount++;
            // Counts the item itself; a placeholder placed before it adds one more below.
            adPosition++;
            // The first-ad rule is tried only once per refresh: needFirstAd drops even when no ad
            // is cached, and then the counter is not reset.
            if (needFirstAd && itemCount >= adFirstPosition) {
                needFirstAd = false;

                // Resetting itemCount to 0 means the item placed right after the ad is not
                // counted, which is why the later rules compare against threshold minus one.
                if (AdCacheManager.getInstance().hasAd(request, adPos)) {
                    itemCount = 0;
                    dataList.add(new Subtitle());
                    ++adPos;
                    ++adPosition;
                } else {
                    // Without a cached ad nothing is inserted and the fill failure is reported
                    // with the active thresholds.
                    reportFillFail(adFirstPosition, adSecondPosition, adInterval);
                }

            } else if (!needFirstAd && needSecondAd && itemCount >= adInterval - 1) {
                // Also a one-time rule, measured from the first ad (or from the failed attempt,
                // since the counter keeps running).
                needSecondAd = false;

                if (AdCacheManager.getInstance().hasAd(request, adPos)) {
                    itemCount = 0;
                    dataList.add(new Subtitle());
                    ++adPos;
                    ++adPosition;
                } else {
                    reportFillFail(adFirstPosition, adSecondPosition, adInterval);
                }

            } else if (!needFirstAd && !needSecondAd && itemCount >= adSecondPosition - 1) {

                // This rule repeats for the rest of the list; after a failed fill itemCount keeps
                // growing, so every following item retries and reports again until an ad is found.
                if (AdCacheManager.getInstance().hasAd(request, adPos)) {
                    itemCount = 0;
                    dataList.add(new Subtitle());
                    ++adPos;
                    ++adPosition;
                } else {
                    reportFillFail(adFirstPosition, adSecondPosition, adInterval);
                }
            }
            // The feed item always follows any placeholder added for it, so original order is
            // kept.
            dataList.add(item);
        }
        return dataList;
    }

    /**
     * Waits for an ad record keyed to this presenter's slot, then cancels the timeout and triggers
     * immediate delivery of the parked page.
     */
    public AdPlayerCallback eventListener = new AdPlayerCallback() {
        @Override
        public void onProgress(BusEvent event) {
            if (event instanceof AdRecord) {
                AdRecord record = (AdRecord) event;
                // Records for other slots, or any record before setRequest has given a slot, are
                // ignored.
                if (slotId == null || !slotId.equals(record.key))
                    return;
                handler.removeMessages(1);
                AdPlayerRegistry registry = AdPlayerRegistry.getInstance();
                try {
                    // Removes itself so a later record for the same slot does not post another
                    // delivery.
                    registry.listeners.remove(this);
                } catch (Throwable ignored) {
                }
                // Posted rather than called directly, so delivery runs through onMessage on the
                // main looper.
                handler.sendEmptyMessage(1);
            }
        }
    };

}
