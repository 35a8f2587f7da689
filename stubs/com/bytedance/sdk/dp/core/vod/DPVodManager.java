// Stand-in for the content SDK's video manager com.bytedance.sdk.dp.core.vod.DPVodManager: it hands
// out video engines (the TTVideoEngine stand-in) and takes preload requests; with no downloader here a
// preload only records the video and the size asked for.
package com.bytedance.sdk.dp.core.vod;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.ss.ttvideoengine.TTVideoEngine;

import app.feed.model.FeedItem;

public class DPVodManager {

    /** The SDK's video-config callback (obfuscated name kept). */
    public static class ooOoOOO {
    }

    /** Preload requests: video key to the bytes asked for. */
    public static final Map<String, Long> preloads = new ConcurrentHashMap<>();

    /** Preload callback (obfuscated name kept). */
    public interface o0O0OoOo_2 {
    }

    public static TTVideoEngine newPlayer() {
        return new TTVideoEngine();
    }

    public static void preload(FeedItem item, long size, o0O0OoOo_2 callback) {
        preload(item, size);
    }

    /** Bytes preloaded for the item's video: what was asked for, none before. */
    public static long getCacheSize(FeedItem item) {
        if (item == null || item.timeline == null || item.timeline.source == null) {
            return 0L;
        }
        Long size = preloads.get(item.timeline.source);
        return size == null ? 0L : size;
    }

    public static void preload(FeedItem item, long size) {
        if (item == null || item.timeline == null || item.timeline.source == null) {
            return;
        }
        preloads.put(item.timeline.source, size);
    }
}
