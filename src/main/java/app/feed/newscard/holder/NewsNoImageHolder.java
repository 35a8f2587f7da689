/*
 * Binds a text-only news card. All binding is left to the parent binder; only the layout resource
 * differs.
 */
package app.feed.newscard.holder;

import com.bytedance.sdk.dp.R;

import app.feed.item.CardViewHolder;
import app.feed.model.FeedItem;

public class NewsNoImageHolder extends NewsItemBinder {

    public NewsNoImageHolder(FeedItem feedItem) {
        super(feedItem);
    }

    @Override
    public void bind(CardViewHolder viewHolder) {
        super.bind(viewHolder);
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_news_no_image;
    }

}
