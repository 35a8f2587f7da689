/*
 * Base for ad loaders built on the TTVf SDK. The constructor creates one TTVfNative from the app
 * context. Both request and load skip all work with a debug log when that object is null.
 * Otherwise they push the remote SDK config before handing off to AdLoadTask.
 */
package app.ad.loader2;

import android.text.TextUtils;

import com.bykv.vk.openvk.TTVfConfig;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.vg.nativecodec.NativeStringDecoder;

import app.ad.loader.AdLoadRequest;
import app.ad.loader.AdLoadTask;
import app.ad.loader.EventInfo;
import app.bitmap.util.LogUtils;
import app.config.remote2.SettingsManager;
import app.feed.core.AppContextHolder;
import app.strings.decoder.core.impl.StringDecoder;

public abstract class BaseVfAdapter extends AdLoadTask {
    /**
     * Set once in the constructor and used by subclasses for their SDK load calls; when it is
     * null, request and load only log.
     */
    public TTVfNative vfNative;

    public BaseVfAdapter(EventInfo config) {
        super(config);
        vfNative = TTVfSdk.getVfManager().createVfNative(AppContextHolder.appContext);
    }

    @Override
    public void request(AdLoadRequest request, LoadCallback loadCallback) {
        if (vfNative == null) {
            LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 205), StringDecoder.decodeString(new byte[]{}, 175), null);
        } else {
            // Config is pushed before every request so the SDK sees the latest remote setting, and
            // the superclass flow is entered only when vfNative exists.
            updateAdConfig();
            super.request(request, loadCallback);
        }
    }

    @Override
    public void load() {
        if (vfNative == null) {
            LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 169), NativeStringDecoder.decodeString(new byte[]{}, 199), null);
        } else {
            updateAdConfig();
            super.load();
        }
    }

    /**
     * Does nothing at this level; DrawBiddingAdapter and ExpressBiddingAdapter replace it with
     * their bidding loads.
     */
    @Override
    public void doRequest(AdLoadRequest request, LoadCallback loadCallback) {

    }

    /**
     * 更新广告请求配置
     */
    public void updateAdConfig() {
        // When the remote setting is null or empty the SDK keeps its earlier config. Any Throwable
        // from the settings or the SDK is logged and swallowed, so request and load still go on.
        try {
            //传入广告初始化的配置信息
            if (!TextUtils.isEmpty(SettingsManager.getInstance().data.SETTINGS_KEY_VF_AD_INIT_CONFIG)) {
                TTVfSdk.updateAdConfig(new TTVfConfig.Builder()
                        .data(SettingsManager.getInstance().data.SETTINGS_KEY_VF_AD_INIT_CONFIG)
                        .build());
            }
        } catch (Throwable e) {
            LogUtils.logError(NativeStringDecoder.decodeString(new byte[]{}, 100), NativeStringDecoder.decodeString(new byte[]{}, 248), e);
        }
    }
}
