/*
 * Binds visible FeedItem entries as related-video rows through the RelatedNewsHost in adapter.
 * onBind fills the row's title, source, duration, count, title color and thumbnail. onBindPayload
 * builds a NewsDetailInfo from the host's play position, category, group id and params, and hands
 * it to DPNewsDetailActivity.o0O000O0. It then resets the host's player, reports an event map to
 * mListener when one is set, and marks the item. The mark is kept both in item.expanded and in
 * UsageCache, keyed by createdAt. onBind checks both, so a marked item keeps the source text color
 * even when it is a different FeedItem instance.
 */
package app.feed.ad.loader;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;

import app.bitmap.util.AppInfo;
import app.bitmap.util.UsageCache;
import app.common.report.StringAppender;
import app.common.strings.StringDecoder;
import app.dp.adapter.ItemBinder;
import app.dp.adapter.ItemViewHolder;
import app.feed.core.AppContextHolder;
import app.feed.model.FeedItem;
import app.feed.model.TrackInfo;
import app.feed.newscard.holder.EventReporter;

public class RelatedVideoBinder extends ItemBinder {
    /**
     * Must be set before onBindPayload runs, because that method dereferences it without a null
     * check. onBind does not use it.
     */
    public RelatedNewsAdapter.RelatedNewsHost adapter;
    @Override
    public boolean matchesType(Object data, int position) {
        FeedItem item = null;
        if (data instanceof FeedItem) {
            item = (FeedItem) data;
        }
        // Only a FeedItem whose visible flag is set matches. Null and every other type are
        // rejected.
        return item != null && item.visible;
    }

    @Override
    public void onBindPayload(ItemViewHolder holder, Object data, int position) {
        if (holder == null || !(data instanceof FeedItem)) {
            return;
        }
        FeedItem item = (FeedItem) data;
        NewsDetailInfo detailParams = new NewsDetailInfo();
        // The play position is read before resetPlayer below, so the detail params carry the
        // position from before the reset.
        long d = adapter.getPlayPosition();
        detailParams.fromAd = true;
        detailParams.playPosition = d;
        detailParams.category = adapter.getNewsParams().category;
        detailParams.groupId = adapter.getGroupId();
        detailParams.feedItem = item;
        detailParams.newsParams = adapter.getNewsParams().newsParams;
        DPNewsDetailActivity.o0O000O0(detailParams);
        adapter.resetPlayer();
        if (adapter.getNewsParams().newsParams != null && adapter.getNewsParams().newsParams.mListener != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode(new byte[]{}, 27),
                    item.createdAt);
            map.put(StringDecoder.decode(new byte[]{}, 84),
                    adapter.getNewsParams().category);
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 149),
                    EventReporter.resolveUrl(adapter.getNewsParams().category, true));
            // The value is one of two decoded strings, chosen by item.visible.
            map.put(StringDecoder.decode(new byte[]{}, 240),
                    item.visible ? NativeStringDecoder.decodeString(new byte[]{}, 92)  : NativeStringDecoder.decodeString(new byte[]{}, 151));
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 170),
                    item.format);
            // appendEvent and appendEventV2 both add item-based entries into the same map, each
            // with its own decoded argument.
            StringAppender.appendEvent(item, map, StringDecoder.decode(new byte[]{}, 83));
            StringAppender.appendEventV2(item, map, StringDecoder.decode(new byte[]{}, 38));
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 211),
                    item.sortOrder);
            // The timeline source is added only when a timeline exists, so otherwise the key is
            // absent rather than mapped to null.
            if (item.timeline != null) {
                map.put(StringDecoder.decode(new byte[]{}, 114), item.timeline.source);
            }
            map.put(StringDecoder.decode(new byte[]{}, 91), item.locked);
            map.put(StringDecoder.decode(new byte[]{}, 135), item.attachments);
            adapter.getNewsParams().newsParams.mListener.onDPRelatedNewsClick(map);
        }
        // The item is marked in both places so that later onBind calls pick the source text color
        // for this title.
        item.expanded = true;
        // The title color is set directly here because this path does not rebind the row.
        holder.setTextColor(R.id.ttdp_news_title, AppContextHolder.appContext.getResources().getColor(R.color.ttdp_news_source_text_color));
        UsageCache.getInstance().setTertiaryFlag(item.createdAt);
    }

    @Override
    public Object createData() {
        // The returned object is the row's layout resource id.
        return R.layout.ttdp_item_news_related_video;
    }

    @Override
    public void onBind(ItemViewHolder holder, Object data, int position) {
        if (holder == null || !(data instanceof FeedItem)) {
            return;
        }
        FeedItem item = (FeedItem) data;
        holder.setText(R.id.ttdp_news_title, item.format);
        // item.title goes into the source view through AppInfo.truncate with a limit of 12.
        holder.setText(R.id.ttdp_news_source, AppInfo.truncate(item.title, 12));
        holder.setText(R.id.ttdp_news_tv_video_duration, AppInfo.formatDuration(item.getLength()));

        int commentCount;
        String unit = "";
        // Counts below 10000 are shown as they are. From 10000 up, integer division is used and a
        // decoded unit is appended. For example, 25600 becomes 2 plus the unit, and the remainder
        // is dropped.
        if (item.likes < 10000) {
            commentCount = item.likes;
        } else {
            commentCount = item.likes / 10000;
            unit = NativeStringDecoder.decodeString(new byte[]{}, 45);
        }
        holder.setText(R.id.ttdp_news_comment_count, commentCount + unit);

        // A marked title (set on this object or recorded in UsageCache) gets the source text
        // color. Any other title gets the normal title color.
        if (item.expanded || UsageCache.getInstance().hasTertiaryFlag(item.createdAt)) {
            holder.setTextColor(R.id.ttdp_news_title, AppContextHolder.appContext.getResources().getColor(R.color.ttdp_news_source_text_color));
        } else {
            holder.setTextColor(R.id.ttdp_news_title, AppContextHolder.appContext.getResources().getColor(R.color.ttdp_news_title_text_color));
        }
        String imageUrl = null;
        TrackInfo scale = item.scale;
        // The image URL comes from scale.language first, then from the first attachment's name. If
        // both are missing, null reaches loadImage.
        if (scale != null) {
            imageUrl = scale.language;
        }
        if (imageUrl == null && item.attachments != null && !item.attachments.isEmpty()) {
            imageUrl = item.attachments.get(0).name;
        }
        // The requested image size is half of the small-image width and half of the three-image
        // height dimensions.
        holder.loadImage(R.id.ttdp_news_video_image, imageUrl, AppContextHolder.appContext.getResources().getDimensionPixelSize(R.dimen.ttdp_news_small_image_width) / 2, AppContextHolder.appContext.getResources().getDimensionPixelSize(R.dimen.ttdp_news_three_image_height) / 2);
    }
}
