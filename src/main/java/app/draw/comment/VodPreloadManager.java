/*
 * Keeps a feed list for video preloading, saved in preferences together with the time the next
 * fetch is due. The constructor runs on a pool thread: it restores both values, rebuilds the items
 * and starts their preloads, requests a fresh list if the due time has passed, and only then sets
 * initDone. requestPreload fetches a new list, stores it with a new due time and passes the items
 * to RefreshTask.
 */
package app.draw.comment;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.core.vod.DPVodManager;
import com.vg.nativecodec.NativeStringDecoder;

import app.ads.parse.json.AdRequestBuilder;
import app.ads.parse.json.JsonResponseParser;
import app.bitmap.util.JsonHelper;
import app.bitmap.util.LogUtils;
import app.bitmap.util.PrefsCache;
import app.callbacks.ReportClient;
import app.callbacks.ResultCallback;
import app.config.remote2.SettingsManager;
import app.feed.model.FeedItem;
import app.net.response.ListResponse;
import util.strings.StringDecoder;
import thread.pool.BaseTask;
import thread.pool.ThreadPoolManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

public class VodPreloadManager {

    /**
     * Created lazily by getInstance with double-checked locking. The volatile field keeps other
     * threads from seeing a partly built instance.
     */
    public static volatile VodPreloadManager instance;

    /**
     * Set at the end of the constructor's background task. Until then, checkPreload ignores every
     * call.
     */
    public boolean initDone = false;

    public boolean preloading = false;

    /**
     * Wall-clock milliseconds after which a new request is due. Both -1 and 0 are already in the
     * past, so either value forces a request.
     */
    public long nextPreloadTime = -1L;

    public final List<FeedItem> preloadList;

    public final PrefsCache cacheStore;

    public static VodPreloadManager getInstance() {
        if (instance == null) {
            synchronized (VodPreloadManager.class) {
                if (instance == null) {
                    instance = new VodPreloadManager();
                }
            }
        }
        return instance;
    }

    public VodPreloadManager() {
        preloadList = new CopyOnWriteArrayList<>();
        cacheStore = PrefsCache.getInstance(
                NativeStringDecoder.decodeString(new byte[]{}, 67), 0);
        // Any failure while reading or decoding the stored data clears the cache. That also sets
        // the due time to 0, so a request follows.
        ThreadPoolManager.getInstance().execute(new BaseTask() {
            @Override
            public void run() {
                try {
                    nextPreloadTime = cacheStore.prefs.getLong(
                            StringDecoder.decodeString(new byte[]{}, 39), -1L);
                    String jsonStr = cacheStore.prefs.getString(
                            NativeStringDecoder.decodeString(new byte[]{}, 199), null);
                    if (jsonStr == null || jsonStr.isEmpty()) {
                        resetCache();
                    } else {
                        // The stored value is Base64 of the raw JSON array written in onSuccess. A
                        // null array yields zero items, and an item that fails to parse is
                        // dropped.
                        JSONArray jsonArr = JsonHelper.parseJsonArray(new String(Base64.decode(jsonStr, Base64.DEFAULT)));
                        ArrayList<FeedItem> items = new ArrayList<>();
                        int arrLen = jsonArr == null ? 0 : jsonArr.length();
                        for (int idx = 0; idx < arrLen; idx++) {
                            try {
                                FeedItem item = JsonResponseParser.parseFeedItem(jsonArr.optJSONObject(idx));
                                items.add(item);
                            } catch (Throwable ignored) {
                            }
                        }
                        updatePreloadList(true, items);
                    }
                } catch (Throwable ignored) {
                    resetCache();
                }
                // This check runs after the restore, so a missing or expired time triggers a
                // request before initDone becomes true.
                if (System.currentTimeMillis() >= nextPreloadTime) {
                    requestPreload();
                }
                initDone = true;
            }
        });
    }

    /**
     * Acts only after initialization and while no request is pending. It requests once the due
     * time is reached and logs either outcome.
     */
    public void checkPreload() {
        if (initDone && !preloading) {
            if (System.currentTimeMillis() >= nextPreloadTime) {
                requestPreload();
                LogUtils.logDebug(
                        NativeStringDecoder.decodeString(new byte[]{}, 113), StringDecoder.decodeString(new byte[]{}, 134), null);
            } else {
                LogUtils.logDebug(
                        StringDecoder.decodeString(new byte[]{}, 227), NativeStringDecoder.decodeString(new byte[]{}, 146), null);
            }
        }
    }

