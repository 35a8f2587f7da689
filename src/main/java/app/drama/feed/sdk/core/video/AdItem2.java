/*
 * Turns the outcome of a feed list request into calls on a widget-factory callback and, when a
 * listener is configured, into reports to that listener. On success the first returned item is
 * wrapped as an AdItem for the callback, and each item is flattened into a key/value map that is
 * collected for the listener. On failure the code and message are logged, then passed to the
 * callback and the listener, with the response message attached when a response is present. Every
 * outcome except an empty success list clears the render's loading flag before the callback runs.
 */
package app.drama.feed.sdk.core.video;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callbacks.MessageTable;
import app.callbacks.ResultCallback;
import app.feed.model.FeedItem;
import app.net.response.ListResponse;
import app.net.response.BaseResponse;
import app.bitmap.util.LogUtils;
import app.text.decode.core.impl.StringDecoder;
import app.text.format.core.StringAppender;

/**
 * Serves as the ResultCallback for a request; the render supplies the scene key, params and type
 * for the built item and holds the loading flag.
 */
public class AdItem2 implements ResultCallback {

    public final AdRender render;
    public final IDPWidgetFactory.Callback callback;

    public AdItem2(AdRender render, IDPWidgetFactory.Callback callback) {
        this.render = render;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a ListResponse, or the cast throws ClassCastException.
        ListResponse response = (ListResponse) result;
        List<FeedItem> feedItems = response.getItems();
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 50), NativeStringDecoder.decodeString(new byte[]{}, 109) + feedItems.size(), null);
        // An empty list is reported as error -3 to the callback only: the listener is not told and
        // loading stays set.
        if (feedItems.size() == 0) {
            callback.onError(-3, MessageTable.messageFor(-3));
        } else {
            // Loading is cleared before the callback, so the callback already sees the render as
            // idle.
            render.loading = false;
            // Only the first item becomes the AdItem; with three items, the second and third reach
            // only the listener.
            callback.onSuccess(new AdItem(render.sceneKey, feedItems.get(0), render.params, render.type));
            // Listener reporting is optional and needs both params and its listener to be set.
            if (render.params != null && render.params.mListener != null) {
                List<FeedItem> list = response.getItems();
                if (list.isEmpty()) {
                    render.params.mListener.onDPRequestFail(-3, MessageTable.messageFor(-3), null);
                    String tag = NativeStringDecoder.decodeString(new byte[]{}, 247);
                    StringBuilder builder = new StringBuilder();
                    StringAppender.appendCodeAndLog(new byte[]{}, 183, builder, -3, tag, null);
                } else {
                    ArrayList<Map<String, Object>> outList = new ArrayList<>();
                    HashMap<String, Object> out = new HashMap<>();
                    // Each item's fields are written into the current map, together with the
                    // response-level message, which is repeated in every entry. outList is handed
                    // to putAndCollect, and that is the only place it receives entries before it
                    // is reported.
                    for (FeedItem item : list) {
                        out.put(NativeStringDecoder.decodeString(new byte[]{},  101), response.message);
                        out.put(StringDecoder.decode(new byte[]{},  12), item.createdAt);
                        out.put(StringDecoder.decode(new byte[]{},  3), item.format);
                        StringAppender.putItemExtra(item, out, NativeStringDecoder.decodeString(new byte[]{},  197));
                        StringAppender.putItemDetail(item, out, NativeStringDecoder.decodeString(new byte[]{},  180));
                        out.put(StringDecoder.decode(new byte[]{},  43), item.sortOrder);
                        // Author is optional; without one, that entry has no title key.
                        if (item.author != null) {
                            out.put(StringDecoder.decode(new byte[]{},  58), item.author.title);
                        }
                        out.put(NativeStringDecoder.decodeString(new byte[]{},  106), item.resolveStreamUrl());
                        out.put(StringDecoder.decode(new byte[]{},  30), item.locked);
                        // the returned map is the one filled for the next item
                        out = StringAppender.putAndCollect(out, StringDecoder.decode(new byte[]{},  161), item.attachments, outList, out);
                    }
                    // The listener gets all entries in one call, in the order the response listed
                    // the items.
                    render.params.mListener.onDPRequestSuccess(outList);

                    String tag;
                    StringBuilder builder;
                    // logs every reported entry; the update step logs the entry and returns the next index
                    for (int index = 0; index < outList.size(); index = StringAppender.logEntryAndAdvance((Map) StringAppender.appendLabelAndGet(new byte[]{}, 84, builder, outList, index), builder, tag,
                            null, index, 1)) {
                        tag = StringDecoder.decode(new byte[]{},  7);
                        builder = new StringBuilder();
                        StringAppender.appendLabelAndInt(new byte[]{}, 82, builder, index);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int code, String msg, @Nullable Object arg) {
        // The arg is either null or a ListResponse; null selects the report that carries no extra
        // data.
        BaseResponse response = (ListResponse) arg;
        String tag = StringDecoder.decode(new byte[]{},  27);
        StringBuilder builder = new StringBuilder();
        StringAppender.appendCodeLabel(new byte[]{}, 233, builder, code);
        LogUtils.logDebug(tag, builder.append(NativeStringDecoder.decodeString(new byte[]{},  146)).append(String.valueOf(msg)).toString(), null);

        // Loading is cleared and the callback is told about every failure before any listener work
        // is done.
        render.loading = false;
        callback.onError(code, msg);

        if (render.params != null && render.params.mListener != null) {
            if (response == null) {
                render.params.mListener.onDPRequestFail(code, msg, null);
                String failTag = NativeStringDecoder.decodeString(new byte[]{},  30);
                StringBuilder failBuilder = new StringBuilder();
                StringAppender.appendLabelAndInt(new byte[]{}, 52, failBuilder, code);
                StringAppender.appendMessageAndLog(new byte[]{}, 99, failBuilder, msg, failTag, null);
            } else {
                // The response message is the only extra data given to the listener.
                HashMap<String, Object> out = new HashMap<>();
                out.put(StringDecoder.decode(new byte[]{},  36), response.message);
                render.params.mListener.onDPRequestFail(code, msg, out);
                String failTag = StringDecoder.decode(new byte[]{},  76);
                StringBuilder failBuilder = new StringBuilder();
                StringAppender.appendLabelAndInt(new byte[]{}, 32, failBuilder, code);
                StringAppender.appendLabelAndText(new byte[]{}, 195, failBuilder, msg);
                StringAppender.appendMapAndLog(new byte[]{}, 94, failBuilder, out, failTag, null);
            }
        }
    }

}
