/*
 * Builds one row of a RemoteViews list from a FeedItem. A row shows either a ranked hot word with
 * a click fill-in intent, or a placeholder text when the item has no hot word.
 */
package app.clock.widget;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import app.activity.tracker.util.AppContextHolder;
import app.auth.login.FeedItem;
import app.codec.text.StringDecoder;

import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

public final class ListItemRemoteViews extends RemoteViews {
    public ListItemRemoteViews() {
        super(AppContextHolder.INSTANCE.getContext().getPackageName(), R.layout.vco);
    }

    /**
     * Visibility 0 is VISIBLE and 8 is GONE. The rank is position plus one, so position 0 shows as
     * 1 and is the only row that shows s32.
     */
    private final void bindItemView(int position, FeedItem item) {
        setViewVisibility(R.id.h_2, 0);
        setViewVisibility(R.id.tr2, 8);
        setTextViewText(R.id.gd5, (position + 1) + NativeStringDecoder.decodeString(new byte[]{}, 65) + item.getHotWord());
        setViewVisibility(R.id.s32, position == 0 ? 0 : 8);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(NativeStringDecoder.decodeString(new byte[]{}, 115), item.getHotWord());
        intent.putExtras(bundle);
        setOnClickFillInIntent(R.id.h_2, intent);
    }

    private final void showPlaceholder(int state) {
        setViewVisibility(R.id.h_2, 8);
        setViewVisibility(R.id.tr2, 0);
        // State 1 and state 2 each pick a different decoded message, and any other state clears
        // the text.
        setTextViewText(R.id.tr2, state != 1 ? state != 2 ? "" : NativeStringDecoder.decodeString(new byte[]{}, 74) : StringDecoder.decode(new byte[]{}, 204));
    }

    public final void bindItem(int position, FeedItem item, int state) {
        // A null item and an empty hot word both route to the placeholder.
        CharSequence hotWord = item != null ? item.getHotWord() : null;
        if (!(hotWord == null || hotWord.length() == 0)) {
            bindItemView(position, item);
        } else {
            showPlaceholder(state);
        }
    }
}
