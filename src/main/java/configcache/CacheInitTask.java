/*
 * Runnable that, when run, requires the VOD manager held by VodConfig to be non-null and then
 * initializes DataCacheManager with the application context.
 */
package configcache;

import app.feed.core.AppContextHolder;
import app.vod.config.VodConfig;

import com.bytedance.sdk.dp.core.vod.DPVodManager;

import java.util.Objects;

public final class CacheInitTask implements Runnable {
    @Override
    public void run() {
        Objects.requireNonNull((DPVodManager.ooOoOOO) VodConfig.getInstance().vodManager);
        DataCacheManager.initialize(AppContextHolder.appContext);
    }
}
