package draw.push.widget;

import androidx.annotation.Nullable;

import app.callbacks.MessageTable;
import app.callbacks.ResultCallback;
import app.bitmap.util.LogUtils;
import app.feed.model.FeedItem;
import app.net.response.BaseResponse;
import app.net.response.ListResponse;
import app.util.logging.format.StringAppender;
import app.util.text.codec.decode.StringDecoder;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushLoadCallback implements ResultCallback {

    /**
     * Shared with the requester; loading is reset here, while pushParams and sceneKey are read to
     * build the adapter and reach the listener.
     */
    public final PushLoadState state;
    public final IDPWidgetFactory.Callback callback;

    public PushLoadCallback(final PushLoadState state, final IDPWidgetFactory.Callback callback) {
        this.state = state;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final Object object) {
        // object must be a ListResponse, or this cast throws ClassCastException.
        final ListResponse response = (ListResponse) object;

        List<FeedItem> items = response.getItems();
        ArrayList<FeedItem> list = new ArrayList<>();
        // Only section items can become the pushed widget; for items [A section, B, C section],
        // list becomes [A, C].
        for (FeedItem candidate : items) {
            if (candidate.isSection()) {
                list.add(candidate);
            }
        }
        LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 72), NativeStringDecoder.decodeString(new byte[]{}, 94) + list.size(), null);
        // With no section item there is nothing to show, so the factory gets error -3 with its
        // table message and nothing else runs.
        if (list.size() == 0) {
            callback.onError(-3, MessageTable.messageFor(-3));
            return;
        }

        state.loading = false;
        // Only the first section item is used, A in the example above, and the rest are not
        // displayed.
        FeedItem _data = list.get(0);
        callback.onSuccess(new InnerPushAdapter(_data, state.pushParams, state.sceneKey));

        // The listener report below covers all response items, not just sections, so in the
        // example A, B and C are each reported.
        if (state.pushParams != null && state.pushParams.mListener != null) {
            List<FeedItem> allItems = response.getItems();
            String dbg;
            StringBuilder L;

            if (allItems.isEmpty()) {
                state.pushParams.mListener.onDPRequestFail(-3, MessageTable.messageFor(-3), null);
                dbg = NativeStringDecoder.decodeString(new byte[]{}, 240);
                L = new StringBuilder();
                StringAppender.appendFailure(new byte[]{}, 41, L, -3, dbg, null);
                return;
            }

            ArrayList<Map<String, Object>> result = new ArrayList<>();
            HashMap<String, Object> m1 = new HashMap<>();
            // One map is filled per item, and collectEntry receives the filled map and the result
            // list. Its return value is the map that the next item fills.
            for (FeedItem _item : allItems) {
                m1.put(StringDecoder.decodeString(new byte[]{}, 133), response.message);
                m1.put(StringDecoder.decodeString(new byte[]{}, 223), _item.createdAt);
                m1.put(NativeStringDecoder.decodeString(new byte[]{}, 85), _item.format);
                StringAppender.putItemEntry(_item, m1, StringDecoder.decodeString(new byte[]{}, 132));
                StringAppender.putItemExtra(_item, m1, StringDecoder.decodeString(new byte[]{}, 158));
                m1.put(NativeStringDecoder.decodeString(new byte[]{}, 107), _item.sortOrder);

                if (_item.author != null) {
                    m1.put(StringDecoder.decodeString(new byte[]{}, 145), _item.author.title);
                }

                m1.put(StringDecoder.decodeString(new byte[]{}, 161), _item.resolveStreamUrl());
                m1.put(NativeStringDecoder.decodeString(new byte[]{}, 201), _item.locked);

                m1 = StringAppender.collectEntry(m1, NativeStringDecoder.decodeString(new byte[]{}, 142), _item.attachments, result, m1);
            }

            // The listener gets the whole result before the entries are logged.
            state.pushParams.mListener.onDPRequestSuccess(result);
            // the helper logs the entry and returns the next index
            for (int i = 0; i < result.size(); i = StringAppender.logEntryAndAdvance(result.get(i), L, dbg, null, i, 1)) {
                dbg = NativeStringDecoder.decodeString(new byte[]{}, 68);
                StringBuilder line = new StringBuilder();
                StringAppender.appendNumber(new byte[]{}, 100, line, i);
                L = line.append(NativeStringDecoder.decodeString(new byte[]{}, 118));
            }
        }

    }

    @Override
    public void onFailure(final int code, final String message, @Nullable final Object object) {
        // object may be null, which the cast allows; a non-null object of another type throws
        // ClassCastException.
        final BaseResponse response = (ListResponse) object;

        String dbg = StringDecoder.decodeString(new byte[]{}, 92);
        StringBuilder L = new StringBuilder();
        StringAppender.appendErrorCode(new byte[]{}, 192, L, code);
        StringAppender.appendMessage(new byte[]{}, 139, L, message, dbg, null);

        // Loading is cleared before any callback runs, so code reacting to onError already sees
        // the request as finished.
        state.loading = false;
        callback.onError(code, message);
        if (state.pushParams != null && state.pushParams.mListener != null) {
            // Without a response, the listener gets no extra data; otherwise it gets a one-entry
            // map holding the response message.
            if (response == null) {
                state.pushParams.mListener.onDPRequestFail(code, message, null);
                dbg = NativeStringDecoder.decodeString(new byte[]{}, 77);
                L = new StringBuilder();
                StringAppender.appendNumber(new byte[]{}, 213, L, code);
                StringAppender.appendDetail(new byte[]{}, 217, L, message, dbg, null);
                return;
            }
            HashMap<String, Object> m2 = new HashMap<>();
            m2.put(StringDecoder.decodeString(new byte[]{}, 242), response.message);
            state.pushParams.mListener.onDPRequestFail(code, message, m2);
            dbg = StringDecoder.decodeString(new byte[]{}, 218);
            L = new StringBuilder();
            StringAppender.appendNumber(new byte[]{}, 129, L, code);
            StringAppender.appendText(new byte[]{}, 99, L, message);
            StringAppender.appendMapEntry(new byte[]{}, 165, L, m2, dbg, null);
        }
    }
}
