/*
 * Starts the Baidu ad SDK with the given app id, registers a WeChat config callback, and turns on
 * the SDK's device ID, location, storage and app list permissions. A static flag, set before any
 * setup, makes later calls return early, as does a null token.
 */
package ad.bidding;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.dorvinor.jobs.BaiduAdapter;
import com.vg.nativecodec.NativeStringDecoder;
import com.vimedia.social.SocialManager;
import com.vimedia.social.WxConfigCallback;

import sdk.core.ads.engine.AdEngine;
import app.asset.loader.LogHelper;
import ad.strings.decode.core.impl.StringDecoder;

public class AdSdkInitializer {

    public static boolean initialized;

    public static void initialize(String token) {
        LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 251) + token);
        // A null token leaves the flag unset, so a later call with a real id can still initialize.
        if (initialized || token == null) {
            return;
        }

        // The flag is set before configuration, so a later call does not retry even if init
        // reports failure.
        initialized = true;

        BDAdConfig baiduConfig = new BDAdConfig
                .Builder()
                .setAppsid(token)
                .setDialogParams(new BDDialogParams.Builder()
                        .setDlDialogType(0)
                        .setDlDialogAnimStyle(1)
                        .build())
                .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                    @Override
                    public void success() {//百度联盟初始化回调
                        LogHelper.logDebugMessage(StringDecoder.decodeString(new byte[]{}, 140), StringDecoder.decodeString(new byte[]{}, 126));
                    }

                    @Override
                    public void fail() {
                        LogHelper.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 180), NativeStringDecoder.decodeString(new byte[]{}, 126));
                    }
                })
                .build(AdEngine.instance().getApplication());

        if (baiduConfig != null) {
            baiduConfig.init();
        }
        LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 101));
        // Registration errors of any kind, including missing classes, are caught and only logged,
        // so the permission settings below still run.
        try {
            SocialManager.getInstance().registerWxConfigCallback(new WxConfigCallback() {
            });
        } catch (Throwable e) {
            LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 104));
        }
        // These settings run right after init is started, whatever the init listener later
        // reports.
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionLocation(true);
        MobadsPermissionSettings.setPermissionStorage(true);
        MobadsPermissionSettings.setPermissionAppList(true);
    }
}
