/*
 * Handles the answer to the draw-preload request for PreloadManager. On success the first returned
 * item becomes the manager's preload config, its JSON and an expiry one day ahead are cached in
 * the manager's preferences, and the video manager preloads it. Both outcomes clear the manager's
 * preloadEnabled flag.
 */
package dpsdk.proxy.core.impl.internal.preload;

import android.util.Base64;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.core.vod.DPVodManager;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callbacks.ResultCallback;
import app.draw.comment.PreloadManager;
import app.feed.model.FeedItem;
import app.net.response.ListResponse;
import app.text.codec.StringDecoder;

/**
 * The draw-preload request's answer: the first video is kept as the preload config for a day
 * (in the cache PreloadManager reads at start) and handed to the video manager to preload.
 */
public class PreloadListener implements ResultCallback<ListResponse> {
    public final PreloadManager manager;

    public PreloadListener(PreloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(ListResponse response) {
        // Cleared before the empty check, so a null or empty answer also leaves preloading off.
        manager.preloadEnabled = false;
        if (response == null || response.getItems().isEmpty()) {
            return;
        }
        FeedItem item = response.getItems().get(0);
        JSONArray raw = response.rawItems;
        // The raw JSON of the first entry is preferred over the parsed item's payload; a missing
        // raw array falls back to the payload.
        JSONObject body = raw != null ? raw.optJSONObject(0) : item.payload;
        // 86,400,000 ms (24 × 3,600,000) from now; the L suffix keeps the product in long
        // arithmetic.
        long expireTime = System.currentTimeMillis() + 24 * 3600_000L;
        if (body != null) {
            manager.cacheStore.prefs.edit()
                    .putLong(NativeStringDecoder.decode(new byte[]{}, 73), expireTime)
                    .putString(StringDecoder.decode(new byte[]{}, 183),
                            Base64.encodeToString(body.toString().getBytes(), Base64.DEFAULT))
                    .apply();
        }
        // Set even when no JSON body was cached, so the in-memory config and the preload do not
        // depend on the preferences write.
        manager.preloadConfig = item;
        manager.expireTime = expireTime;
        DPVodManager.preload(item, manager.getPreloadSize());
    }

    @Override
    public void onFailure(int code, String message, @Nullable ListResponse response) {
        manager.preloadEnabled = false;
    }
}
