/*
 * Binds a news card from a FeedItem and remote display settings, then handles the item's
 * selection. bind sets the title, stick label, source and comment texts with their sizes and
 * colours. It greys the title if the item is already read, reports an event to the listener and
 * sets up the dislike button. bindPosition opens either the draw player, for sections, or the news
 * detail screen, and reports the action. It then marks the item as read through item.expanded and
 * a UsageCache flag keyed by createdAt. bind reads both of these to choose the title colour.
 */
package app.feed.newscard.holder;

import android.graphics.Color;
import android.view.View;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;

import app.feed.ad.loader.NewsDetailInfo;
import app.bitmap.util.AppInfo;
import app.bitmap.util.LogUtils;
import app.bitmap.util.ScreenUtils2;
import app.bitmap.util.UsageCache;
import app.config.remote2.SettingsManager;
import app.feed.core.AppContextHolder;
import app.feed.item.CardViewHolder;
import app.feed.model.FeedItem;
import app.sdk.report.DebugLogger;
import app.sdk.strings.codec.StringDecoder;

/**
 * Universal binder for news item cards (TEXT_IMAGE / IMAGE_1 / IMAGE_2 / IMAGE_3 / VIDEO / GROUP_IMAGE).
 */
public abstract class NewsItemBinder extends ChannelHolder<FeedItem> {
    public NewsItemBinder(FeedItem item) {
        super(item);
    }

    @Override
    public void bind(final CardViewHolder holder) {
        if (holder == null || data == null) return;
        final FeedItem item = data;

        holder.findView(R.id.ttdp_news_item_view_layout).setTag(item);
        holder.setText(R.id.ttdp_news_title, item.format);
        // Text sizes for title, source and comments all come from the shared SettingsManager data.
        holder.setTextSize(R.id.ttdp_news_title, SettingsManager.getInstance().data.titleTextSize);

        if (item.locked) {
            holder.setVisible(R.id.ttdp_news_stick, true);
            String stickColor = SettingsManager.getInstance().data.stickColor;
            String stickFallback = NativeStringDecoder.decode(new byte[]{}, 255);
            float stickDensity = ScreenUtils2.density;
            // 配置的颜色无法解析时改用默认颜色
            try {
                // The first parse only checks the configured colour. If it throws for any reason,
                // the fallback takes its place, so the parse below gets the replacement string.
                Color.parseColor(stickColor);
            } catch (Throwable e) {
                stickColor = stickFallback;
            }
            holder.setTextColor(R.id.ttdp_news_stick, Color.parseColor(stickColor));
        } else {
            holder.setVisible(R.id.ttdp_news_stick, false);
        }

        // AppInfo.truncate is given a limit of 12 for the source text.
        holder.setText(R.id.ttdp_news_source, AppInfo.truncate(item.title, 12));
        holder.setTextSize(R.id.ttdp_news_source, SettingsManager.getInstance().data.sourceTextSize);
        String sourceColor = SettingsManager.getInstance().data.sourceColor;
        String sourceFallback = NativeStringDecoder.decode(new byte[]{}, 99);
        float sourceDensity = ScreenUtils2.density;
        try {
            // The source colour uses the same check-then-fallback pattern as the stick colour,
            // with its own fallback string.
            Color.parseColor(sourceColor);
        } catch (Throwable e) {
            sourceColor = sourceFallback;
        }
        holder.setTextColor(R.id.ttdp_news_source, Color.parseColor(sourceColor));

        // Concatenating with an empty string turns the priority into text, so 7 is shown as "7".
        holder.setText(R.id.ttdp_news_comment_count, "" + item.priority);
        holder.setTextSize(R.id.ttdp_news_comment_count, SettingsManager.getInstance().data.commentTextSize);
        // The count and its label both take the header colour from SettingsManager.
        holder.setTextColor(R.id.ttdp_news_comment_count, Color.parseColor(SettingsManager.getInstance().getHeaderColor()));
        holder.setTextSize(R.id.ttdp_news_comment_text, SettingsManager.getInstance().data.commentTextSize);
        holder.setTextColor(R.id.ttdp_news_comment_text, Color.parseColor(SettingsManager.getInstance().getHeaderColor()));

        // 3.已读状态的标题颜色
        if (item.expanded || UsageCache.getInstance().hasTertiaryFlag(item.createdAt)) {
            holder.setTextColor(R.id.ttdp_news_title, AppContextHolder.appContext.getResources().getColor(R.color.ttdp_news_source_text_color));
        } else {
            String titleColor = SettingsManager.getInstance().data.titleColor;
            String titleFallback = StringDecoder.decode(new byte[]{}, 190);
            float titleDensity = ScreenUtils2.density;
            try {
                Color.parseColor(titleColor);
            } catch (Throwable e) {
                titleColor = titleFallback;
            }
            holder.setTextColor(R.id.ttdp_news_title, Color.parseColor(titleColor));
        }

        // 4.事件上报
        if (params != null && params.mListener != null) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put(NativeStringDecoder.decode(new byte[]{}, 225), item.createdAt);
            hashMap.put(NativeStringDecoder.decode(new byte[]{}, 176), channelId);
            hashMap.put(NativeStringDecoder.decode(new byte[]{}, 174), EventReporter.normalizeScheme(channelId));
            params.mListener.onDPNewsOtherC(hashMap);
        }

