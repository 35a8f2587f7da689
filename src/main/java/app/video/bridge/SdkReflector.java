/*
 * Calls into an SDK through reflection, so this code compiles and runs without linking to it
 * directly. Each method builds a Reflector from a decoded class name, looks up a decoded method
 * with the given parameter types, and invokes it on the reflector's target. Every failure is
 * caught as a Throwable. initSdk logs the error at debug level, fetchVersion returns a decoded
 * fallback string, and initWithConfig prints the stack trace.
 */
package app.video.bridge;

import android.content.Context;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.vg.nativecodec.NativeStringDecoder;

import app.bitmap.util.LogUtils;
import app.bitmap.util.Reflector;
import codec.strings.StringDecoder;

public class SdkReflector {

    public static void initSdk() {
        try {
            Reflector reflector = Reflector.forName(StringDecoder.decodeString(new byte[]{}, 120));
            reflector.findMethod(StringDecoder.decodeString(new byte[]{}, 147));
            reflector.invokeMethod(reflector.target, new Object[0]);
        } catch (Throwable e) {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 211),
                    NativeStringDecoder.decodeString(new byte[]{}, 246), e);
        }
    }

    public static String fetchVersion() {
        try {
            Reflector reflector = Reflector.forName(StringDecoder.decodeString(new byte[]{}, 226));
            reflector.findMethod(StringDecoder.decodeString(new byte[]{}, 255));
            // The reflective result is cast to String. A cast failure is caught below like any
            // lookup error, so the fallback is returned.
            return (String) reflector.invokeMethod(reflector.target, new Object[0]);
        } catch (Throwable e) {
            return NativeStringDecoder.decodeString(new byte[]{}, 185);
        }
    }

    public static void initWithConfig(Context context, DPSdkConfig config) {
        try {
            Reflector reflector = Reflector.forName(StringDecoder.decodeString(new byte[]{}, 187));
            // Both parameter types must be given so that the lookup matches the two-argument
            // overload that takes a Context and a DPSdkConfig.
            reflector.findMethod(StringDecoder.decodeString(new byte[]{}, 239), Context.class, DPSdkConfig.class);
            reflector.invokeMethod(reflector.target, new Object[]{context, config});
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
