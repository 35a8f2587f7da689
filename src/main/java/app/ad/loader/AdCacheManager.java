/*
 * Keeps one queue of loaded ads per EventInfo, plus the loaders that fill those queues, in a
 * single process-wide instance. loadAd and preloadAd create one loader per EventInfo, kept in two
 * separate maps, and store the caller's listener. addAd appends to a queue, and popAd and hasAd
 * read from it. When a queue runs low, release asks the normal loader to load again. Every queue
 * access goes through getAds, which creates the queue on first use and drops ads older than the
 * configured expiry.
 */
package app.ad.loader;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.IDPAdListener;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.text.codec.decoder.StringDecoder;
import app.config.remote2.SettingsManager;
import app.bitmap.util.LogUtils;

/**
 * 请求广告与展示广告逻辑处理
 */
public final class AdCacheManager {
    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly built
     * object to another thread.
     */
    public static volatile AdCacheManager instance;
    /**
     * 广告缓存队列
     */
    public Map<EventInfo, List<AdData>> pendingAds = new ConcurrentHashMap<>();
    /**
     * 加载广告
     */
    public Map<EventInfo, AdLoadTask> loaders = new ConcurrentHashMap<>();
    /**
     * 仅预加载广告
     */
    public Map<EventInfo, AdLoadTask> cachedLoaders = new ConcurrentHashMap<>();
    /**
     * 广告状态监听
     */
    public Map<Integer, IDPAdListener> listeners = new ConcurrentHashMap<>();

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Listeners are stored under info.count by loadAd and preloadAd, so the key passed here must
     * be that same value.
     */
    public void removeListener(int adType) {
        Map<Integer, IDPAdListener> listeners = this.listeners;
        if (listeners == null) {
            return;
        }
        listeners.remove(adType);
    }

    /**
     * 加载广告
     */
    public void loadAd(int adType, EventInfo info, IDPAdListener listener) {
        if (info == null || TextUtils.isEmpty(info.action)) {
            return;
        }
        // Called for its side effects: it creates the empty queue if needed and prunes expired ads
        // before the loader exists.
        getAds(info);
        if (listener != null) {
            // A later call with the same count replaces the earlier listener.
            listeners.put(info.count, listener);
        }
        // One loader is created per EventInfo, so lookup depends on EventInfo equality. A repeat
        // call only swaps in the new config; adType and listener take effect only on creation.
        AdLoadTask loader = loaders.get(info);
        if (loader == null) {
            loader = AdFactoryProvider.createAdFactory().createAdLoader(false, adType, info, listener);
            if (loader != null) {
                loaders.put(info, loader);
            }
        } else {
            loader.config = info;
        }
    }

    /**
     * 存储广告
     */
    public void addAd(EventInfo info, AdData ad) {
        if (info == null || TextUtils.isEmpty(info.action)) {
            return;
        }
        // Routing through getAds means the ad lands in the same queue instance popAd later reads.
        List<AdData> pendingAds = getAds(info);
        if (pendingAds != null) {
            pendingAds.add(ad);
        }
    }