    public final void requestPreload() {
        if (preloading) {
            LogUtils.logDebug(
                    StringDecoder.decodeString(new byte[]{}, 250), NativeStringDecoder.decodeString(new byte[]{}, 45), null);
            return;
        }
        preloading = true;
        ReportClient client = ReportClient.getInstance();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ListResponse feed = (ListResponse) result;
                feed.getItems();
                List<FeedItem> items = feed.getItems();
                // An empty result leaves the cache and the due time untouched, so the next
                // checkPreload asks again.
                if (items.isEmpty()) {
                    preloading = false;
                    return;
                }
                // The raw JSON array is cached rather than the parsed items, so the constructor
                // can parse it again on the next start.
                JSONArray jsonArr = feed.rawItems;
                String jsonStr = null;
                if (jsonArr != null && jsonArr.length() > 0) {
                    jsonStr = jsonArr.toString();
                }
                if (TextUtils.isEmpty(jsonStr)) {
                    preloading = false;
                    return;
                }
                // A negative setting is treated as 0. For example, preloadHours 6 with
                // Math.random() 0.5 gives 24 h + 3 h, that is 86,400,000 + 10,800,000 ms from now.
                // preloadHours 0 gives exactly 24 h.
                int maxDelay = Math.max(SettingsManager.getInstance().data.preloadHours, 0);
                // 下次预加载时间：一天后再加上随机的若干小时
                nextPreloadTime = System.currentTimeMillis() + 24 * 3600_000L + (long) (Math.random() * maxDelay * 3600_000L);
                cacheStore.prefs.edit().putString(
                                NativeStringDecoder.decodeString(new byte[]{}, 194),
                                Base64.encodeToString(jsonStr.getBytes(), Base64.DEFAULT))
                        .apply();
                cacheStore.prefs.edit().putLong(
                                NativeStringDecoder.decodeString(new byte[]{}, 129),
                                nextPreloadTime)
                        .apply();
                LogUtils.logDebug(
                        NativeStringDecoder.decodeString(new byte[]{}, 75), NativeStringDecoder.decodeString(new byte[]{}, 124), null);
                // The flag is cleared before the refresh task is queued, so a new request can
                // start while that task runs.
                preloading = false;
                ThreadPoolManager.getInstance().execute(new RefreshTask(VodPreloadManager.this, feed.getItems()));
            }

            @Override
            public void onFailure(int code, String msg, @Nullable Object result) {
                ListResponse feed = (ListResponse) result;
                // A failure only clears the flag. The due time stays as it was, so the next check
                // retries.
                preloading = false;
            }
        };
        AdRequestBuilder request = AdRequestBuilder.create();
        request.preload = true;
        request.source = NativeStringDecoder.decodeString(new byte[]{}, 171);
        client.sendEvent(callback, request, null);
    }

    /**
     * Clears every stored entry and sets the due time to 0, which any current time passes.
     */
    public final void resetCache() {
        cacheStore.clearAll();
        nextPreloadTime = 0L;
    }

    /**
     * Rebuilds preloadList. With fromCache true it keeps only section items that already have
     * cached video; with false it stays empty. In both cases every section item is passed to
     * DPVodManager.preload.
     */
    public final void updatePreloadList(boolean fromCache, List<FeedItem> list) {
        preloadList.clear();
        if (list == null || list.isEmpty()) {
            return;
        }
        if (fromCache) {
            // 仅保留已有缓存的条目
            for (FeedItem feedItem : list) {
                if (!feedItem.isSection() || DPVodManager.getCacheSize(feedItem) <= 0L) {
                    continue;
                }
                preloadList.add(feedItem);
            }
        }
        for (final FeedItem feedItem : list) {
            if (!feedItem.isSection()) {
                continue;
            }
            DPVodManager.preload(feedItem, 0x7FFFFFFFL, new DPVodManager.o0O0OoOo_2() {
            });
        }
    }
}
