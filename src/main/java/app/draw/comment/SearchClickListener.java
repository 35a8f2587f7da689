/*
 * Opens the search screen when its view is tapped, then reports a matching event. Both steps read
 * the holder's current item, bottom offset, episode index, episode key, cache key and extra
 * parameters. The labels sent to the search screen and the event come from the same AdReportHelper
 * calls. The current item must be non-null at click time, because its fields are read directly.
 */
package app.draw.comment;

import android.view.View;

import com.bytedance.sdk.dp.act.DPSearchActivity;
import com.vg.nativecodec.NativeStringDecoder;

import app.common.text.codec.impl.StringDecoder;
import app.feed.model.FeedItem;
import app.position.event.AdReportHelper;
import sdk.event.EventBuilder;
import util.text.StringAppender;

public class SearchClickListener implements View.OnClickListener {
    public final DrawItemViewHolder fragment;
    public SearchClickListener(DrawItemViewHolder fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        FeedItem item = fragment.currentItem;
        int bottomOffset = fragment.bottomOffset;
        int episodeIndex = fragment.episodeIndex;
        // Passes the item's source, creation time and tag, plus ad type, position, channel and
        // format labels derived from the bottom offset and episode index.
        DPSearchActivity.oOoooo(
                item.source,
                fragment.episodeKey,
                AdReportHelper.getAdTypeLabel(item, bottomOffset, episodeIndex),
                item.createdAt,
                item.tag,
                NativeStringDecoder.decodeString(new byte[]{}, 168),
                fragment.cacheKey,
                AdReportHelper.getPositionLabel(fragment.bottomOffset, fragment.episodeIndex),
                AdReportHelper.getChannelName(fragment.bottomOffset),
                AdReportHelper.getFormatName(fragment.bottomOffset),
                fragment.extraParams);
        // The event carries the same episode key, cache key and extra parameters as the search
        // call. The puts below add the item's time, description and tag and the derived labels.
        EventBuilder event = new EventBuilder(fragment.episodeKey, NativeStringDecoder.decodeString(new byte[]{}, 161), fragment.cacheKey, fragment.extraParams);
        event.putLong(StringDecoder.decodeString(new byte[]{}, 192), item.createdAt);
        event.putString(StringDecoder.decodeString(new byte[]{}, 87), item.description);
        event.putString(StringDecoder.decodeString(new byte[]{}, 151), AdReportHelper.getPositionLabel(fragment.bottomOffset, fragment.episodeIndex));
        event.putString(NativeStringDecoder.decodeString(new byte[]{}, 53), AdReportHelper.getAdTypeLabel(item, fragment.bottomOffset, fragment.episodeIndex));
        event.putString(StringDecoder.decodeString(new byte[]{}, 101), item.tag);
        event.putString(StringDecoder.decodeString(new byte[]{}, 74), StringDecoder.decodeString(new byte[]{}, 246));
        event.putString(StringDecoder.decodeString(new byte[]{}, 254), AdReportHelper.getChannelName(fragment.bottomOffset));
        // Reporting goes through StringAppender, keyed by the bottom offset.
        StringAppender.reportEvent(fragment.bottomOffset, event, StringDecoder.decodeString(new byte[]{}, 198));
    }
}
