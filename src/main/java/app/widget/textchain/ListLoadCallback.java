/*
 * Receives the reply to a list request started by TextChainLoader and turns it into widget output.
 * On success it keeps only section items and stores them in the loader's shared
 * TextChainComponent. It then pushes them to the component's view, if one is set, and reports to
 * the factory callback. If the loader's chain params carry a listener, it also builds one map per
 * raw item and hands the list to that listener. On failure the code and message go to both the
 * callback and the listener, and each path clears the loader's loading flag.
 */
package app.widget.textchain;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetTextChainParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bitmap.util.LogUtils;
import app.callbacks.MessageTable;
import app.callbacks.ResultCallback;
import app.feed.model.FeedItem;
import app.net.response.ListResponse;
import app.util.log.DebugLogger;
import app.util.text.StringDecoder;

/**
 * 文章列表加载回调类，用于处理文章列表的加载成功和失败回调
 * 继承自ResultCallback接口
 */
public class ListLoadCallback implements ResultCallback {

    /**
     * Factory callback passed to load; it may be null, so every use is guarded.
     */
    public final IDPWidgetFactory.Callback callback;
    /**
     * Loader that started the request; its loading flag, state and chainParams are read and
     * written here.
     */
    public final TextChainLoader loader;

    public ListLoadCallback(TextChainLoader textChainLoader,
                            IDPWidgetFactory.Callback callback2) {

        this.loader = textChainLoader;
        this.callback = callback2;
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast assumes the client delivers a ListResponse; any other type throws
        // ClassCastException.
        final ListResponse response = (ListResponse) obj;
        List<FeedItem> items = response.getItems();
        // Filter only section item
        ArrayList<FeedItem> arrayList = new ArrayList<>();
        // Keeps only items whose isSection is true, so five items with two sections yield a list
        // of two.
        for (FeedItem feedItem : items) {
            if (feedItem.isSection()) {
                arrayList.add(feedItem);
            }
        }
        LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 8),
                StringDecoder.decodeString(new byte[]{}, 163) + arrayList.size(), null);
        // No section items counts as failure code -3 even when the raw list was non-empty, and
        // loading is cleared so the loader can retry.
        if (arrayList.size() == 0) {
            this.loader.loading = false;
            if (callback != null) {
                callback.onError(-3, MessageTable.messageFor(-3));
            }
            return;
        }
        // Cleared before the callbacks, so a callback that calls load again is not ignored.
        this.loader.loading = false;
        TextChainComponent component = this.loader.state;
        // Stored on the component before the view update and callback, so both see the same list.
        component.items = arrayList;
        TextChainView view = component.view;
        if (view != null) {
            view.setData(arrayList, component.params, component.scene);
        }
        if (callback != null) {
            callback.onSuccess(this.loader.state);
        }
        // The listener report is optional and works from the unfiltered items rather than the
        // section list.
        DPWidgetTextChainParams chainParams = this.loader.chainParams;
        if (chainParams == null || chainParams.mListener == null) {
            return;
        }
        List<FeedItem> items2 = response.getItems();
        // An empty raw list reaches the listener as code -3 with no data map.
        if (items2.isEmpty()) {
            this.loader.chainParams.mListener.onDPRequestFail(-3,
                    MessageTable.messageFor(-3), null);
            String failTag = StringDecoder.decodeString(new byte[]{}, 231);
            StringBuilder failBuilder = new StringBuilder();
            DebugLogger.appendCodeAndLog(new byte[]{}, 187, failBuilder, -3, failTag, null);
            return;
        }
        ArrayList<Map<String, Object>> arrayList2 = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        // Each item's fields are put into the map, which is then passed with arrayList2 to
        // appendEntry; the map it returns is the one used for the next item.
        for (FeedItem feedItem2 : items2) {
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 56), response.message);
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 45), feedItem2.createdAt);
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 174), feedItem2.format);
            DebugLogger.fillFields(feedItem2, map,
                    NativeStringDecoder.decodeString(new byte[]{}, 129));
            DebugLogger.fillMeta(feedItem2, map,
                    NativeStringDecoder.decodeString(new byte[]{}, 24));
            map.put(StringDecoder.decodeString(new byte[]{}, 79), feedItem2.sortOrder);
            // The author title is added only when an author exists, so that key is absent
            // otherwise.
            if (feedItem2.author != null) {
                map.put(StringDecoder.decodeString(new byte[]{}, 161),
                        feedItem2.author.title);
            }
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 6),
                    feedItem2.resolveStreamUrl());
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 239),
                    feedItem2.locked);
            map = DebugLogger.appendEntry(map, StringDecoder.decodeString(new byte[]{},
                    217), feedItem2.attachments, arrayList2, map);
        }
        // The listener receives the collected maps before the per-entry logging loop runs.
        this.loader.chainParams.mListener.onDPRequestSuccess(arrayList2);
        String tag;
        StringBuilder builder;
        // The update step logs the current entry and returns the next index
        for (int i2 = 0; i2 < arrayList2.size(); i2 = DebugLogger.logAndAdvance(
                (Map) DebugLogger.appendElement(new byte[]{}, 202, builder, arrayList2, i2),
                builder, tag, null, i2, 1)) {
            tag = NativeStringDecoder.decodeString(new byte[]{}, 250);
            builder = new StringBuilder();
            DebugLogger.appendInt(new byte[]{}, 138, builder, i2);
        }
    }

    @Override
    public void onFailure(int code, String message, @Nullable Object obj) {
        // obj may be null; casting null succeeds, and that case is handled below.
        final ListResponse errResponse = (ListResponse) obj;
        String tag = StringDecoder.decodeString(new byte[]{}, 0);
        StringBuilder builder = new StringBuilder();
        DebugLogger.appendInt(new byte[]{}, 33, builder, code);
        DebugLogger.appendMessage(new byte[]{}, 252, builder, message, tag, null);
        // Cleared before any callback so the loader accepts a new load.
        this.loader.loading = false;
        if (callback != null) {
            callback.onError(code, message);
        }
        DPWidgetTextChainParams chainParams = this.loader.chainParams;
        if (chainParams == null
                || chainParams.mListener == null) {
            return;
        }
        // Without a response body the listener gets only the code and message, with null data.
        if (errResponse == null) {
            this.loader.chainParams.mListener.onDPRequestFail(code, message, null);
            String failTag = StringDecoder.decodeString(new byte[]{}, 164);
            StringBuilder failBuilder = new StringBuilder();
            DebugLogger.appendInt(new byte[]{}, 106, failBuilder, code);
            DebugLogger.appendDetail(new byte[]{}, 142, failBuilder, message, failTag, null);
            return;
        }
        // With a body, the response message is passed in a one-entry map alongside the code and
        // message.
        HashMap<String, Object> errData = new HashMap<>();
        errData.put(NativeStringDecoder.decodeString(new byte[]{}, 192), errResponse.message);
        this.loader.chainParams.mListener.onDPRequestFail(code, message, errData);
        String failTag = StringDecoder.decodeString(new byte[]{}, 161);
        StringBuilder failBuilder = new StringBuilder();
        DebugLogger.appendCode(new byte[]{}, 17, failBuilder, code);
        DebugLogger.appendString(new byte[]{}, 140, failBuilder, message);
        DebugLogger.appendMap(new byte[]{}, 57, failBuilder, errData, failTag, null);
    }
}
