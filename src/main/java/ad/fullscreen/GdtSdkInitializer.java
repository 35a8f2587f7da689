/*
 * Initialises the GDT ad SDK with a given app id, at most once per class. It logs the id and the
 * current state, initialises without starting, starts the SDK with a listener that only logs the
 * outcome, enables multi-process mode and then records that initialisation ran.
 */
package ad.fullscreen;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.vg.nativecodec.NativeStringDecoder;

import sdk.core.ads.engine.AdEngine;
import app.asset.loader.LogHelper;
import app.text.codec.StringDecoder;
import app.text.format.StringAppender;

import org.apache.http.conn.ssl.SSLSocketFactory;

/** 负责 GDT SDK 的初始化工作 */
public class GdtSdkInitializer {
    /**
     * Set only at the end of the initialisation path; it stays false when initSdk gets a null id,
     * so a later call with an id can still initialise.
     */
    private static boolean sdkInitialized;

    public static void initSdk(String str) {
        String appIdMsg = StringAppender.appendDecoded(new byte[]{}, 17, new StringBuilder(), str);
        LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 37), appIdMsg);
        String stateMsg = NativeStringDecoder.decode(new byte[]{}, 40) + sdkInitialized;
        LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 181), stateMsg);
        // After a completed initialisation, and on any call with a null id, the method only logs.
        if (!sdkInitialized && str != null) {
            /** 初始化SDK */
            GDTAdSdk.initWithoutStart(AdEngine.instance().getApplication(), str);
            /** 启动SDK */
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                public void onStartFailed(Exception exc) {
                    LogHelper.logDebugError(NativeStringDecoder.decode(new byte[]{}, 72),
                            StringDecoder.decode(new byte[]{}, 211), exc);
                }

                public void onStartSuccess() {
                    LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 4),
                            StringDecoder.decode(new byte[]{}, 134));
                }
            });
            /** 设置是否开启多进程 */
            MultiProcessFlag.setMultiProcess(true);
            /** 设置 HTTPS 主机名校验 */
            SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            // The flag is set right after start is requested, without waiting for onStartSuccess,
            // so later calls do not retry a failed start.
            sdkInitialized = true;
        }
    }
}
