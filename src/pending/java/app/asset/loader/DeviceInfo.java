package app.asset.loader;

import android.content.Context;
import android.util.DisplayMetrics;

import java.lang.reflect.Method;

import app.cache.config.IntPair;

/**
 * Device values the ad and ROM code read: system properties and the screen size.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /** The system property {@code key}, or an empty string when it is unset or cannot be read. */
    public static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }

    /** The screen's width and height in pixels. */
    public static IntPair getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new IntPair(metrics.widthPixels, metrics.heightPixels);
    }
}
