/*
 * Receives the result of a list request for a draw-play feed and passes it on to the widget
 * callback and, when the loader's params carry one, to mListener. On success it keeps only items
 * that report playback, stores them on the loader's feed and hands that feed to the callback. The
 * listener then gets one field map per returned item. On failure both consumers get the code and
 * message, and the listener also gets the response message when a response exists. Both paths
 * clear the loader's loading flag before notifying anyone.
 */
package app.feed.drawplay;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bitmap.util.LogUtils;
import app.callbacks.MessageTable;
import app.callbacks.ResultCallback;
import app.common.decode.StringDecoder;
import app.common.helper.StringAppender;
import app.feed.model.FeedItem;
import app.net.response.ListResponse;

/**
 * 数据回调
 */
public class DrawDataCallback implements ResultCallback {
    /**
     * Loader whose loading flag, feed and params both outcomes update; it must be non-null, since
     * both paths dereference it without a check.
     */
    public final NativeAdLoader item;
    /**
     * May be null; every use below is guarded.
     */
    public final IDPWidgetFactory.Callback callback;

    public DrawDataCallback(NativeAdLoader item, IDPWidgetFactory.Callback callback) {
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast is unchecked, so a result that is not a ListResponse throws ClassCastException
        // before any state changes.
        ListResponse response = (ListResponse) result;
        // 过滤出可用数据
        List<FeedItem> validItems = new ArrayList<>();
        // Items without playback are dropped; for example, 5 returned items of which 3 have
        // playback give validItems a size of 3.
        for (FeedItem one : response.getItems()) {
            if (one.hasPlayback()) {
                validItems.add(one);
            }
        }
        LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 196),
                StringDecoder.decode(new byte[]{}, 197) + validItems.size(), null);
        // If nothing has playback, the call is reported to the callback as error -3 even though
        // the request succeeded, and the listener is not notified in this branch.
        if (validItems.size() == 0) {
            item.loading = false;
            if (callback != null) {
                callback.onError(-3, MessageTable.messageFor(-3));
            }
        } else {
            // loading is cleared before the callback runs, so the callback may start a new load.
            item.loading = false;
            // The feed receives only the filtered items and replaces whatever list it held.
            item.feed.ads = validItems;
            if (callback != null) {
                callback.onSuccess(item.feed);
            }
            if (item.params != null && item.params.mListener != null) {
                // The listener is built from the unfiltered response items, not validItems, so
                // items without playback still produce a map.
                List<FeedItem> dataList = response.getItems();
                if (dataList.isEmpty()) {
                    item.params.mListener.onDPRequestFail(-3,
                            MessageTable.messageFor(-3), null);
                    String tag = NativeStringDecoder.decodeString(new byte[]{}, 231);
                    StringBuilder builder = new StringBuilder();
                    StringAppender.logWithCode(new byte[]{}, 242, builder, -3, tag, null);
                } else {
                    List<Map<String, Object>> rawDataList = new ArrayList<>();
                    // rawData is created once before the loop, and each iteration reassigns it to
                    // the value returned by appendMap, which also receives rawDataList.
                    Map<String, Object> rawData = new HashMap<>();
                    for (FeedItem one : dataList) {
                        rawData.put(StringDecoder.decode(new byte[]{}, 90), response.message);
                        rawData.put(StringDecoder.decode(new byte[]{}, 13), one.createdAt);
                        rawData.put(NativeStringDecoder.decodeString(new byte[]{}, 35), one.format);
                        StringAppender.putItemFields(one, rawData,
                                NativeStringDecoder.decodeString(new byte[]{}, 128));
                        StringAppender.putItemExtras(one, rawData,
                                StringDecoder.decode(new byte[]{}, 184));
                        rawData.put(NativeStringDecoder.decodeString(new byte[]{}, 107), one.sortOrder);
                        // The url entry is written only when the item has a playback object, while
                        // the resolved stream url on the next put is written for every item.
                        if (one.playback != null) {
                            rawData.put(NativeStringDecoder.decodeString(new byte[]{}, 34),
                                    one.url);
                        }
                        rawData.put(NativeStringDecoder.decodeString(new byte[]{}, 238),
                                one.resolveStreamUrl());
                        rawData.put(NativeStringDecoder.decodeString(new byte[]{}, 249), one.locked);
                        rawData = StringAppender.appendMap(rawData,
                                StringDecoder.decode(new byte[]{}, 9), one.extra,
                                rawDataList, rawData);
                    }
                    // The listener gets the whole list in one call, before the per-entry logging
                    // loop runs.
                    item.params.mListener.onDPRequestSuccess(rawDataList);
                    // 逐条记录回传数据
                    String tag;
                    StringBuilder builder;
                    for (int i = 0; i < rawDataList.size(); i = StringAppender.nextIndex(
                            (Map) StringAppender.getEntry(new byte[]{}, 249, builder,
                                    rawDataList, i), builder, tag,
                            null, i, 1)) {
                        tag = NativeStringDecoder.decodeString(new byte[]{}, 25);
                        builder = new StringBuilder();
                        StringAppender.appendInt(new byte[]{}, 78, builder, i);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int code, String msg, @Nullable Object result) {
        // result may be null here; the cast lets null through, and the listener branch below
        // checks for it.
        ListResponse response = (ListResponse) result;
        // Builds a log line from the code and message before any state is touched.
        String tag = NativeStringDecoder.decodeString(new byte[]{}, 112);
        StringBuilder builder = new StringBuilder();
        StringAppender.appendInt(new byte[]{}, 57, builder, code);
        StringAppender.appendTagged(new byte[]{}, 82, builder, msg, tag, null);
        // Cleared before either consumer is notified, matching the success path, so a retry from
        // the callback is not blocked.
        item.loading = false;
        if (callback != null) {
            callback.onError(code, msg);
        }
        if (item.params != null && item.params.mListener != null) {
            // With no response the listener gets a null extra map; otherwise it gets a map holding
            // only the response message.
            if (response == null) {
                item.params.mListener.onDPRequestFail(code, msg, null);
                String failTag = StringDecoder.decode(new byte[]{}, 121);
                StringBuilder failBuilder = new StringBuilder();
                StringAppender.appendInt(new byte[]{}, 165, failBuilder, code);
                StringAppender.appendTagged(new byte[]{}, 179, failBuilder, msg, failTag, null);
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put(NativeStringDecoder.decodeString(new byte[]{}, 129), response.message);
                item.params.mListener.onDPRequestFail(code, msg, map);
                String failTag = NativeStringDecoder.decodeString(new byte[]{}, 156);
                StringBuilder failBuilder = new StringBuilder();
                StringAppender.appendInt(new byte[]{}, 17, failBuilder, code);
                StringAppender.appendString(new byte[]{}, 125, failBuilder, msg);
                StringAppender.appendMapDetail(new byte[]{}, 194, failBuilder, map, failTag, null);
            }
        }
    }
}
