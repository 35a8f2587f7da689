package app.live.entrance;

/**
 * 直播入口
 */
public interface LiveEntranceItem {
}
