/*
 * Turns the result of a list request into a banner widget for the widget factory callback, then
 * reports the same request to the optional listener in the banner params. On success, the items
 * are filtered to sections and the first section becomes a BannerItemView. Every raw item is then
 * flattened into a key/value map and the maps are passed to onDPRequestSuccess. On failure, the
 * error goes to the factory callback first and then, if a listener exists, to onDPRequestFail,
 * with the response message when a response came back. Both paths clear the shared holder's loaded
 * flag before notifying anyone.
 */
package app.banner.view;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.feed.model.FeedItem;
import app.callbacks.MessageTable;
import app.callbacks.ResultCallback;
import app.net.response.ListResponse;
import app.net.response.BaseResponse;
import app.bitmap.util.LogUtils;
import app.support.shared.util.ListenerSupport;
import app.support.text.codec.internal.StringDecoder;

/**
 * Holds the banner state shared with the creator and the callback that receives either the built
 * view or an error code.
 */
public class BannerLoadCallback implements ResultCallback {
    public final BannerState holder;
    public final IDPWidgetFactory.Callback callback;

    public BannerLoadCallback(BannerState state, IDPWidgetFactory.Callback callback) {
        this.holder = state;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        // The payload must be a ListResponse, since any other type fails this cast with a
        // ClassCastException.
        ListResponse response = (ListResponse) data;
        // 仅保留 isSection() 为 true 的条目
        List<FeedItem> filtered = new ArrayList<>();
        for (FeedItem item : response.getItems()) {
            if (item.isSection()) {
                filtered.add(item);
            }
        }

        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 215),
                StringDecoder.decode(new byte[]{}, 103) + filtered.size(), (Throwable) null);
        // With no section items the factory gets error -3 and the request listener is never
        // called, even if the unfiltered list had entries.
        if (filtered.size() == 0) {
            // 过滤后空数据
            this.callback.onError(-3, MessageTable.messageFor(-3));
            return;
        }
        // The flag is cleared before the view is delivered, in the same order as in onFailure.
        holder.loaded = false;
        IDPWidgetFactory.Callback callback = this.callback;
        // Only the first section item is shown, so sections [A, B] give a view built from A with
        // the holder's params and title.
        callback.onSuccess(new BannerItemView(filtered.get(0), holder.params, holder.title));

        // 请求回调
        if (holder.params == null || holder.params.mListener == null) {
            return;
        }
        // The listener is built from every item in the response, including the ones the section
        // filter dropped above.
        List<FeedItem> items = response.getItems();
        if (items.isEmpty()) {
            holder.params.mListener.onDPRequestFail(-3, MessageTable.messageFor(-3), null);
            String emptyTag = StringDecoder.decode(new byte[]{}, 50);
            StringBuilder emptyLog = new StringBuilder();
            ListenerSupport.appendTextCodeAndLog(new byte[]{}, 23, emptyLog, -3, emptyTag, null);
            return;
        }
        ArrayList<Map<String, Object>> datas = new ArrayList<>();
        // The map is declared outside the loop because putAndCollect hands back the map that the
        // next iteration fills.
        HashMap<String, Object> videoData = new HashMap<>();
        for (FeedItem item : items) {
            videoData.put(NativeStringDecoder.decodeString(new byte[]{}, 232), response.message);
            videoData.put(StringDecoder.decode(new byte[]{}, 30), item.createdAt);
            videoData.put(StringDecoder.decode(new byte[]{}, 210), item.format);
            ListenerSupport.putItemInfo(item, videoData, StringDecoder.decode(new byte[]{}, 109));
            ListenerSupport.putItemDetail(item, videoData, StringDecoder.decode(new byte[]{}, 197));
            videoData.put(NativeStringDecoder.decodeString(new byte[]{}, 110), item.sortOrder);
            // The author title is written only when an author is present, so that key can be
            // absent for some items.
            if (item.author != null) {
                videoData.put(StringDecoder.decode(new byte[]{}, 89), item.author.title);
            }
            videoData.put(NativeStringDecoder.decodeString(new byte[]{}, 56), item.resolveStreamUrl());
            videoData.put(StringDecoder.decode(new byte[]{}, 110), item.locked);
            // 写入最后一项并加入列表，返回下一条目使用的 map
            videoData = ListenerSupport.putAndCollect(videoData,
                    NativeStringDecoder.decodeString(new byte[]{}, 136), item.attachments, datas, videoData);
        }
        // The listener is called only once every item has been collected into datas.
        holder.params.mListener.onDPRequestSuccess(datas);
        String tag;
        StringBuilder builder;
        // The index advances through appendMapLogAndAdvance with a step of 1, which logs the map
        // at i before moving on.
        for (int i = 0; i < datas.size(); i = ListenerSupport.appendMapLogAndAdvance(datas.get(i),
                builder, tag, null, i, 1)) {
            tag = StringDecoder.decode(new byte[]{}, 183);
            StringBuilder line = new StringBuilder();
            ListenerSupport.appendTextAndInt(new byte[]{}, 77, line, i);
            builder = line.append(NativeStringDecoder.decodeString(new byte[]{}, 38));
        }
    }

    @Override
    public void onFailure(int code, String msg, @Nullable Object data) {
        // A null payload passes this cast and leads to the branch without response details below.
        BaseResponse response = (ListResponse) data;
        String tag = NativeStringDecoder.decodeString(new byte[]{}, 130);
        StringBuilder builder = new StringBuilder();
        ListenerSupport.appendTextAndInt(new byte[]{}, 144, builder, code);
        ListenerSupport.appendTextAndLogLoadError(new byte[]{}, 158, builder, msg, tag, null);
        this.holder.loaded = false;
        this.callback.onError(code, msg);
        if (holder.params == null || holder.params.mListener == null) {
            return;
        }

        HashMap<String, Object> dramaData = new HashMap<>();
        // Without a response the listener gets a null map rather than an empty one.
        if (response == null) {
            holder.params.mListener.onDPRequestFail(code, msg, null);
            String failTag = NativeStringDecoder.decodeString(new byte[]{}, 1);
            StringBuilder failLog = new StringBuilder();
            ListenerSupport.appendTextAndInt(new byte[]{}, 236, failLog, code);
            ListenerSupport.appendTextAndLogRequestFail(new byte[]{}, 199, failLog, msg, failTag, null);
            return;
        }

        // Only the response message is forwarded to the listener, under a single key.
        dramaData.put(StringDecoder.decode(new byte[]{}, 10), response.message);
        holder.params.mListener.onDPRequestFail(code, msg, dramaData);
        String failTag = StringDecoder.decode(new byte[]{}, 161);
        StringBuilder failLog = new StringBuilder();
        ListenerSupport.appendTextAndInt(new byte[]{}, 224, failLog, code);
        ListenerSupport.appendTextAndString(new byte[]{}, 191, failLog, msg);
        ListenerSupport.appendTextMapAndLog(new byte[]{}, 202, failLog, dramaData, failTag, null);

    }
}
