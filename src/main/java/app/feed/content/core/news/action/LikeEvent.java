package app.feed.content.core.news.action;

import app.event.bus.BusEvent;

/**
 * 总线事件：某条新闻被点赞或取消点赞，列表据此更新该新闻（{@link #itemId}）的点赞状态。
 */
public class LikeEvent extends BusEvent {
    public long itemId;
    public boolean liked;
}
