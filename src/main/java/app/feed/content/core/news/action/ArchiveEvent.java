package app.feed.content.core.news.action;

import app.event.bus.BusEvent;

/**
 * 总线事件：某条新闻被收藏或取消收藏，列表据此更新该新闻（{@link #itemId}）的收藏状态。
 */
public class ArchiveEvent extends BusEvent {
    public long itemId;
    public boolean archived;
}
