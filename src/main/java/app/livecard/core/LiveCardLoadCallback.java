/*
 * Handles the result of one list request made for a LiveCardWidget: it clears the widget's request
 * flags, reports the request's duration to the widget's controller, hands the items to the
 * widget's host and then tells any listener. On success the items either go straight to
 * widget.target, or are held in pendingCallback and released through a delayed handler message 1.
 * For the listener, each item becomes a map of fields, and an empty list is reported as failure
 * code -3. On failure the host gets a null list and the listener gets the code and message.
 */
package app.livecard.core;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ad.loader.AdCacheManager;
import app.event.bus.AdPlayerCallback;
import app.event.bus.AdPlayerRegistry;
import app.bitmap.util.LogUtils;
import app.callbacks.MessageTable;
import app.callbacks.ResultCallback;
import app.config.remote2.SettingsManager;
import app.feed.model.FeedItem;
import app.net.response.BaseResponse;
import app.net.response.ListResponse;
import app.text.decode.StringDecoder;
import app.text.format.StringAppender;

public class LiveCardLoadCallback implements ResultCallback<ListResponse> {
    public final LiveCardWidget widget;
    /**
     * Passed through to onLoaded and LoadResult, and on success it also turns on
     * widget.autoRefresh.
     */
    public final boolean refresh;

    public LiveCardLoadCallback(LiveCardWidget widget, boolean refresh) {
        this.widget = widget;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(ListResponse response) {
        ListResponse apiResponse = response;
        // Cleared on every success, whichever delivery path follows.
        widget.useCache = false;
        LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[0], 212), NativeStringDecoder.decodeString(new byte[0], 112) + apiResponse.getItems().size(), null);
        widget.requesting = false;
        // A refresh drops any result still waiting in pendingCallback, so it cannot be delivered
        // after this newer one.
        if (refresh) {
            widget.autoRefresh = true;
            widget.pendingCallback = null;
        }

        if (widget.controller != null) {
            // Timing is keyed by this callback's hashCode, and the entry is removed right away so
            // each request reports once; the duration is elapsedRealtime minus the stored
            // timestamp, and the error code is 0 here.
            LiveCardWidget.RequestState requestState = widget.getOrCreateState(hashCode());
            widget.requestStates.remove(Integer.valueOf(hashCode()));
            widget.controller.reportEvent(SystemClock.elapsedRealtime() - requestState.timestamp, requestState.state, 0, widget.params.mScene);
        }

        SettingsManager settings = SettingsManager.getInstance();
        boolean singleLayout = settings.data.layoutMode == 1;
        // Delivery is deferred only when layoutMode is not 1, autoRefresh is on and AdCacheManager
        // has no ad for dataSource at slot 0. For example, a refresh with layoutMode 0 and no
        // cached ad waits 500 ms; the same refresh with layoutMode 1 is delivered at once.
        if (!singleLayout && widget.autoRefresh && !AdCacheManager.getInstance().hasAd(widget.dataSource, 0)) {
            // deliver the result later through the widget's handler
            widget.pendingCallback = new LiveCardWidget.LoadResult(refresh, apiResponse);
            widget.h.sendEmptyMessageDelayed(1, 500L);
        } else {
            AdPlayerRegistry registry = AdPlayerRegistry.getInstance();
            AdPlayerCallback callback = widget.dataCallback;
            try {
                // Anything thrown while removing the widget's dataCallback is swallowed, so the
                // host still gets the items.
                registry.listeners.remove(callback);
            } catch (Throwable ignored) {
            }
            widget.requesting = false;
            LoadCallback widgetHost = widget.target;
            if (widgetHost != null) {
                // The host gets the items after toObjectList converts them, with the same refresh
                // flag.
                widgetHost.onLoaded(refresh, widget.toObjectList(apiResponse.getItems()));
            }
        }

