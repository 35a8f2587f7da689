/*
 * Finds which of three SDK entry classes is loadable, reads that SDK's version, and stores a
 * status message in a static field when the version compares below a decoded threshold;
 * reportAppLogHeader checks the AppLog header version the same way and stores its result in a
 * second field. showVersionToast combines the two fields into one toast, so it has something to
 * show only after at least one report method has set a status. Versions are compared with
 * String.compareTo, which orders text, not numbers: "9.0".compareTo("10.0") > 0, so "10.0" counts
 * as older than "9.0".
 */
package app.bitmap.util;

import android.text.TextUtils;

import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.applog.AppLog;
import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ttshell.sdk.api.config.TTObSdk;
import com.vg.nativecodec.NativeStringDecoder;

import app.feed.core.AppContextHolder;
import app.common.codec.StringDecoder;

import org.json.JSONObject;

public class SdkVersionReporter {

    /**
     * Both fields start empty; showVersionToast shows nothing while both are still blank.
     */
    public static String sdkVersionStatus = "";
    public static String appLogVersionStatus = "";

    /**
     * 核对 SDK 版本并记录日志
     */
    public static void reportSdkVersion() {
        try {
            String version = null;
            // The order of these checks sets priority: the first loadable class wins, and the
            // later branches are not evaluated.
            if (isClassAvailable(NativeStringDecoder.decodeString(new byte[]{}, 136))) {
                version = TTObSdk.getAdManager().getSDKVersion();
                // If the SDK returns a null version, compareTo throws NullPointerException, and
                // the outer catch logs it.
                if (NativeStringDecoder.decodeString(new byte[]{}, 187).compareTo(version) > 0) {
                    sdkVersionStatus = NativeStringDecoder.decodeString(new byte[]{}, 81);
                }
            } else if (isClassAvailable(StringDecoder.decode(new byte[]{}, 209))) {
                version = TTVfSdk.getVfManager().getSDKVersion();
                if (NativeStringDecoder.decodeString(new byte[]{}, 123).compareTo(version) > 0) {
                    sdkVersionStatus = NativeStringDecoder.decodeString(new byte[]{}, 187);
                }
            } else if (isClassAvailable(StringDecoder.decode(new byte[]{}, 49))) {
                version = TTAdSdk.getAdManager().getSDKVersion();
                if (StringDecoder.decode(new byte[]{}, 237).compareTo(version) > 0) {
                    sdkVersionStatus = StringDecoder.decode(new byte[]{}, 237);
                }
            } else {
                // When no class is found, version stays null, so the debug line below ends with
                // "null".
                sdkVersionStatus = StringDecoder.decode(new byte[]{}, 158);
            }

            LogUtils.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 219), StringDecoder.decode(new byte[]{82, 84, 86, 83, 77, 86, 103, 67, 89, 54, 122, 110, 113, 43, 56, 84, 75, 82, 65, 98, 52, 119, 50, 118, 76, 81, 61, 61, 10}, 141) + version);
        } catch (Throwable throwable) {
            // Errors are logged and not rethrown, so a failed check never reaches the caller.
            LogUtils.logError(NativeStringDecoder.decodeString(new byte[]{}, 75), StringDecoder.decode(new byte[]{}, 132), throwable);
        }
    }

    /**
     * 友好提示
     */
    public static void showVersionToast() {
        String message;
        // Both set: they are joined with a decoded separator. Only one set: that one is used. For
        // example, a blank appLogVersionStatus and sdkVersionStatus "X" give "X".
        if (!StringUtils.isBlank(appLogVersionStatus) && !StringUtils.isBlank(sdkVersionStatus)) {
            message = appLogVersionStatus + NativeStringDecoder.decodeString(new byte[]{}, 25) + sdkVersionStatus;
        } else if (StringUtils.isBlank(appLogVersionStatus)) {
            message = sdkVersionStatus;
        } else {
            message = appLogVersionStatus;
        }

        // When both statuses are blank, the message is blank and no toast is shown.
        if (!StringUtils.isBlank(message)) {
            ToastUtils.showToastInternal(AppContextHolder.appContext, null, 17, 0, 0, message, true, DPToastType.NONE);
        }
    }

    public static boolean isClassAvailable(String className) {
        // A null or empty name returns false without attempting to load a class.
        if (TextUtils.isEmpty(className)) {
            return false;
        } else {
            try {
                Class.forName(className);
                return true;
            } catch (ClassNotFoundException e) {
                return false;
            }
        }
    }

    /**
     * 核对 AppLog 版本并记录日志
     */
    public static void reportAppLogHeader() {
        JSONObject header = AppLog.getHeader();
        // A null header leaves appLogVersionStatus unchanged and logs nothing.
        if (header != null) {
            try {
                // getString throws JSONException when the key is missing; the catch below logs it
                // and leaves the status unchanged.
                String version = header.getString(StringDecoder.decode(new byte[]{}, 183));
                if (StringDecoder.decode(new byte[]{}, 60).compareTo(version) > 0) {
                    appLogVersionStatus = NativeStringDecoder.decodeString(new byte[]{}, 142);
                }
                LogUtils.logDebug(StringDecoder.decode(new byte[]{49, 114, 80, 68, 118, 100, 121, 78, 56, 82, 108, 82, 87, 65, 110, 55, 49, 117, 55, 90, 79, 116, 77, 110, 10}, 132), StringDecoder.decode(new byte[]{89, 82, 70, 106, 65, 109, 85, 56, 68, 116, 79, 87, 105, 77, 107, 53, 72, 106, 112, 105, 49, 81, 61, 61, 10}, 0) + version, null);
            } catch (Throwable throwable) {
                LogUtils.logError(StringDecoder.decode(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 61), throwable);
            }
        }
    }
}
