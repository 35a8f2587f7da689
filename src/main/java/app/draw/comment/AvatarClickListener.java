/*
 * Handles a tap on the avatar of a draw-feed item. For ad-type holders it may first send a
 * tracking event, then it opens the author view, notifies the host's draw listener and sends a
 * second, richer event. All data is read from the owning DrawItemViewHolder (dataStore,
 * currentItem, bottomOffset, episodeIndex) at click time, so the holder must be bound before a tap
 * arrives. adData is only passed on to openAuthor.
 */
package app.draw.comment;

import android.view.View;

import app.feed.model.FeedItem;
import app.position.event.AdReportHelper;
import com.vg.nativecodec.NativeStringDecoder;
import lib.codec.StringDecoder;
import lib.log.DebugLogger;
import sdk.event.EventBuilder;

import java.util.HashMap;

public class AvatarClickListener implements View.OnClickListener {
    /**
     * Read at click time rather than copied, so each tap reports whatever item the holder shows at
     * that moment.
     */
    public final DrawItemViewHolder owner;
    public final FeedItem adData;

    public AvatarClickListener(DrawItemViewHolder dpw, FeedItem ad) {
        owner = dpw;
        adData = ad;
    }

    @Override
    public void onClick(View v) {
        // The first event is sent only for ad-type holders that have a current item, and carries
        // the item's description, creation time, timestamp and rating.
        if (owner.isAdType()) {
            AdClickData context = owner.dataStore;
            FeedItem item = owner.currentItem;
            if (item != null) {
                EventBuilder builder = new EventBuilder(context.category,
                        NativeStringDecoder.decodeString(new byte[]{}, 243), context.scene, context.extraParams);
                builder.putString(StringDecoder.decodeString(new byte[]{}, 187), item.description);
                builder.putLong(NativeStringDecoder.decodeString(new byte[]{}, 63), item.createdAt);
                builder.putLong(StringDecoder.decodeString(new byte[]{}, 175), item.timestamp);
                builder.putInt(NativeStringDecoder.decodeString(new byte[]{}, 46), item.rating);
                builder.send();
            }
        }
        // Opening the author runs on every tap, ad or not, before either the host callback or the
        // second event.
        DrawItemViewHolder.openAuthor(owner, v, adData);

        // The host callback needs the draw params, their listener and a current item; its map
        // holds the item's creation time and the position label built from bottomOffset and
        // episodeIndex, and the map is then logged.
        if (owner.drawParams != null && owner.drawParams.mListener != null && owner.currentItem != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 112), owner.currentItem.createdAt);
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 165), AdReportHelper.getPositionLabel(owner.bottomOffset, owner.episodeIndex));
            owner.drawParams.mListener.onDPClickAvatar(map);
            DebugLogger.appendLog(new byte[]{}, 144, new StringBuilder(), map, StringDecoder.decodeString(new byte[]{}, 173), null);
        }

        // Fields are read again here, after openAuthor and the host callback have run.
        AdClickData context = owner.dataStore;
        FeedItem item = owner.currentItem;
        int bottomOffset = owner.bottomOffset;
        int episodeIndex = owner.episodeIndex;
        // With no current item the second event is skipped entirely.
        if (item != null) {
            String positionLabel = AdReportHelper.getPositionLabel(bottomOffset, episodeIndex);
            String itemLabel = AdReportHelper.getAdTypeLabel(item, bottomOffset, episodeIndex);
            String pageLabel = AdReportHelper.getSubtypeLabel(bottomOffset, episodeIndex);
            // The second event repeats the first event's four item fields and adds ad type,
            // position, subtype and channel labels, all derived from bottomOffset and episodeIndex
            // (channel from bottomOffset alone), plus one constant field; it goes through
            // reportEvent with bottomOffset instead of a direct send.
            EventBuilder builder = new EventBuilder(context.category,
                    NativeStringDecoder.decodeString(new byte[]{}, 32), context.scene, context.extraParams);
            builder.putString(StringDecoder.decodeString(new byte[]{}, 24), item.description);
            builder.putLong(NativeStringDecoder.decodeString(new byte[]{}, 163), item.createdAt);
            builder.putLong(NativeStringDecoder.decodeString(new byte[]{}, 198), item.timestamp);
            builder.putInt(NativeStringDecoder.decodeString(new byte[]{}, 40), item.rating);
            builder.putString(StringDecoder.decodeString(new byte[]{}, 101), itemLabel);
            builder.putString(NativeStringDecoder.decodeString(new byte[]{}, 152), positionLabel);
            builder.putString(StringDecoder.decodeString(new byte[]{}, 245),
                    NativeStringDecoder.decodeString(new byte[]{}, 66));
            builder.putString(StringDecoder.decodeString(new byte[]{}, 218), pageLabel);
            builder.putString(NativeStringDecoder.decodeString(new byte[]{}, 156),
                    AdReportHelper.getChannelName(bottomOffset));
            DebugLogger.reportEvent(bottomOffset, builder, NativeStringDecoder.decodeString(new byte[]{}, 145));
        }
    }
}
