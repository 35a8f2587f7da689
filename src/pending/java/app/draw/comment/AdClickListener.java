/*
 * Handles a click on a content item in two independent steps that each recheck isItemValid. First
 * it builds an event from the holder's click data (url, title, params) plus the item's id,
 * creation time, timestamp and rating, and sends it. Then, if the item has an author, it passes
 * the author's firstName to DPBrowserActivity.o0O000O0.
 */
package app.draw.comment;

import android.view.View;

import sdk.event.EventBuilder;
import app.feed.model.Author;
import app.draw.model.ContentItem;
import app.util.StringDecoder;

import com.bytedance.sdk.dp.act.DPBrowserActivity;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.Objects;

public class AdClickListener implements View.OnClickListener {
    public final DrawItemViewHolder holder;

    public AdClickListener(DrawItemViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.isItemValid()) {
            AdClickData adClickData = this.holder.clickData;
            ContentItem item = this.holder.item;
            // Throws NullPointerException when click data is missing, before the item null check,
            // so a valid item without click data aborts the whole click.
            Objects.requireNonNull(adClickData);
            if (item != null) {
                EventBuilder eventBuilder = new EventBuilder(adClickData.url, NativeStringDecoder.decodeString(new byte[]{}, 28), adClickData.title, adClickData.params);
                eventBuilder.putString(StringDecoder.decodeString(new byte[]{}, 121), item.contentId);
                long createdAt = item.createdAt;
                eventBuilder.putLong(StringDecoder.decodeString(new byte[]{}, 22), createdAt);
                long timestamp = item.timestamp;
                eventBuilder.putLong(StringDecoder.decodeString(new byte[]{}, 205), timestamp);
                int rating = item.rating;
                eventBuilder.putInt(StringDecoder.decodeString(new byte[]{}, 103), rating);
                eventBuilder.send();
            }
        }
        // Checked again rather than reused, so the author step depends only on validity, not on
        // whether an event was sent.
        if (this.holder.isItemValid()) {
            Author author = this.holder.item.author;
            if (author != null) {
                DPBrowserActivity.o0O000O0(author.firstName);
            }
        }
    }
}
