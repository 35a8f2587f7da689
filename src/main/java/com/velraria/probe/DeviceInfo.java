/*
 * Static helpers that read device, app and system facts, plus a private SharedPreferences file
 * holding settings and a locally created random id. Most methods get their context through
 * context(), which reads AppContextHolder. init and refreshDeviceInfo fill appContext instead,
 * which getStoredInt alone reads, so that method returns 0 until one of them has run. Several
 * identifier getters catch errors and return empty text or 0 rather than throwing. The string
 * setting writers all go through putSetting into the file that queryValue and the stored-value
 * getters read.
 */
package com.velraria.probe;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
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
    /**
     * Eager instance for callers of getScreenMode and refreshDeviceInfo, the two instance methods.
     */
    private static final DeviceInfo INSTANCE = new DeviceInfo();
    /**
     * Set by init and refreshDeviceInfo; only getStoredInt reads it.
     */
    private static Context appContext;

    /**
     * getStoredInt names the same file by its literal value, so both paths share one file.
     */
    private static final String PREFS_NAME = "device_info";
    private static final String KEY_CREATED_ID = "created_id";

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        // Keeps the application context, so no Activity passed in is held.
        appContext = context.getApplicationContext();
    }

    /** Opens the app store's page of the package; false when no app takes it. */
    public static boolean tryOpenInApp(String packageName) {
        // Builds a market-scheme address from the package name; the result is whatever openUri
        // returns.
        return openUri("market://details?id=" + packageName);
    }

    /** Opens the address in the app that views it; false when no app takes it. */
    public static boolean openUri(String uri) {
        // TextUtils.isEmpty also treats null as empty, so null returns false before parsing.
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // The context from context() need not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context().startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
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
        // This reads the key that saveIntSetting writes, so a value saved there is read back here
        // once appContext is set.
        SharedPreferences prefs = appContext.getSharedPreferences("device_info", Context.MODE_PRIVATE);
        return prefs.getInt("stored_int", 0);
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /** 0 in landscape, 1 in portrait. */
    public int getScreenMode() {
        // Any orientation other than landscape, including undefined, counts as 1.
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getHardwareInfo() {
        // Joins the two values with no separator, so board "msm" and hardware "qcom" give
        // "msmqcom".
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
            // From API 26 the serial comes from Build.getSerial, which throws without permission;
            // the catch turns that into "".
            return Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL;
        } catch (Exception e) {
            return "";
        }
    }

    public static long getBootTime() {
        // Derives boot time from the wall clock, e.g. now 1,000,000 ms minus 400,000 ms since boot
        // gives 600,000. A change to the device clock moves the result.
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
            // A missing telephony service and a null id both end as "".
            String id = manager == null ? null : manager.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    // 厂商标识，本机没有时返回默认值
    public static String getVendorId(String defaultValue) {
        // Returns the argument unchanged; nothing on the device is queried.
        return defaultValue;
    }

    // 本机生成并保存的随机 id
    public static synchronized String getOrCreateId() {
        // Synchronized so two threads that both find no stored id cannot each create and store a
        // different one.
        SharedPreferences prefs = context().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_CREATED_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            // apply writes in the background, but the in-memory preferences hold the new id at
            // once, so later calls return the same value.
            prefs.edit().putString(KEY_CREATED_ID, id).apply();
        }
        return id;
    }

    // 当前 Wi-Fi 名称，未连接时为空
    public static String getWifiSsid() {
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context().getSystemService(Context.WIFI_SERVICE);
        // No Wi-Fi service or no connection info gives ""; otherwise the SSID is returned as the
        // platform reports it, which may include quotes.
        if (wifi == null || wifi.getConnectionInfo() == null) {
            return "";
        }
        String ssid = wifi.getConnectionInfo().getSSID();
        return ssid == null ? "" : ssid;
    }

    // 媒体音量
    public static int getVolumeLevel() {
        android.media.AudioManager audio = (android.media.AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
        // This is the current volume index of the music stream, not a percentage; its range
        // depends on the device.
        return audio == null ? 0 : audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC);
    }

    // 当前网络类型，无网络时为 -1
    public static int getNetworkType() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Otherwise this is a ConnectivityManager TYPE_ constant of the active network.
        return info == null ? -1 : info.getType();
    }

    // 电量百分比
    public static int getBatteryLevel() {
        android.os.BatteryManager battery = (android.os.BatteryManager) context().getSystemService(Context.BATTERY_SERVICE);
        // BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage.
        return battery == null ? 0 : battery.getIntProperty(android.os.BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    // 应用名
    public static String getAppLabel() {
        return context().getApplicationInfo().loadLabel(context().getPackageManager()).toString();
    }

    // Picks up the app's context again and makes sure the locally created id exists (analytics start)
    public void refreshDeviceInfo() {
        // Copies the holder's application context into appContext, after which getStoredInt can
        // read its preferences.
        appContext = context().getApplicationContext();
        getOrCreateId();
    }

    // 版本名，读不到时为空
    public static String getAppVersionName() {
        try {
            // A missing package throws NameNotFoundException, which the catch turns into "".
            String name = context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    // 包名
    public static String getPackageInfoString() {
        return context().getPackageName();
    }

    // 本机设备令牌：本机生成并保存的 id
    public static String getDeviceToken() {
        // Returns the same id as getUniqueId.
        return getOrCreateId();
    }

    // Android id
    public static String getDeviceIdentifier2() {
        // Unlike getPrimaryId, nothing here is caught, so a resolver failure propagates.
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    // 电话设备号，没有权限时为空
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceNumericId() {
        try {
            TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    // IMEI，没有权限时为空
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId3() {
        try {
            TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getImei();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    // 本机唯一 id：本机生成并保存的 id
    public static String getUniqueId() {
        return getOrCreateId();
    }

    // 数据网络类型（TelephonyManager.NETWORK_TYPE_*），没有权限时为 0
    @SuppressLint("MissingPermission")
    public static int getNetworkType2() {
        try {
            TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            // 0 also equals NETWORK_TYPE_UNKNOWN, so a missing permission and an unknown type give
            // the same result.
            return tm == null ? 0 : tm.getDataNetworkType();
        } catch (SecurityException e) {
            return 0;
        }
    }

    // 保存的 OAID，没有时为空
    public static String getSettingsId() {
        // Of the writers shown here, only putCachedValue with the key "oaid" can set this value.
        return context().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("oaid", "");
    }

    // 渠道名
    public static String getDeviceId2() {
        return app.asset.loader.AppConfig.readChannelName(context());
    }

    // 保存的字符串值，没有时为空
    public static String getStoredString() {
        // Reads the value writeStoredToken writes.
        return context().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("stored_string", "");
    }

    // 保存的调试标志（1 为开）
    public static int getStoredInt2() {
        // Behaves exactly like getStoredInt, including returning 0 before appContext is set.
        return getStoredInt();
    }

    // 外部文件目录；没有时为空
    public static String getExternalFilesPath() {
        java.io.File dir = context().getExternalFilesDir(null);
        return dir == null ? "" : dir.getAbsolutePath();
    }

    // The settings the startup config file gives (app.session2.StartupConfig), kept under their own keys.
    public static void saveIntSetting(int value) {
        // Writes an int under the key getStoredInt reads; a later queryValue on that key would
        // fail with a ClassCastException.
        context().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt("stored_int", value).apply();
    }

    public static void writeStoredToken(String value) {
        // Each writer stores its value under the fixed key in its body, and queryValue reads it
        // back by that key. Passing null removes the key.
        putSetting("stored_string", value);
    }

    public static void saveValue(String value) {
        putSetting("help_url", value);
    }

    public static void logWarning(String value) {
        putSetting("tracking_id", value);
    }

    public static void saveCachedVersion(String value) {
        putSetting("policy_url", value);
    }

    public static void saveSecondaryValue(String value) {
        putSetting("report_url", value);
    }

    public static void logMessage(String value) {
        putSetting("push_token", value);
    }

    public static void storeValue(String value) {
        putSetting("crash_url", value);
    }

    public static void logDebug(String value) {
        putSetting("log_url", value);
    }

    public static void logEvent(String value) {
        putSetting("feedback_url", value);
    }

    public static void logDebug2(String value) {
        putSetting("analytics_key", value);
    }

    // Keeps the value under the key with the other stored settings
    public static void putCachedValue(String key, String value) {
        // Accepts any key, so it can overwrite a value one of the fixed-key writers stored.
        putSetting(key, value);
    }

    // The attribution ids the SolarEngine channel stores when attribution answers; empty until then
    public static String getPreference() {
        // These three read from KvStore, not from this class's preferences file.
        return app.asset.loader.KvStore.getString4(app.asset.loader.EncodedStrings.encodedStr7, "");
    }

    public static String getSecondaryId() {
        return app.asset.loader.KvStore.getString4(app.asset.loader.EncodedStrings.encodedStr6, "");
    }

    public static String getTertiaryId() {
        return app.asset.loader.KvStore.getString4(app.asset.loader.EncodedStrings.encodedStr8, "");
    }

    // The device id of the fallback chain (app.device.id.DeviceIdManager)
    public static String getFallbackId() {
        return app.device.id.DeviceIdManager.getInstance().getDeviceId();
    }

    // The setting stored under the key, or the default when none is stored
    public static String queryValue(String key, String defaultValue) {
        // The default is returned only when the key is absent; a key that holds a non-string value
        // throws instead.
        return context().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    private static void putSetting(String key, String value) {
        // apply returns before the write reaches disk; readers in the same process see the new
        // value at once.
        context().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    // The map's value for the key as text; empty when absent
    public static String getMapValue(java.util.HashMap map, String key) {
        // A null map, a missing key and a null value all give ""; an Integer 42 gives "42".
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static String formatDate(long time, String pattern) {
        // Builds a new formatter on each call and uses the default locale; an invalid pattern
        // throws IllegalArgumentException.
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(new java.util.Date(time));
    }

    // 十六进制字符串转字节，两位一字节；空串为空数组
    public static byte[] hexToBytes(String hex) {
        // Odd length drops the last character, so "abc" gives one byte 0xab. "0aff" gives {10,
        // -1}. Non-hex digits throw NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    // 字节转小写十六进制字符串
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff makes negative bytes print as two digits, so -1 becomes "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static Context context() {
        // Every static getter reads the holder's context again on each call rather than caching
        // it.
        return AppContextHolder.INSTANCE.getContext();
    }
}
