/*
 * Handles a tap on an author in a feed item. For ad items it first sends a click event built from
 * the holder's current item, then opens the author page, then notifies the host's listener, and
 * finally sends a second report tagged with position, ad type, subtype and channel labels. All
 * reporting reads the holder's dataStore and currentItem at click time, so these must be set
 * before a click arrives.
 */
package app.draw.comment;

import android.view.View;

import com.vg.nativecodec.NativeStringDecoder;

import sdk.event.EventBuilder;
import app.feed.model.FeedItem;
import app.position.event.AdReportHelper;
import app.util.misc.helper.StringAppender;
import app.util.text.codec.impl.StringDecoder;

import java.util.HashMap;
import java.util.Objects;

public class AuthorClickListener implements View.OnClickListener {
    public final DrawItemViewHolder holder;
    /**
     * Passed only to openAuthor; it can differ from holder.currentItem, which every event uses.
     */
    public final FeedItem item;

    public AuthorClickListener(DrawItemViewHolder holder, FeedItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Ad items report the click before the author page is opened
        if (holder.isAdType()) {
            AdClickData dataStore = holder.dataStore;
            FeedItem feedItem = holder.currentItem;
            // Throws NullPointerException for an ad holder with no dataStore, before any event is
            // sent or the author page opens.
            Objects.requireNonNull(dataStore);
            // A null current item skips this event, but the author page is still opened.
            if (feedItem != null) {
                EventBuilder eventBuilder = new EventBuilder(dataStore.category,
                        StringDecoder.decodeString(new byte[]{}, 72),
                        dataStore.scene, dataStore.extraParams);
                eventBuilder.putString(StringDecoder.decodeString(new byte[]{}, 228), feedItem.description);
                eventBuilder.putLong(StringDecoder.decodeString(new byte[]{}, 229), feedItem.createdAt);
                eventBuilder.putLong(StringDecoder.decodeString(new byte[]{}, 170), feedItem.timestamp);
                eventBuilder.putInt(StringDecoder.decodeString(new byte[]{}, 95), feedItem.rating);
                eventBuilder.send();
            }
        }
        // Runs for every click, whether or not the item is an ad.
        DrawItemViewHolder.openAuthor(holder, view, item);
        // Notify the host's widget listener about the author click
        if (holder.drawParams != null && holder.drawParams.mListener != null && holder.currentItem != null) {
            HashMap<String, Object> adInfo = new HashMap<>();
            adInfo.put(StringDecoder.decodeString(new byte[]{}, 118), holder.currentItem.createdAt);
            adInfo.put(StringDecoder.decodeString(new byte[]{}, 106),
                    AdReportHelper.getPositionLabel(holder.bottomOffset, holder.episodeIndex));
            holder.drawParams.mListener.onDPClickAuthorName(adInfo);
            String tag = StringDecoder.decodeString(new byte[]{}, 158);
            StringBuilder builder = new StringBuilder();
            // Writes the map into a local builder that is not used afterwards.
            StringAppender.appendMap(new byte[]{}, 69, builder, adInfo, tag, null);
        }
        AdClickData dataStore = holder.dataStore;
        FeedItem feedItem = holder.currentItem;
        int offset = holder.bottomOffset;
        int episode = holder.episodeIndex;
        // Unlike the check above, this applies to non-ad items too, so a missing dataStore throws
        // only after the author page has opened.
        Objects.requireNonNull(dataStore);
        if (feedItem != null) {
            // Each label comes from bottomOffset and episodeIndex, so this position label matches
            // the one given to the listener.
            String positionStr = AdReportHelper.getPositionLabel(offset, episode);
            String adTypeStr = AdReportHelper.getAdTypeLabel(feedItem, offset, episode);
            String subtypeStr = AdReportHelper.getSubtypeLabel(offset, episode);
            EventBuilder eventBuilder = new EventBuilder(dataStore.category,
                    StringDecoder.decodeString(new byte[]{}, 194),
                    dataStore.scene, dataStore.extraParams);
            eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 219), feedItem.description);
            eventBuilder.putLong(NativeStringDecoder.decodeString(new byte[]{}, 73), feedItem.createdAt);
            eventBuilder.putLong(NativeStringDecoder.decodeString(new byte[]{}, 32), feedItem.timestamp);
            eventBuilder.putInt(NativeStringDecoder.decodeString(new byte[]{}, 156), feedItem.rating);
            eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 169), adTypeStr);
            eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 113), positionStr);
            eventBuilder.putString(StringDecoder.decodeString(new byte[]{}, 210), NativeStringDecoder.decodeString(new byte[]{}, 159));
            eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 255), subtypeStr);
            eventBuilder.putString(StringDecoder.decodeString(new byte[]{}, 167), AdReportHelper.getChannelName(offset));
            // The builder is passed here with the offset instead of calling send() directly.
            StringAppender.reportEvent(offset, eventBuilder, NativeStringDecoder.decodeString(new byte[]{}, 8));
        }
    }
}
