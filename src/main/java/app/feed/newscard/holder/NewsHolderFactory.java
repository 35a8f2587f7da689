/*
 * Maps feed objects to card binders and connects them to the channel. createItem picks a binder
 * class from the item's flags and its height value. It then copies the channel key, widget params
 * and listener into the binder. It also gives the binder ad request info: either the one passed to
 * the constructor or a new one built from the params. Objects of any other type, and news items
 * with a non-zero typeId, yield null.
 */
package app.feed.newscard.holder;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.Map;

import app.ad.loader.EventInfo;
import app.bitmap.util.ScreenUtils2;
import app.common.codec.StringDecoder;
import app.feed.core.AppContextHolder;
import app.feed.item.DelegateItem;
import app.feed.item.ItemFactory;
import app.feed.model.FeedItem;
import app.feed.model.Subtitle;

public class NewsHolderFactory implements ItemFactory {

    public final String key;
    public final DPWidgetNewsParams params;
    public final ChannelPagerAdapter.ChannelListener listener;
    /**
     * When this is null, each created binder gets its own request info built from params.
     */
    public final EventInfo adLoader;

    public NewsHolderFactory(String key, DPWidgetNewsParams params, ChannelPagerAdapter.ChannelListener listener, EventInfo entity) {
        this.key = key;
        this.params = params;
        this.listener = listener;
        this.adLoader = entity;
    }

    @Nullable
    @Override
    public DelegateItem<?> createItem(@Nullable Object item) {
        ChannelHolder itemBinder = null;
        if (item instanceof FeedItem) {
            FeedItem feedItem = (FeedItem) item;
            // The live check runs before the section check, so an item that reports both gets
            // NewsAdItemBinder.
            if (feedItem.isLive()) {
                itemBinder = new NewsAdItemBinder(feedItem);
            } else if (feedItem.isSection()) {
                itemBinder = new NewsVideoHolder(feedItem);
            } else {
                boolean isNewsItem = feedItem.typeId == 0;
                if (isNewsItem) {
                    if (feedItem.visible) {
                        // Here height 1 picks NewsBigImageHolder2 and 3 picks SmallVideoHolder.
                        // Any other value picks the text-only card.
                        if (feedItem.height == 1) {
                            itemBinder = new NewsBigImageHolder2(feedItem);
                        } else if (feedItem.height == 3) {
                            itemBinder = new SmallVideoHolder(feedItem);
                        } else {
                            itemBinder = new NewsNoImageHolder(feedItem);
                        }
                    } else {
                        // Here height 1, 3 and 2 pick NewsBigImageHolder, NewsThreeImageHolder2
                        // and NewsThreeImageHolder. Any other value, including 0, picks the
                        // text-only card.
                        if (feedItem.height == 1) {
                            itemBinder = new NewsBigImageHolder(feedItem);
                        } else if (feedItem.height == 3) {
                            itemBinder = new NewsThreeImageHolder2(feedItem);
                        } else if (feedItem.height == 2) {
                            itemBinder = new NewsThreeImageHolder(feedItem);
                        } else {
                            itemBinder = new NewsNoImageHolder(feedItem);
                        }
                    }
                }
            }
        } else if (item instanceof Subtitle) {
            itemBinder = new NewsAdHolder((Subtitle) item);
        }

        if (itemBinder != null) {
            itemBinder.channelId = key;
            itemBinder.params = params;
            itemBinder.listener = listener;
            // A new request is built only when no shared one was given and params exist. If both
            // are null, the binder's manager stays null.
            if (adLoader == null && params != null) {
                Map<String, Object> extra = new HashMap<>();
                // The extras map gets one entry whose value depends on mIsOutside.
                extra.put(StringDecoder.decodeString(new byte[]{}, 237), itemBinder.params.mIsOutside
                        ? StringDecoder.decodeString(new byte[]{}, 42) : NativeStringDecoder.decodeString(new byte[]{}, 236));
                EventInfo entity = new EventInfo(itemBinder.params.mScene);
                entity.action = itemBinder.params.mNewsListAdCodeId;
                entity.extras = extra;
                // count carries the params' hash code, so binders built from the same params
                // object get the same value.
                entity.count = itemBinder.params.hashCode();
                entity.tag = itemBinder.channelId;
                ScreenUtils2.init(AppContextHolder.appContext);
                int width = ScreenUtils2.screenWidth;
                width = ScreenUtils2.pxToDp(width);
                // Ad width in dp is the screen width minus padding on both sides. For example, 360
                // dp with padding 16 gives 328.
                entity.code = width - itemBinder.params.mPadding * 2;
                entity.priority = 0;
                itemBinder.manager = entity;
            } else {
                itemBinder.manager = adLoader;
            }
        }
        return itemBinder;
    }
}
