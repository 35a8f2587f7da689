/*
 * Abstract base for delegate items bound to one news channel, holding the widget params, channel
 * id, dislike listener and event info that subclasses use.
 */
package app.feed.newscard.holder;

import app.ad.loader.EventInfo;
import app.feed.item.DelegateItem;
import com.bytedance.sdk.dp.DPWidgetNewsParams;

public abstract class ChannelHolder<T> extends DelegateItem<T> {
    public DPWidgetNewsParams params;

    public String channelId;
    public ChannelPagerAdapter.ChannelListener listener;
    public EventInfo manager;

    public ChannelHolder(T model) {
        super(model);
    }
}
