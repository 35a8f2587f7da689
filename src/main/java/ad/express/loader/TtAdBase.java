/*
 * Shared base for loaders backed by TTAdSdk. The constructor gets a TTAdNative from the SDK's ad
 * manager using the app context. Both request and load stop early when that instance is null;
 * otherwise they refresh the SDK config and then hand off to the AdLoadTask implementation.
 */
package ad.express.loader;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.vg.nativecodec.NativeStringDecoder;

import app.ad.loader.AdLoadRequest;
import app.ad.loader.AdLoadTask;
import app.ad.loader.EventInfo;
import app.config.remote2.SettingsManager;
import app.bitmap.util.LogUtils;
import app.feed.core.AppContextHolder;
import app.text.decoder.impl.StringDecoder;

/**
 * 抽象的头条广告加载器。
 */
public abstract class TtAdBase extends AdLoadTask {

    /**
     * Created once per loader and used by subclasses to issue SDK loads, so a null value here
     * blocks every request and load.
     */
    public TTAdNative adNative;

    public TtAdBase(EventInfo config) {
        super(config);
        adNative = TTAdSdk.getAdManager().createAdNative(AppContextHolder.appContext);
    }

    @Override
    public void request(AdLoadRequest request, LoadCallback task) {
        // Without a native loader nothing is delegated to super, and task is not called from here.
        if (adNative == null) {
            LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 162), StringDecoder.decodeString(new byte[]{}, 68), null);
            return;
        }
        updateAdConfig();
        super.request(request, task);
    }

    @Override
    public void load() {
        if (adNative == null) {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 175), StringDecoder.decodeString(new byte[]{}, 117), null);
            return;
        }
        updateAdConfig();
        super.load();
    }

    /**
     * Pushes the remotely fetched config JSON into the SDK only when it is non-empty and
     * AdUtils.isBlocked() is false. Any Throwable is logged and swallowed, so the request or load
     * still proceeds.
     */
    public void updateAdConfig() {
        try {
            if (!TextUtils.isEmpty(SettingsManager.getInstance().data.configJson) && !AdUtils.isBlocked()) {
                TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(SettingsManager.getInstance().data.configJson).build());
            }
        } catch (Throwable e) {
            LogUtils.logError(StringDecoder.decodeString(new byte[]{}, 21), NativeStringDecoder.decodeString(new byte[]{}, 136), e);
        }
    }

    @Override
    public void doRequest(AdLoadRequest request, LoadCallback task) {

    }
}
