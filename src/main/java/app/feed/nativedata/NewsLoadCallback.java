/*
 * Turns a list response into native data items for a DPNativeDataListener and clears the shared
 * LoadState flag on each of its three outcomes. A success with items wraps each FeedItem in a
 * FeedItemNativeData and delivers them in one batch. An empty list is reported as error -3, and a
 * failure logs the code and message and forwards them unchanged.
 */
package app.feed.nativedata;

import androidx.annotation.Nullable;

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
 * 存储 新闻流 请求成功 or 失败 返回
 */
public class NewsLoadCallback implements ResultCallback {

    public final IDPNativeData.DPNativeDataListener listener;
    /**
     * Only its loading flag is touched, and it is set false before the listener is called.
     */
    public final LoadState owner;

    public NewsLoadCallback(LoadState owner, IDPNativeData.DPNativeDataListener listener) {
        this.owner = owner;
        this.listener = listener;
    }


    @Override
    public void onSuccess(Object result) {
        // result must be a ListResponse or the cast throws ClassCastException, and a null item
        // list would throw at size().
        ListResponse response = (ListResponse) result;
        List<FeedItem> items = response.getItems();
        LogUtils.logDebug(
                StringDecoder.decodeString(new byte[]{}, 184),
                NativeStringDecoder.decodeString(
                        new byte[]{}, 230)
                        + items.size(), null);
        // An empty page is reported as error -3 with its mapped message, not as an empty load.
        if (items.size() == 0) {
            owner.loading = false;
            listener.onDPError(-3, MessageTable.messageFor(-3));
            return;
        }
        owner.loading = false;
        // The list is presized to the item count and keeps the response order.
        ArrayList<IDPNativeData> nativeData = new ArrayList<>(items.size());
        for (FeedItem item : items) {
            // Every item gets the same fixed category, unlike ParamsNewsCallback, which uses the
            // channel category from its params.
            FeedItemNativeData nativeItem = new FeedItemNativeData(item, NativeStringDecoder.decodeString(
                    new byte[]{}, 1));
            nativeData.add(nativeItem);
        }
        listener.onDPNativeDataLoad(nativeData);
    }

    @Override
    public void onFailure(int code, String msg, @Nullable Object extObj) {
        ListResponse response = (ListResponse) extObj;
        String tag = StringDecoder.decodeString(new byte[]{}, 248);
        StringBuilder builder = new StringBuilder();
        StringAppender.appendDecodedNumber(new byte[]{}, 156, builder, code);
        StringAppender.appendAndLog(new byte[]{}, 236, builder, msg, tag,
                null);
        // The flag is cleared before the error is forwarded, as on the success path.
        owner.loading = false;
        listener.onDPError(code, msg);
    }
}
