/*
 * Follows the same flow as NewsLoadCallback, but each item becomes a NewsFeedItem carrying the
 * request's widget parameters and their channel category. Detail screens opened from the loaded
 * items therefore reuse those settings. Every outcome clears the LoadState flag before the
 * listener is called.
 */
package app.feed.nativedata;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.MessageTable;
import app.callbacks.ResultCallback;
import app.bitmap.util.LogUtils;
import app.feed.model.FeedItem;
import app.net.response.ListResponse;
import app.strings.append.builder.StringAppender;
import app.strings.decode.codec.impl.StringDecoder;

/**
 * 新闻流 请求成功 or 失败 返回
 */
public class ParamsNewsCallback implements ResultCallback {

    public final IDPNativeData.DPNativeDataListener listener;
    public final LoadState owner;
    /**
     * Must be non-null whenever items arrive, because onSuccess reads mChannelCategory from it.
     */
    public final DPWidgetNewsParams params;

    public ParamsNewsCallback(LoadState owner, IDPNativeData.DPNativeDataListener listener, DPWidgetNewsParams params) {
        this.owner = owner;
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void onSuccess(Object result) {
        ListResponse response = (ListResponse) result;
        List<FeedItem> items = response.getItems();
        LogUtils.logDebug(
                NativeStringDecoder.decodeString(new byte[]{}, 171)
                , NativeStringDecoder.decodeString(
                        new byte[]{}, 70)
                        + items.size(), null);
        // A zero-item page counts as error -3 with its mapped message rather than as a successful
        // empty load.
        if (items.size() == 0) {
            owner.loading = false;
            listener.onDPError(-3, MessageTable.messageFor(-3));
            return;
        }
        owner.loading = false;
        ArrayList<IDPNativeData> nativeData = new ArrayList<>(items.size());
        for (FeedItem item : items) {
            // All items share this one params instance, so changes to it are seen by all of them.
            NewsFeedItem nativeItem = new NewsFeedItem(item, params.mChannelCategory, params);
            nativeData.add(nativeItem);
        }
        listener.onDPNativeDataLoad(nativeData);
    }

    @Override
    public void onFailure(int code, String msg, @Nullable Object extObj) {
        ListResponse response = (ListResponse) extObj;
        String tag = StringDecoder.decodeString(new byte[]{}, 145);
        StringBuilder builder = new StringBuilder();
        StringAppender.appendDecodedCode(new byte[]{}, 132, builder, code);
        // The log line holds the code followed by the message, and String.valueOf turns a null msg
        // into text instead of failing.
        LogUtils.logDebug(tag,
                builder.append(NativeStringDecoder.decodeString(new byte[]{}, 16)).append(String.valueOf(msg)).toString(), null);
        owner.loading = false;
        // The code and message reach the listener exactly as received.
        listener.onDPError(code, msg);
    }
}