    /**
     * 弹出一条广告
     */
    public AdData popAd(EventInfo info) {
        List<AdData> adQueue = getAds(info);
        AdData ad = null;
        if (adQueue != null && !adQueue.isEmpty()) {
            // Queue is first-in first-out: the oldest surviving ad is handed out.
            ad = adQueue.remove(0);
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 53), info.action + StringDecoder.decodeString(new byte[]{}, 25) + adQueue.size(), null);
        }
        //广告少于2条时执行回填
        if (adQueue == null || adQueue.size() < 2) {
            // Refill check, for example: a queue of 2 leaves 1 after the pop, so release runs; a
            // queue of 3 leaves 2 and does not. An empty or missing queue always triggers it, and
            // ad stays null.
            if (info != null) {
                LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 80), info.action + StringDecoder.decodeString(new byte[]{}, 27), null);
            }
            release(info);
        }
        return ad;
    }

    /**
     * In this class, the only place a normal loader's load() is invoked. Preload loaders in
     * cachedLoaders are never triggered from here.
     */
    public final void release(EventInfo info) {
        if (info == null || TextUtils.isEmpty(info.action)) {
            LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 107), StringDecoder.decodeString(new byte[]{}, 57), null);
            return;
        }
        AdLoadTask loader = loaders.get(info);
        if (loader != null) {
            loader.load();
        }
    }

    /**
     * Returns null only for a null info or empty action; otherwise returns a live, never-null list
     * that callers mutate directly.
     */
    @Nullable
    public final List<AdData> getAds(EventInfo info) {
        List<AdData> ads = null;
        if (info == null || TextUtils.isEmpty(info.action)) {
            LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 121), StringDecoder.decodeString(new byte[]{}, 4), null);
            return null;
        }
        ads = pendingAds.get(info);
        if (ads != null) {
            //缓存有效时长，分钟换算为毫秒
            long expireTimeMinute = SettingsManager.getInstance().data.expireMinutes * 1000 * 60;

            // Walks from the tail so removals never shift an index still to be visited.
            int n = ads.size();
            while (--n >= 0) {
                AdData ad = ads.get(n);
                // An ad is expired once its age reaches the limit. With expireMinutes of 30 the
                // limit is 1,800,000 ms, so an ad created 31 minutes ago is dropped.
                if (System.currentTimeMillis() - ad.getCreateTime() >= expireTimeMinute) {
                    ads.remove(ad);
                    LogUtils.logDebugDefault(StringDecoder.decodeString(new byte[]{}, 16));
                }
            }
        }
        // A CopyOnWriteArrayList lets readers iterate while other threads add or remove ads.
        if (ads == null) {
            ads = new CopyOnWriteArrayList<AdData>();
            pendingAds.put(info, ads);
        }
        return ads;
    }

    /**
     * 绑定展示广告的回调
     */
    public void bindCallback(EventInfo info, AdLoadRequest request, AdLoadTask.LoadCallback callback) {
        if (info == null || TextUtils.isEmpty(info.action)) {
            LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 223), StringDecoder.decodeString(new byte[]{}, 182), null);
            return;
        }
        // Only preload loaders serve display requests; a normal loader registered through loadAd
        // is not consulted.
        AdLoadTask loader = cachedLoaders.get(info);
        if (loader != null) {
            loader.request(request, callback);
        }
    }

    /**
     * 预加载广告，与正常缓存的分开管理
     */
    public void preloadAd(int adType, EventInfo info, IDPAdListener listener) {
        if (info == null || TextUtils.isEmpty(info.action)) {
            return;
        }
        if (listener != null) {
            listeners.put(info.count, listener);
        }
        // Mirrors loadAd but skips getAds, so preloading never creates a queue in pendingAds.
        AdLoadTask loader = cachedLoaders.get(info);
        if (loader == null) {
            loader = AdFactoryProvider.createAdFactory().createAdLoader(true, adType, info, listener);
            if (loader != null) {
                cachedLoaders.put(info, loader);
            }
        } else {
            loader.config = info;
        }
    }

    public boolean hasAd(EventInfo info, int adIndex) {
        if (info == null || TextUtils.isEmpty(info.action)) {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 20), StringDecoder.decodeString(new byte[]{}, 167), null);
            return false;
        }
        List<AdData> ads = getAds(info);
        // The index must fall within the current, already pruned queue. With 2 queued ads, indices
        // 0 and 1 pass and 2 fails.
        boolean yes = ads != null && adIndex >= 0 && adIndex < ads.size();
        if (!yes) {
            LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 34), info.action + StringDecoder.decodeString(new byte[]{}, 96), null);
            // A failed check doubles as a refill request.
            release(info);
        }
        return yes;
    }

    public String getAdInfo(EventInfo info) {
        AdLoadTask loader;
        if (info == null || TextUtils.isEmpty(info.action)) {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 39), StringDecoder.decodeString(new byte[]{}, 35), null);
            return null;
        }
        // Returns the slot id of the preload loader only, or null if none was registered for this
        // info.
        loader = cachedLoaders.get(info);
        if (loader != null) {
            return loader.getSlotId();
        } else {
            return null;
        }
    }
}
