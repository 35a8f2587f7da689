/*
 * Handles the result of a video card list request on behalf of a VideoCardRequest presenter. On
 * success an empty feed becomes error -3; otherwise the response is either parked until an ad is
 * cached or turned into a VideoCardModule for the widget callback, and per-item field maps then go
 * to the params listener when one is set. On failure it resets the presenter's request state,
 * tells the callback, and passes the code, message and any response message to the listener.
 */
package app.video.card.list;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ad.loader.AdCacheManager;
import app.ad.loader.AdRequestHandler;
import app.bitmap.util.LogUtils;
import app.callbacks.MessageTable;
import app.callbacks.ResultCallback;
import app.feed.model.FeedItem;
import app.net.response.BaseResponse;
import app.net.response.ListResponse;
import app.util.codec.StringDecoder;
import app.util.text.StringAppender;

/**
 * The four fields are fixed for one request; all state this class changes lives on the presenter.
 */
public class VideoCardLoadCallback implements ResultCallback<ListResponse> {

    public final int pageType;
    public final IDPWidgetFactory.Callback callback;
    public final VideoCardRequest presenter;
    public final boolean refresh;

    public VideoCardLoadCallback(VideoCardRequest presenter, IDPWidgetFactory.Callback callback, boolean refresh, int pageType) {
        this.presenter = presenter;
        this.callback = callback;
        this.refresh = refresh;
        this.pageType = pageType;
    }

