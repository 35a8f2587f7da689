/*
 * Binds FeedItem rows to a related-news image layout and treats their payload binds as clicks that
 * open a news detail screen. matchesType accepts only FeedItems whose visible flag is false.
 * onBind fills the title, truncated title text, a count and a thumbnail, and greys the title when
 * the item was already opened. onBindPayload launches the detail screen with the host's play
 * position, resets the host player, reports the click to the news listener and marks the item as
 * read. host must be assigned before any payload bind, because it is dereferenced without a check.
 */
package app.feed.ad.loader;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;
import com.vg.nativecodec.StringCodec;

import java.util.HashMap;

import app.bitmap.util.AppInfo;
import app.bitmap.util.UsageCache;
import dpsdk.util.format.core.StringAppender;
import app.core.text.StringDecoder;
import app.dp.adapter.ItemBinder;
import app.dp.adapter.ItemViewHolder;
import app.feed.core.AppContextHolder;
import app.feed.model.FeedItem;
import app.feed.newscard.holder.EventReporter;

public class RelatedNewsItem extends ItemBinder {
    public RelatedNewsAdapter.RelatedNewsHost host;

    @Override
    public boolean matchesType(Object obj, int i) {
        FeedItem feed = obj instanceof FeedItem ? (FeedItem) obj : null;
        return feed != null && !feed.visible;
    }

    @Override
    public void onBind(ItemViewHolder holder, Object plainItem, int position) {
        if (holder == null || !(plainItem instanceof FeedItem)) {
            return;
        }
        FeedItem feed = (FeedItem) plainItem;
        holder.setText(R.id.ttdp_news_title, feed.format);
        holder.setText(R.id.ttdp_news_source, AppInfo.truncate(feed.title, 12));
        holder.setText(R.id.ttdp_news_comment_count, feed.priority + "");
        // An item counts as read if its in-memory expanded flag is set or UsageCache holds a flag
        // for its createdAt, so the read colour survives a new FeedItem object.
        if (feed.expanded || UsageCache.getInstance().hasTertiaryFlag(feed.createdAt)) {
            holder.setTextColor(R.id.ttdp_news_title, AppContextHolder.appContext.getResources().getColor(R.color.ttdp_news_source_text_color));
        } else {
            holder.setTextColor(R.id.ttdp_news_title, AppContextHolder.appContext.getResources().getColor(R.color.ttdp_news_title_text_color));
        }
        String image = null;
        // Only the first attachment's name is used as the image; null is passed when there are no
        // attachments.
        if (feed.attachments != null && !feed.attachments.isEmpty()) {
            image = feed.attachments.get(0).name;
        }
        // Target size is half the small-image width dimension by half the three-image height
        // dimension.
        holder.loadImage(R.id.ttdp_news_small_image, image, AppContextHolder.appContext.getResources().getDimensionPixelSize(R.dimen.ttdp_news_small_image_width) / 2, AppContextHolder.appContext.getResources().getDimensionPixelSize(R.dimen.ttdp_news_three_image_height) / 2);
    }

    @Override
    public void onBindPayload(ItemViewHolder holder, Object plainItem, int position) {
        if (holder == null || !(plainItem instanceof FeedItem)) {
            return;
        }
        FeedItem feed = (FeedItem) plainItem;
        NewsDetailInfo detailInfo = new NewsDetailInfo();
        // The position is read before the activity starts and before resetPlayer, so the detail
        // screen gets the position the player had at click time.
        long pos = host.getPlayPosition();
        detailInfo.fromAd = true;
        detailInfo.playPosition = pos;
        detailInfo.url = host.getNewsParams().url;
        detailInfo.groupId = host.getGroupId();
        detailInfo.feedItem = feed;
        detailInfo.newsParams = host.getNewsParams().newsParams;
        DPNewsDetailActivity.o0O000O0(detailInfo);
        host.resetPlayer();

        // The listener report is optional; without newsParams or mListener the item is still
        // marked read below.
        if (host.getNewsParams().newsParams != null && host.getNewsParams().newsParams.mListener != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode(new byte[0], 205), feed.createdAt);
            map.put(StringCodec.decode(new byte[0], 108), host.getNewsParams().url);
            map.put(StringCodec.decode(new byte[0], 5), EventReporter.resolveUrl(host.getNewsParams().url, true));
            map.put(StringDecoder.decode(new byte[0], 57), feed.visible ? StringDecoder.decode(new byte[0], 184) : StringCodec.decode(new byte[0], 75));
            map.put(StringCodec.decode(new byte[0], 27), feed.format);
            StringAppender.addItemValue(feed, map, StringCodec.decode(new byte[0], 225));
            StringAppender.addItemExtra(feed, map, StringDecoder.decode(new byte[0], 54));
            map.put(StringCodec.decode(new byte[0], 40), feed.sortOrder);
            // The timeline source is added only when a timeline exists; the other entries go in
            // even when their values are null.
            if (feed.timeline != null) {
                map.put(StringDecoder.decode(new byte[0], 218), feed.timeline.source);
            }
            map.put(StringDecoder.decode(new byte[0], 33), feed.locked);
            map.put(StringCodec.decode(new byte[0], 182), feed.attachments);
            host.getNewsParams().newsParams.mListener.onDPRelatedNewsClick(map);
        }

        // Read state is recorded three ways: the in-memory flag, an immediate title colour change
        // on this holder without a rebind, and the UsageCache flag keyed by createdAt that onBind
        // checks later.
        feed.expanded = true;
        holder.setTextColor(R.id.ttdp_news_title, AppContextHolder.appContext.getResources().getColor(R.color.ttdp_news_source_text_color));
        UsageCache.getInstance().setTertiaryFlag(feed.createdAt);
    }

    @Override
    public Object createData() {
        // The layout resource id is returned as this binder's data.
        return R.layout.ttdp_item_news_related_image;
    }
}
