package com.velraria.probe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Debug;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

import app.activity.tracker.util.AppContextHolder;

/**
 * Device facts the ad layer asks for, and the hardware, serial and local ids the device id fallback
 * chain (app.device.id.DeviceIdManager) reads.
 */
public class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();
    private static Context appContext;

    private static final String PREFS_NAME = "device_info";
    private static final String KEY_CREATED_ID = "created_id";

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** 0 when the process is being debugged, 1 otherwise. */
    public static int checkDeviceIntegrity() {
        return Debug.isDebuggerConnected() ? 0 : 1;
    }

    /** The stored debug flag (1 on); 0 when nothing is stored. */
    public static int getStoredInt() {
        if (appContext == null) {
            return 0;
        }
        SharedPreferences prefs = appContext.getSharedPreferences("device_info", Context.MODE_PRIVATE);
        return prefs.getInt("stored_int", 0);
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /** 0 in landscape, 1 in portrait. */
    public int getScreenMode() {
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getHardwareInfo() {
        return Build.BOARD + Build.HARDWARE;
    }

    @SuppressWarnings("deprecation")
    public static String getDeviceSerial() {
        return Build.SERIAL;
    }

    // 没有权限时为空
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerialNumber() {
        try {
            return Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL;
        } catch (Exception e) {
            return "";
        }
    }

    public static long getBootTime() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    @SuppressLint("HardwareIds")
    public static String getPrimaryId() {
        try {
            String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    // 旧版本使用的设备 id（IMEI），没有权限时为空
    @SuppressLint({"MissingPermission", "HardwareIds"})
    @SuppressWarnings("deprecation")
    public static String getLegacyDeviceId() {
        try {
            TelephonyManager manager = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            String id = manager == null ? null : manager.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    // 厂商标识，本机没有时返回默认值
    public static String getVendorId(String defaultValue) {
        return defaultValue;
    }

    // 本机生成并保存的随机 id
    public static synchronized String getOrCreateId() {
        SharedPreferences prefs = context().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_CREATED_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_CREATED_ID, id).apply();
        }
        return id;
    }

    private static Context context() {
        return AppContextHolder.INSTANCE.getContext();
    }
}