        // 5.设置dislike
        final View dislikeView = holder.findView(R.id.ttdp_news_item_dislike);
        // Without a dislike view in the layout, bind ends here and no button is set up.
        if (dislikeView == null) return;
        // The touch area of the dislike view grows by 20 dp converted to pixels, which makes the
        // small icon easier to hit.
        ScreenUtils2.expandTouchArea(dislikeView, ScreenUtils2.dpToPx(20.0f));
        // Locked items, and items whose hasEmptyKind returns true, get no dislike button.
        if (!item.locked && !item.hasEmptyKind()) {
            holder.setVisible(R.id.ttdp_news_item_dislike, true);
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler reads data when the click happens, not the item captured during
                    // bind.
                    if (listener != null) listener.onDislike(dislikeView, data);
                }
            };
            holder.findView(R.id.ttdp_news_item_dislike).setOnClickListener(clickListener);
        } else {
            holder.setVisible(R.id.ttdp_news_item_dislike, false);
        }
    }

    @Override
    public void bindPosition(CardViewHolder holder, int position) {
        if (data == null) return;
        FeedItem item = data;
        // Section items go to the draw player. With no params it passes empty ad ids, null
        // listeners and null options, with 64 as the top padding.
        if (item.isSection()) {
            LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 157), NativeStringDecoder.decode(new byte[]{}, 142), null);
            if (params == null) {
                DPDrawPlayActivity.oo000Ooo(item, "", "", "", null, null, 64.0F, null);
            } else {
                HashMap<String, Object> opt = new HashMap<>();
                // The option value depends on params.mIsOutside, which picks one of two decoded
                // strings.
                opt.put(NativeStringDecoder.decode(new byte[]{}, 117), params.mIsOutside ? StringDecoder.decode(new byte[]{}, 6) : StringDecoder.decode(new byte[]{}, 136));
                DPDrawPlayActivity.oo000Ooo(item, params.mNewsDrawAdCodeId, params.mNewsDrawNativeAdCodeId, params.mScene, params.mListener, params.mAdListener, params.mReportTopPadding, opt);
            }
        } else {
            LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 201), NativeStringDecoder.decode(new byte[]{}, 233), null);
            // Other items open the detail screen, unresolved, with a start time of 0, the channel
            // as category and the current params.
            NewsDetailInfo detailInfo = new NewsDetailInfo();
            detailInfo.resolved = false;
            detailInfo.startTime = 0L;
            detailInfo.category = channelId;
            detailInfo.feedItem = item;
            detailInfo.newsParams = params;
            DPNewsDetailActivity.o0O000O0(detailInfo);
        }

        // The report carries id, channel, read state from item.visible, title text, event and news
        // params, sort order, locked flag and attachments. The thumb URL is added only when it is
        // not null.
        if (params != null && params.mListener != null) {
            HashMap<String, Object> params2 = new HashMap<>();
            params2.put(NativeStringDecoder.decode(new byte[]{}, 31), item.createdAt);
            params2.put(NativeStringDecoder.decode(new byte[]{}, 48), channelId);
            params2.put(NativeStringDecoder.decode(new byte[]{}, 150), EventReporter.normalizeScheme(channelId));
            String readStateDesc = item.visible ? StringDecoder.decode(new byte[]{}, 239) : NativeStringDecoder.decode(new byte[]{}, 152);
            params2.put(StringDecoder.decode(new byte[]{}, 192), readStateDesc);
            params2.put(NativeStringDecoder.decode(new byte[]{}, 230), item.format);
            DebugLogger.StringAppender.appendEventParams(item, params2, StringDecoder.decode(new byte[]{}, 37));
            DebugLogger.StringAppender.appendNewsParams(item, params2, StringDecoder.decode(new byte[]{}, 104));
            params2.put(StringDecoder.decode(new byte[]{}, 101), item.sortOrder);
            if (item.thumbUrl != null) params2.put(StringDecoder.decode(new byte[]{}, 189), item.thumbUrl);
            params2.put(NativeStringDecoder.decode(new byte[]{}, 3), item.locked);
            params2.put(NativeStringDecoder.decode(new byte[]{}, 178), item.attachments);
            params.mListener.onDPNewsItemClick(params2);
        }

        // The read state is set three ways: the in-memory flag, the title colour right away, and
        // the cache flag that later binds check.
        item.expanded = true;
        holder.setTextColor(R.id.ttdp_news_title, AppContextHolder.appContext.getResources().getColor(R.color.ttdp_news_source_text_color));
        UsageCache.getInstance().setTertiaryFlag(item.createdAt);
    }
}
