/*
 * Static helpers that read device and app properties from Android platform APIs and from the
 * initializer singleton, returning plain values for event payloads. Each context-taking method
 * checks for a null context first and returns a fixed fallback (empty string, 0, -1, false or
 * null) instead of throwing. Package lookups for version data go through the synchronized
 * getPackageInfo2, and lookup failures are passed to the singleton's logger rather than rethrown.
 * No fields are kept, so calls can come in any order; getTimezoneOffset relies on appendNumber for
 * zero padding.
 */
package analytics.event.payload;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.tracking.SolarEngineInitializer;
import sdk.analytics.engine.core.model.DeviceIdentity;
import sdk.referrer.CheckUtil;

/**
 * Property related tool.
 */
public final class DeviceInfo {

    /**
     * Returns the distinct id and its type; an empty id is stored with type -1001.
     */
    public static Map<Object, Object> getDeviceIdentityMap() {
        // The map comes back empty, not null, when no identity is available, so callers can always
        // iterate it.
        Map<Object, Object> map = new HashMap<>();
        DeviceIdentity deviceIdentity = SolarEngineInitializer.InstanceHolder.INSTANCE.getDeviceIdentity();
        if (CheckUtil.isNull(deviceIdentity)) {
            return map;
        }
        int distinctIdType = deviceIdentity.distinctIdType;
        String distinctId = deviceIdentity.distinctId;
        // A null or empty id is replaced by "" with type -1001, so an existing identity always
        // yields both keys.
        if (TextUtils.isEmpty(distinctId)) {
            distinctId = "";
            distinctIdType = -1001;
        }
        map.put("distinctId", distinctId);
        map.put("distinctIdType", distinctIdType);
        return map;
    }

    /**
     * get time zone
     *
     * @return time zone
     */
    public static String getTimezoneOffset() {
        //current time zone
        TimeZone tz = TimeZone.getDefault();
        // Raw offset excludes daylight saving and is converted from milliseconds to minutes; for
        // example 19800000 ms becomes 330 minutes, which formats as "GMT+05:30".
        int rawOffset = tz.getRawOffset() / 1000 / 60;
        char sign = '+';
        if (rawOffset < 0) {
            sign = '-';
            // Working on the absolute value keeps both the hour quotient and the minute remainder
            // non-negative; -330 becomes 330 with sign '-', giving "GMT-05:30".
            rawOffset = -rawOffset;
        }
        // Capacity 9 matches the fixed shape "GMT+hh:mm".
        StringBuilder builder = new StringBuilder(9);
        builder.append("GMT").append(sign);
        appendNumber(builder, 2, rawOffset / 60);
        builder.append(':');
        appendNumber(builder, 2, rawOffset % 60);

        return builder.toString();
    }


    /**
     * get language
     *
     * @return language
     */
    public static String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * get app information
     *
     * @param context android context
     * @return app name
     */
    public static String getAppName(Context context) {
        String appName = "";
        if (CheckUtil.isNull(context)) {
            return appName;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            // The label comes from the application entry of the manifest; any failure is logged
            // and the empty default is returned.
            CharSequence name = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).loadLabel(packageManager);
            if (!CheckUtil.isNull(name)) {
                appName = name.toString();
            }
        } catch (Exception e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError(e);

        }
        return appName;
    }

    public static String getPackageName(Context context) {
        return CheckUtil.isNull(context) ? null : context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        if (CheckUtil.isNull(context)) {
            // -1 is the fallback both for a null context and for a failed package lookup.
            return -1;
        }

        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageInfo2(context, context.getPackageName());
        } catch (Throwable e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logWarning(e);
        }

        return CheckUtil.isNotNull(packageInfo) ? packageInfo.versionCode : -1;
    }

    /**
     * Being static and synchronized, calls lock on the class, so lookups from any thread run one
     * at a time.
     */
    public static synchronized PackageInfo getPackageInfo2(Context context, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, 0);
    }

    public static String getVersionName(Context context) {
        if (CheckUtil.isNull(context)) {
            // A null context yields "", while a failed lookup yields null, so callers must handle
            // both.
            return "";
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageInfo2(context, context.getPackageName());
        } catch (Throwable e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logWarning(e);
        }

        return CheckUtil.isNotNull(packageInfo) ? packageInfo.versionName : null;
    }

    public static int getScreenWidth(Context context) {
        if (CheckUtil.isNull(context)) {
            return 0;
        }

        // Width in pixels of the default display as reported by the window manager.
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    /**
     * get current locale
     */
    public static String getLocale() {

        try {
            Locale current = Locale.getDefault();
            // Locale.toString joins language and country, for example "en_US".
            return CheckUtil.isNull(current) ? null : current.toString();
        } catch (Exception e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError(e);
        }
        return null;
    }

    /**
     * get pixel density of current device
     *
     * @param context android context
     * @return 当前设备像素密度
     */
    public static float getScreenDensity(Context context) {
        if (CheckUtil.isNull(context)) {
            return 0;
        }
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * get height of current screen
     *
     * @return height of current screen
     */
    public static int getScreenHeight(Context context) {
        if (CheckUtil.isNull(context)) {
            return 0;
        }
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    /**
     * check if current equipment is large screen
     *
     * @param context Context
     * @return isLargeScreen
     */
    public static boolean isLargeScreen(Context context) {
        if (CheckUtil.isNull(context)) {
            return false;
        }
        boolean result = false;
        Configuration configuration = context.getResources().getConfiguration();
        // The mask isolates the size bits of screenLayout; comparing with >= LARGE makes both
        // large and extra-large layouts count.
        int size = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (size >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }


    /**
     * get device from SDK
     *
     * @return device model
     */
    public static String getDeviceModel() {
        String model = "";
        try {
            // Brand and model are joined with no separator, so brand "abc" and model "X1" give
            // "abcX1".
            model = Build.BRAND + Build.MODEL;
        } catch (Exception e) {
        }
        return model;
    }

    /**
     * Left-pads with zeros up to width: width 2 and value 5 give "05", while 123 is appended
     * unchanged because it is already wider.
     */
    public static void appendNumber(StringBuilder builder, int width, int value) {
        String string = Integer.toString(value);
        for (int i = 0; i < width - string.length(); ++i) {
            builder.append('0');
        }
        builder.append(string);
    }

    public static String getMetaData(Context context, String key) {

        // A null context or empty key returns null without touching the package manager.
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null && applicationInfo.metaData != null) {
                        // Returns null when the manifest meta-data has no string under this key.
                        return applicationInfo.metaData.getString(key);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError(e);
            }
        }

        return null;
    }
}
