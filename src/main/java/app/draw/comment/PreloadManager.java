package app.draw.comment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import app.ads.parse.json.JsonResponseParser;
import app.bitmap.util.JsonHelper;
import app.bitmap.util.NetworkUtils;
import app.bitmap.util.PrefsCache;
import app.config.remote2.SettingsManager;
import app.feed.core.AppContextHolder;
import app.feed.model.FeedItem;
import app.text.codec.StringDecoder;

import com.bytedance.sdk.dp.core.vod.DPVodManager;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

import java.util.List;

public class PreloadManager {

    public static volatile PreloadManager instance;

    public PrefsCache cacheStore;

    public FeedItem preloadConfig;

    public long expireTime = 0;

    public boolean preloadEnabled = false;

    public static PreloadManager getInstance() {
        if (instance == null) {
            synchronized (PreloadManager.class) {
                if (instance == null) {
                    instance = new PreloadManager();
                }
            }
        }
        return instance;
    }

    public PreloadManager() {
        cacheStore = PrefsCache.getInstance(NativeStringDecoder.decode(new byte[]{}, 117), Context.MODE_PRIVATE);
        try {
            long cacheTime = cacheStore.prefs.getLong(NativeStringDecoder.decode(new byte[]{}, 73), -1);
            if (cacheTime > 0 && System.currentTimeMillis() < cacheTime) {
                String body = cacheStore.prefs.getString(StringDecoder.decode(new byte[]{}, 183), "");
                if (!TextUtils.isEmpty(body)) {
                    JSONObject bodyJson = JsonHelper.parseJsonObject(new String(Base64.decode(body, Base64.DEFAULT)));
                    if (bodyJson != null) {
                        List<FeedItem> cached = JsonResponseParser.parse(bodyJson).getItems();
                        preloadConfig = cached.isEmpty() ? null : cached.get(0);
                        expireTime = cacheTime;
                        DPVodManager.preload(preloadConfig, getPreloadSize());
                    }
                }
            } else {
                cacheStore.clearAll();
                expireTime = 0;
            }
        } catch (Throwable e) {
            cacheStore.clearAll();
            expireTime = 0;
        }
    }

    public long getPreloadSize() {
        int size = 500 * 1024 * 1024 ;
        int cacheSize;
        // configured sizes are in KB; a negative value keeps the default
        switch (NetworkUtils.getNetworkType6(AppContextHolder.appContext)) {
            case 1:
                cacheSize = SettingsManager.getInstance().data.cacheSize3G;
                size = cacheSize > -1 ? cacheSize * 1024 : 500 * 1024 * 1024;
                break;
            case 3:
                cacheSize = SettingsManager.getInstance().data.cacheSize4G;
                size = cacheSize > -1 ? cacheSize * 1024 : 500 * 1024 * 1024;
                break;
            case 4:
                cacheSize = SettingsManager.getInstance().data.wifiCacheSize;
                size = cacheSize > -1 ? cacheSize * 1024 : 500 * 1024 * 1024;
                break;
            case 5:
            case 6:
                cacheSize = SettingsManager.getInstance().data.cacheSize5G;
                size = cacheSize > -1 ? cacheSize * 1024 : 500 * 1024 * 1024;
                break;
            default:
                cacheSize = SettingsManager.getInstance().data.cacheSizeOther;
                size = cacheSize > -1 ? cacheSize * 1024 : 500 * 1024 * 1024;
                break;
        }
        return size;
    }
}
