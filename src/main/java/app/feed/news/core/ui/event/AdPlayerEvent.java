package app.feed.news.core.ui.event;

import app.event.bus.BusEvent;

/**
 * 总线事件：频道状态变化，新闻多频道页据此切换对应频道标签的文字（{@link #status} 为 1 时为开启状态）。
 */
public class AdPlayerEvent extends BusEvent {
    public int status;
}
