/*
 * Detects the ad SDK at run time by probing decoded class names, and reads its version and init
 * state through the SDK's static entry points. Each query probes its names in a fixed order and
 * only calls into the SDK whose class was found. The readiness query feeds the polling in the
 * request handler.
 */
package app.ad.loader;

import android.text.TextUtils;

import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.vg.nativecodec.NativeStringDecoder;

import app.codec.StringDecoder;

public class AdSdkChecker {

    public static String getSdkVersion() {
        // Returns the version of the first SDK found, null if reading it throws, and an empty
        // string when neither class loads.
        try {
            if (classExists(NativeStringDecoder.decodeString(new byte[]{}, 92))) {
                return TTVfSdk.getVfManager().getSDKVersion();
            } else if (classExists(StringDecoder.decode(new byte[]{}, 133))) {
                return TTAdSdk.getAdManager().getSDKVersion();
            }
        } catch (Throwable e) {
            return null;
        }
        return "";
    }

    public static boolean hasAdSdk() {
        // True if any of three decoded class names loads.
        return (classExists(NativeStringDecoder.decodeString(new byte[]{}, 34)) ||
                classExists(NativeStringDecoder.decodeString(new byte[]{}, 42)) ||
                classExists(NativeStringDecoder.decodeString(new byte[]{}, 162)));
    }

    public static boolean isAdSdkReady() {
        // First match decides: the first two ask the SDK whether init succeeded, and the third
        // counts as ready without any check. None present gives false.
        try {
            if (classExists(NativeStringDecoder.decodeString(new byte[]{}, 35))) {
                return TTAdSdk.isInitSuccess();
            } else if (classExists(StringDecoder.decode(new byte[]{}, 234))) {
                return TTVfSdk.isInitSuccess();
            } else if (classExists(NativeStringDecoder.decodeString(new byte[]{}, 68))) {
                return true;
            }
        } catch (Exception e) {
            // Only Exception is caught here, so an Error from a missing SDK method still reaches
            // the caller.
            return true; // Assume ready on exceptions
        }

        return false;
    }

    /**
     * Same rules as the factory provider's probe: empty names give false, and only
     * ClassNotFoundException is caught.
     */
    public static boolean classExists(String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }

        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
