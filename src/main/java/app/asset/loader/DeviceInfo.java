/*
 * Reads Android system properties by reflection on the SystemProperties class, and reads the
 * screen's pixel size from display metrics.
 */
package app.asset.loader;

import android.annotation.SuppressLint;

import java.lang.reflect.Method;

/**
 * 设备信息：系统属性读取
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /**
     * 读取系统属性，读取失败或不存在时返回空字符串
     */
    @SuppressLint("PrivateApi")
    public static String getSystemProperty(String key) {
        // Any failure here, including a missing class or method, gives an empty string. Callers
        // therefore cannot tell an unset key from a failed read.
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            String value = (String) get.invoke(null, key, "");
            return value == null ? "" : value;
        } catch (Throwable e) {
            return "";
        }
    }

    /** The screen's width and height in pixels. */
    public static app.cache.config.IntPair getScreenSize(android.content.Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new app.cache.config.IntPair(metrics.widthPixels, metrics.heightPixels);
    }
}
