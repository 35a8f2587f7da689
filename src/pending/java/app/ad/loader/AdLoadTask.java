package app.ad.loader;

import android.text.TextUtils;

import com.bytedance.sdk.dp.IDPAdListener;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.List;

import app.bitmap.util.LogUtils;
import app.codec.StringDecoder;

public abstract class AdLoadTask {

    public EventInfo config;
    public boolean loading = false;

    public AdLoadTask(EventInfo config) {
        this.config = config;
    }

    public abstract void doLoad();

    public abstract void doRequest(AdLoadRequest request, LoadCallback callback);

    public String getSlotId() {
        return null;
    }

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

    public interface LoadCallback {
        void onAdsLoaded(List<AdData> ads);

        void onError(int errorCode, String errorMessage);
    }
}
