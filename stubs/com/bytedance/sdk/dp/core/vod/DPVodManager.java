// Stand-in for the content SDK's video manager com.bytedance.sdk.dp.core.vod.DPVodManager: it hands
// out video engines (the TTVideoEngine stand-in) and keeps the preload cache as a count of bytes per
// video (the stand-in engine downloads nothing, so a preload records the size asked for, capped by
// the video's own size when it is known).
package com.bytedance.sdk.dp.core.vod;

import com.ss.ttvideoengine.TTVideoEngine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.feed.model.FeedItem;

public class DPVodManager {

    private static final Map<String, Long> CACHE = new ConcurrentHashMap<>();

    /** The SDK's video-config callback (obfuscated name kept). */
    public static class ooOoOOO implements app.vod.config.VodConfig.Callback2 {
    }

    /** The SDK's preload listener (obfuscated name kept): told when a preload is done. */
    public static class o0O0OoOo_2 {
        public void onPreloaded(FeedItem item, long cachedBytes) {
        }
    }

    public static TTVideoEngine newPlayer() {
        return new TTVideoEngine();
    }

    public static void preload(FeedItem item, long size) {
        preload(item, size, null);
    }

    public static void preload(FeedItem item, long size, o0O0OoOo_2 listener) {
        String key = keyOf(item);
        if (key == null || size <= 0L) {
            return;
        }
        long bytes = item.sizeBytes > 0L ? Math.min(size, item.sizeBytes) : size;
        CACHE.put(key, bytes);
        if (listener != null) {
            listener.onPreloaded(item, bytes);
        }
    }

    public static long getCacheSize(FeedItem item) {
        String key = keyOf(item);
        Long bytes = key == null ? null : CACHE.get(key);
        return bytes == null ? 0L : bytes;
    }

    private static String keyOf(FeedItem item) {
        if (item == null) {
            return null;
        }
        return item.id != null ? item.id : item.url;
    }
}
