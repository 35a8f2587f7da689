/*
 * Holds one video card load and builds the card once its feed and first ad are ready. A loaded
 * response is parked in pendingRequest. Message 1 on handler, which eventListener sends at once
 * when an ad for feedRequest arrives, makes onMessage build a VideoCardModule from that response
 * and hand it to callback. buildItemList inserts Subtitle placeholders where ad slots fall, using
 * page and waitForAd, which carry over between calls.
 */
package app.video.card.list;

import android.os.Looper;
import android.os.Message;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import java.util.ArrayList;
import java.util.List;

import app.ad.loader.AdCacheManager;
import app.ad.loader.EventInfo;
import app.bitmap.util.WeakHandler;
import app.config.remote2.SettingsManager;
import app.content.sdk.core.internal.busevent.AdRecord;
import app.event.bus.AdPlayerCallback;
import app.event.bus.AdPlayerRegistry;
import app.event.bus.BusEvent;
import app.feed.model.FeedItem;
import app.feed.model.Subtitle;
import app.net.response.ListResponse;

/**
 * One load of a video card: its code ids and ad slots, the page state, and a page that waits (at most
 * half a second past the ad layer's next delay) for the card's first ad before the card is made.
 */
public class VideoCardRequest implements WeakHandler.MessageCallback {

    public static class PendingRequest {
        public final boolean refresh;
        public final ListResponse response;

        public PendingRequest(boolean refresh, ListResponse response) {
            this.refresh = refresh;
            this.response = response;
        }
    }

    public DPWidgetVideoCardParams params;
    public String adCodeId;
    public EventInfo feedRequest;
    public EventInfo innerRequest;
    public String sceneCode;
    public int cardWidth;
    public IDPWidgetFactory.Callback callback;
    public boolean started;
    public boolean loadMore;
    public boolean loading;
    public boolean requesting;
    public boolean waitForAd = true;
    public boolean needRefresh = true;
    public int page;
    public PendingRequest pendingRequest;
    public final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

    public final AdPlayerCallback eventListener = new AdPlayerCallback() {
        @Override
        public void onProgress(BusEvent event) {
            if (!(event instanceof AdRecord) || feedRequest == null) {
                return;
            }
            // Only the ad for this card's request counts. The pending message 1 is dropped, the
            // listener is unregistered, and a fresh message 1 builds the card now.
            if (feedRequest.action != null && feedRequest.action.equals(((AdRecord) event).key)) {
                handler.removeMessages(1);
                finishLoading(VideoCardRequest.this);
                handler.sendEmptyMessage(1);
            }
        }
    };

    /** The load is over: the card no longer waits for ads. */
    public static void finishLoading(VideoCardRequest request) {
        try {
            // Any failure while unregistering is swallowed, so ending the load cannot throw.
            AdPlayerRegistry.getInstance().listeners.remove(request.eventListener);
        } catch (Throwable ignored) {
        }
    }

    /** The videos with an ad slot after the first {@code firstAdPosition - 1} and then every interval. */
    public List<Object> buildItemList(List<FeedItem> feed) {
        List<Object> items = new ArrayList<>();
        if (feed == null) {
            return items;
        }
        int first = SettingsManager.getInstance().data.firstAdPosition;
        int interval = SettingsManager.getInstance().data.adInterval;
        int adIndex = 0;
        for (FeedItem item : feed) {
            page++;
            // Before the first ad, page counts toward firstAdPosition; after it, toward
            // adInterval. With first 3, interval 5 and ads available, videos v1 to v8 become v1 v2
            // ad v3 v4 v5 v6 v7 ad v8.
            boolean due = waitForAd ? page >= first : page >= interval;
            if (due) {
                if (AdCacheManager.getInstance().hasAd(feedRequest, adIndex)) {
                    items.add(new Subtitle());
                    adIndex++;
                    // page restarts at 0 and the video added just after the ad is not counted, so
                    // interval videos sit between two ads.
                    page = 0;
                }
                // This is set even when no ad is cached, so later videos test against adInterval
                // and page keeps growing until an ad is there.
                waitForAd = false;
            }
            items.add(item);
        }
        return items;
    }

    public List<Object> buildDataList(List<Object> items) {
        return new ArrayList<>(items);
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        handler.removeMessages(1);
        requesting = false;
        if (pendingRequest == null || callback == null) {
            return;
        }
        List<FeedItem> feed = pendingRequest.response.getItems();
        // Cleared before building so a later message 1 finds nothing and cannot build the card
        // twice.
        pendingRequest = null;
        callback.onSuccess(new VideoCardModule(new ArrayList<>(feed), buildDataList(buildItemList(feed)), params,
                cardWidth, feedRequest, sceneCode));
    }
}
