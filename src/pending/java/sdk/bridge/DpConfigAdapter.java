/*
 * Serves DPSdk configuration by reading it from a PangrowthConfig and its video config. Each
 * getter returns null, or false for isDebug, when config or the video config is missing.
 * getInitListener2 returns a listener that logs the init result, passes it to RedPackageSDK and
 * then forwards it to the listener set in the video config.
 */
package sdk.bridge;

import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;
import com.bytedance.pangrowthsdk.PangrowthConfig;
import com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.vg.nativecodec.NativeStringDecoder;

import app.sdk.common.log.SdkLog;
import app.sdk.config.dp.DpConfigProvider;
import app.text.decode.impl.ByteStringDecoder;
import app.text.format.impl.TextBuilder;

/**
 * 为 DPSdk 提供配置
 */
public class DpConfigAdapter implements DpConfigProvider {

    /**
     * Public and possibly null; every getter checks it before use.
     */
    public PangrowthConfig config;

    public DpConfigAdapter(PangrowthConfig config) {
        this.config = config;
    }

    @Override
    public DPSdkConfig.InitListener getInitListener2() {
        SdkLog.logDebug(NativeStringDecoder.decode(new byte[]{}, 139), NativeStringDecoder.decode(new byte[]{}, 171));
        // Without a video config no listener is returned, so the init result is never passed to
        // RedPackageSDK.
        if (config != null && config.getVideoConfig() != null) {
            SdkLog.logDebug(NativeStringDecoder.decode(new byte[]{}, 222), ByteStringDecoder.decode(new byte[]{}, 71));
            return new DPSdkConfig.InitListener() {
                @Override
                public void onInitComplete(boolean isSuccess) {
                    StringBuilder builder = new StringBuilder();
                    String message = TextBuilder.appendAndBuild(new byte[]{}, 49, builder, isSuccess);
                    SdkLog.logDebug(NativeStringDecoder.decode(new byte[]{}, 154), message);
                    // The result goes to RedPackageSDK before the app's own listener is called.
                    RedPackageSDK.setInnerDpInitSuccess(isSuccess);
                    if (config != null) {
                        // The app's listener is read when the callback fires, not when the wrapper
                        // is built, so a listener assigned later is still called.
                        DPSdkConfig.InitListener listener = config.getVideoConfig().getInitListener();
                        if(listener != null) {
                            listener.onInitComplete(isSuccess);
                        }
                    }
                }
            };
        }
        return null;
    }

    @Override
    public boolean isDebug() {
        // Returns false when config is null.
        return config == null ? false : config.isDebug();
    }


    @Override
    public String getDpPartner2() {
        if (config != null && config.getVideoConfig() != null) {
            return config.getVideoConfig().getDpPartner();
        }
        return null;
    }

    @Override
    public String getDpSecureKey2() {
        if (config != null && config.getVideoConfig() != null) {
            return config.getVideoConfig().getDpSecureKey();
        }
        return null;
    }

    @Override
    public String getAppId() {
        return config == null ? null : config.getAppId();
    }

    @Override
    public String getProcessName() {
        // The process name comes from ProcessUtils, not from config, and a null argument is passed
        // in place of a context.
        return ProcessUtils.getCurProcessName(null);
    }

    @Override
    public String getConfigName2() {
        if (config != null && config.getVideoConfig() != null) {
            return config.getVideoConfig().getConfigName();
        }
        return null;
    }
}
