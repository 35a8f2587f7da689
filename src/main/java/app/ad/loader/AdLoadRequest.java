/*
 * Carries a slot id and a feed item into AdLoadTask.request.
 */
package app.ad.loader;

import app.feed.model.FeedItem;

/**
 * 加载广告请求
 */
public class AdLoadRequest {
    public String slotId;
    public FeedItem callback;
}
