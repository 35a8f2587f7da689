/*
 * Base for one ad slot's loader: subclasses supply doLoad and doRequest, while this class checks
 * the config, logs the first run, and tells the content SDK's ad listener about each request. The
 * listener comes from the ad cache manager's listener map, keyed by the config's count, and the
 * action is sent as the slot. The loading flag is set by load and cleared by onLoadError and
 * onLoadSuccess. On success, each loaded ad data is added to the ad cache and, if there was any,
 * an ad record for the slot is registered. The callback interface turns raw SDK results into ad
 * data lists.
 */
package app.ad.loader;

import android.text.TextUtils;

import com.bytedance.sdk.dp.IDPAdListener;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.bitmap.util.LogUtils;
import app.codec.StringDecoder;

public abstract class AdLoadTask {

    /**
     * Shared with subclasses; action names the slot and count picks the listener, so a null config
     * or empty action makes load and request return early.
     */
    public EventInfo config;
    /**
     * Set by load() before doLoad and cleared by onLoadError and onLoadSuccess; while it is true,
     * later load() calls only log.
     */
    public boolean loading = false;

    public AdLoadTask(EventInfo config) {
        this.config = config;
    }

    public abstract void doLoad();

    public abstract void doRequest(AdLoadRequest request, LoadCallback callback);

    public String getSlotId() {
        return null;
    }

    /**
     * Unlike load(), this path has no loading guard, so each call logs the first run, notifies the
     * listener and reaches doRequest again.
     */
    public void request(AdLoadRequest request, LoadCallback callback) {
        if (config == null || TextUtils.isEmpty(config.action)) {
            return;
        }

        if (request == null) {
            return;
        }

        EventTracker.getInstance().logFirstRun(config);

        if (AdCacheManager.getInstance().listeners != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put(NativeStringDecoder.decodeString(new byte[]{}, 177), config.action);
            // A missing map entry for this count skips the notification, but the request still
            // goes ahead.
            IDPAdListener listener = AdCacheManager.getInstance().listeners.get(config.count);
            if (listener != null) {
                listener.onDPAdRequest(params);
            }
        }

        doRequest(request, callback);
    }

    public void load() {
        if (config == null || TextUtils.isEmpty(config.action)) {
            return;
        }

        // A second load while one is running is dropped after a log line, so doLoad runs at most
        // once until a result clears the flag.
        if (loading) {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 86), NativeStringDecoder.decodeString(new byte[]{}, 96) + config.action, null);
        } else {
            loading = true;
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 234), NativeStringDecoder.decodeString(new byte[]{}, 62) + config.action, null);
            EventTracker.getInstance().logFirstRun(config);

            if (AdCacheManager.getInstance().listeners != null) {
                HashMap<String, Object> params = new HashMap<>();
                params.put(StringDecoder.decode(new byte[]{}, 208), config.action);
                IDPAdListener listener = AdCacheManager.getInstance().listeners.get(config.count);
                if (listener != null) {
                    listener.onDPAdRequest(params);
                }
            }

            doLoad();
        }
    }

    /**
     * A load of this task failed: the task may load again; the failure is logged and told to the content
     * SDK's ad listener.
     */
    public void onLoadError(int code, String message) {
        // Cleared first, so a retry can load even if logging or the listener throws.
        loading = false;
        EventTracker.getInstance().logWithLabel(config, code, message);
        if (AdCacheManager.getInstance().listeners != null) {
            IDPAdListener listener = AdCacheManager.getInstance().listeners.get(config.count);
            if (listener != null) {
                HashMap<String, Object> params = new HashMap<>();
                params.put(KEY_SLOT, config.action);
                listener.onDPAdRequestFail(code, message, params);
            }
        }
    }

    /**
     * A load of this task succeeded: the loaded ads that are the content SDK's ad data go to the ad cache.
     */
    public void onLoadSuccess(Object loaded) {
        loading = false;
        // The raw result may be one ad or a list; anything else counts as zero ads.
        List<AdData> ads = adDataOf(loaded);
        EventTracker.getInstance().logCount(config, ads.size());
        for (AdData ad : ads) {
            AdCacheManager.getInstance().addAd(config, ad);
        }
        // Registering happens only when at least one ad reached the cache.
        if (!ads.isEmpty() && config != null) {
            app.event.bus.AdPlayerRegistry.getInstance().register(new app.content.sdk.core.internal.busevent.AdRecord(config.action));
        }
    }

    public static final String KEY_SLOT = "slot";

    /** The ad data among what an ad SDK handed back: one ad or a list of them. */
    public static List<AdData> adDataOf(Object loaded) {
        // Null, or any object that is neither ad data nor a list, yields an empty list; list items
        // that are not ad data are skipped, so a list of three with one ad data gives a list of
        // one.
        List<AdData> ads = new ArrayList<>();
        if (loaded instanceof AdData) {
            ads.add((AdData) loaded);
        } else if (loaded instanceof List) {
            for (Object item : (List<?>) loaded) {
                if (item instanceof AdData) {
                    ads.add((AdData) item);
                }
            }
        }
        return ads;
    }

    /**
     * Callback for doRequest results; an SDK adapter may pass its raw result to onSuccess and let
     * the defaults sort it.
     */
    public interface LoadCallback {
        void onAdsLoaded(List<AdData> ads);

        void onError(int errorCode, String errorMessage);

        /** One ad, or a list of them, as an ad SDK handed it back. */
        default void onLoadSucceed(Object loaded) {
            // An empty result is reported as an error with code 0 rather than as an empty success.
            List<AdData> ads = adDataOf(loaded);
            if (ads.isEmpty()) {
                onError(0, "no ad data in " + loaded);
            } else {
                onAdsLoaded(ads);
            }
        }

        default void onSuccess(Object loaded) {
            onLoadSucceed(loaded);
        }
    }
}