        if (widget.params != null && widget.params.mListener != null) {
            List<FeedItem> items = apiResponse.getItems();
            // An empty list counts as a failure for the listener, with code -3 and its text from
            // MessageTable, even though the host has already been given the empty list.
            if (items.isEmpty()) {
                widget.params.mListener.onDPRequestFail(-3, MessageTable.messageFor(-3), null);
                String tag = NativeStringDecoder.decodeString(new byte[0], 1);
                StringBuilder sb = new StringBuilder();
                StringAppender.appendResult(new byte[0], 162, sb, -3, tag, null);
            } else {
                ArrayList<Map<String, Object>> results = new ArrayList<>();
                HashMap<String, Object> itemMap = new HashMap<>();
                // Each map gets the response message and the item's fields; the author title is
                // added only when author is non-null.
                for (FeedItem item : items) {
                    itemMap.put(StringDecoder.decodeString(new byte[0], 165), apiResponse.message);
                    itemMap.put(StringDecoder.decodeString(new byte[0], 61), item.createdAt);
                    itemMap.put(NativeStringDecoder.decodeString(new byte[0], 154), item.format);
                    StringAppender.appendField(item, itemMap, NativeStringDecoder.decodeString(new byte[0], 10));
                    StringAppender.appendText(item, itemMap, NativeStringDecoder.decodeString(new byte[0], 91));
                    itemMap.put(NativeStringDecoder.decodeString(new byte[0], 168), item.sortOrder);
                    if (item.author != null) {
                        itemMap.put(StringDecoder.decodeString(new byte[0], 60), item.author.title);
                    }

                    itemMap.put(StringDecoder.decodeString(new byte[0], 88), item.resolveStreamUrl());
                    itemMap.put(StringDecoder.decodeString(new byte[0], 251), item.locked);
                    // stores the map in the results and yields the map for the next item
                    itemMap = StringAppender.appendMapEntry(itemMap, NativeStringDecoder.decodeString(new byte[0], 219), item.attachments, results, itemMap);
                }

                // The listener gets every map in one call, after all items have been converted.
                widget.params.mListener.onDPRequestSuccess(results);

                String tag;
                StringBuilder line;
                // The index advances through StringAppender.nextIndex with a step of 1, given the
                // current map and the text built for it, rather than by idx++.
                for (int idx = 0; idx < results.size(); idx = StringAppender.nextIndex(results.get(idx), line, tag, null, idx, 1)) {
                    tag = NativeStringDecoder.decodeString(new byte[0], 33);
                    StringBuilder sb = new StringBuilder();
                    StringAppender.appendInt(new byte[0], 20, sb, idx);
                    line = sb.append(NativeStringDecoder.decodeString(new byte[0], 164));
                }
            }
        }

    }

    @Override
    public void onFailure(int errorCode, String errorMessage, @Nullable ListResponse response) {
        BaseResponse failedResponse = response;
        String errorInfo = NativeStringDecoder.decodeString(new byte[0], 236);
        StringBuilder sb = new StringBuilder();
        StringAppender.appendInt(new byte[0], 52, sb, errorCode);
        StringAppender.appendString(new byte[0], 103, sb, errorMessage, errorInfo, null);
        widget.requesting = false;
        if (widget.controller != null) {
            LiveCardWidget.RequestState requestState = widget.getOrCreateState(hashCode());
            widget.requestStates.remove(Integer.valueOf(hashCode()));
            widget.controller.reportEvent(SystemClock.elapsedRealtime() - requestState.timestamp, requestState.state, errorCode, widget.params.mScene);
        }

        LoadCallback widgetHost = widget.target;
        if (widgetHost != null) {
            widgetHost.onLoaded(refresh, null);
        }

        if (widget.params != null && widget.params.mListener != null) {
            // With no response body the listener gets a null map; otherwise the map carries only
            // the response's message.
            if (failedResponse == null) {
                widget.params.mListener.onDPRequestFail(errorCode, errorMessage, null);
                String tag = StringDecoder.decodeString(new byte[0], 156);
                StringBuilder sb2 = new StringBuilder();
                StringAppender.appendCount(new byte[0], 125, sb2, errorCode);
                StringAppender.appendEntry(new byte[0], 134, sb2, errorMessage, tag, null);
            } else {
                HashMap<String, Object> resultMap = new HashMap<>();
                resultMap.put(NativeStringDecoder.decodeString(new byte[0], 24), failedResponse.message);
                widget.params.mListener.onDPRequestFail(errorCode, errorMessage, resultMap);
                String tag = StringDecoder.decodeString(new byte[0], 162);
                StringBuilder logBuilder = new StringBuilder();
                StringAppender.appendInt(new byte[0], 125, logBuilder, errorCode);
                StringAppender.appendMessage(new byte[0], 162, logBuilder, errorMessage);
                StringAppender.appendMap(new byte[0], 30, logBuilder, resultMap, tag, null);
            }
        }

    }
}