    @Override
    public void onSuccess(ListResponse response) {
        // Cleared before any branch, so it is reset for empty and non-empty feeds alike.
        presenter.loading = false;
        List<FeedItem> feed = response.getItems();
        LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 251), NativeStringDecoder.decodeString(new byte[]{}, 67) + feed.size(), null);
        // An empty feed is reported to the callback as error -3 with its table message, and
        // nothing else in this method runs.
        if (feed.size() == 0) {
            callback.onError(-3, MessageTable.messageFor(-3));
        } else {
            // A refresh restarts paging at page 0, drops any parked request, and sets the flags
            // that make this result wait for an ad.
            if (refresh) {
                presenter.waitForAd = true;
                presenter.needRefresh = true;
                presenter.page = 0;
                presenter.pendingRequest = null;
            }

            // With no ad cached at slot 0 of the feed request, the response is parked and message
            // 1 is posted to the handler after the ad loader's next delay plus 500 ms; a next
            // delay of 1000 ms gives 1500 ms.
            if (presenter.waitForAd && !AdCacheManager.getInstance().hasAd(presenter.feedRequest, 0)) {
                presenter
                        .pendingRequest = new VideoCardRequest.PendingRequest(refresh, response);
                presenter.handler.sendEmptyMessageDelayed(1, AdRequestHandler.getInstance().getNextDelay() + 500L);
            } else {
                // Otherwise loading ends now, and the callback gets a module built from a copy of
                // the feed list plus the presenter's built data list, params, page type, feed
                // request and scene code.
                VideoCardRequest.finishLoading(presenter);
                presenter.requesting = false;
                callback.onSuccess(new VideoCardModule(new ArrayList<>(feed), presenter.buildDataList(presenter.buildItemList(feed)), presenter.params, pageType, presenter.feedRequest, presenter.sceneCode));
            }

            // The listener step runs after both branches above, including when the response was
            // parked.
            if (presenter.params == null || presenter.params.mListener == null) {
                return;
            }

            List<FeedItem> items = response.getItems();
            if (items.isEmpty()) {
                presenter.params.mListener.onDPRequestFail(-3, MessageTable.messageFor(-3), null);
                String tag = StringDecoder.decodeString(new byte[]{}, 145);
                StringBuilder builder = new StringBuilder();
                StringAppender.appendFailure(new byte[]{}, 110, builder, -3, tag, null);
            } else {
                // Each item adds its response message, creation time, format, sort order, stream
                // URL, locked flag and, when it has an author, the author title; putAttachments
                // receives results and returns the map the next item writes into.
                ArrayList<Map<String, Object>> results = new ArrayList<>();
                HashMap entry = new HashMap<>();
                for (FeedItem item : items) {
                    entry.put(StringDecoder.decodeString(new byte[]{}, 157), response.message);
                    entry.put(StringDecoder.decodeString(new byte[]{}, 137), item.createdAt);
                    entry.put(StringDecoder.decodeString(new byte[]{}, 65), item.format);
                    StringAppender.putObjectField(item, entry, StringDecoder.decodeString(new byte[]{}, 165));
                    StringAppender.putValueField(item, entry, NativeStringDecoder.decodeString(new byte[]{}, 201));
                    entry.put(NativeStringDecoder.decodeString(new byte[]{}, 60), item.sortOrder);
                    if (item.author != null) {
                        entry.put(NativeStringDecoder.decodeString(new byte[]{}, 184), item.author.title);
                    }

                    entry.put(NativeStringDecoder.decodeString(new byte[]{}, 220), item.resolveStreamUrl());
                    entry.put(NativeStringDecoder.decodeString(new byte[]{}, 167), item.locked);
                    entry = StringAppender.putAttachments(entry, NativeStringDecoder.decodeString(new byte[]{}, 3), item.attachments, results, entry);
                }

                // The listener gets the whole list once; the loop after it only logs entries,
                // stepping by the index logEntryDebug returns.
                presenter.params.mListener.onDPRequestSuccess(results);
                String tag;
                StringBuilder builder;
                for (int i = 0; i < results.size(); i = StringAppender.logEntryDebug((Map) StringAppender.appendAndGet(new byte[]{}, 227, builder, results, i), builder, tag,
                        null, i, 1)) {
                    tag = NativeStringDecoder.decodeString(new byte[]{}, 88);
                    builder = new StringBuilder();
                    StringAppender.appendCode(new byte[]{}, 34, builder, i);
                }
            }
        }
    }

    @Override
    public void onFailure(int code, String message, @Nullable ListResponse data) {
        BaseResponse response = data;
        String tag = NativeStringDecoder.decodeString(new byte[]{}, 129);
        StringBuilder builder = new StringBuilder();
        StringAppender.appendCode(new byte[]{}, 215, builder, code);
        StringAppender.appendMessage(new byte[]{}, 89, builder, message, tag, null);
        // Reset and callback come before the listener check, so the callback hears of every
        // failure even without a listener.
        presenter.requesting = false;
        VideoCardRequest.finishLoading(presenter);
        callback.onError(code, message);
        if (presenter.params == null || presenter.params.mListener == null) {
            return;
        }

        // With no response the listener gets null extras; otherwise the extras map carries the
        // response message under one key.
        if (response == null) {
            presenter.params.mListener.onDPRequestFail(code, message, null);
            String requestTag = NativeStringDecoder.decodeString(new byte[]{}, 104);
            StringBuilder requestBuilder = new StringBuilder();
            StringAppender.appendCode(new byte[]{}, 194, requestBuilder, code);
            StringAppender.appendDetail(new byte[]{}, 198, requestBuilder, message, requestTag, null);
        } else {
            HashMap<String, Object> extras = new HashMap<>();
            extras.put(NativeStringDecoder.decodeString(new byte[]{}, 76), response.message);
            presenter.params.mListener.onDPRequestFail(code, message, extras);
            String requestTag = NativeStringDecoder.decodeString(new byte[]{}, 251);
            StringBuilder requestBuilder = new StringBuilder();
            StringAppender.appendStatus(new byte[]{}, 52, requestBuilder, code);
            StringAppender.appendReason(new byte[]{}, 11, requestBuilder, message);
            StringAppender.appendExtras(new byte[]{}, 214, requestBuilder, extras, requestTag, null);
        }
    }
}
