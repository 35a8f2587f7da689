/*
 * Static, lazily filled cache of device identifiers and attributes: model, brand, OS version,
 * IMEI, IMSI, Android id, a device id and a stored id. Each getter reads its platform or
 * preference source only while its cached field is empty, then returns the cached value.
 * Phone-state and Android-id reads first ask the SDK privacy controller, which supplies its own
 * values when access is not allowed. The device id chain builds on getAndroidId and the shared
 * luck preferences, which the static initializer also reads when the class loads.
 */
package app.bitmap.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.UUID;

import app.feed.core.AppContextHolder;
import app.feed.core.SdkSettings;
import app.feed.core.StorageCleaner;
import app.shared.text.codec.decoder.StringDecoder;

public class DeviceInfo {
    public static String model;
    public static int deviceType;
    public static String brand;
    public static String androidId;
    public static String imei;
    public static String imsi;
    public static boolean didChecked;
    public static String osVersion;
    public static String did;
    public static String storedId;

    static {
        // Seeding did from preferences at class load lets getDid return a persisted id when AppLog
        // has none.
        did = StorageCleaner.getLuckPrefs().prefs.getString(NativeStringDecoder.decodeString(new byte[]{}, 238), null);
        storedId = StorageCleaner.getLuckPrefs().prefs.getString(StringDecoder.decodeString(new byte[]{}, 56), null);
    }

    @SuppressLint("MissingPermission")
    public static String getImei() {
        // When phone-state access is not allowed, the controller's value is returned and the cache
        // is neither read nor filled.
        if (!SdkSettings.getPrivacyController().isCanUsePhoneState()) {
            return SdkSettings.getPrivacyController().getImei();
        }
        // One TelephonyManager query fills both imei and imsi, so a later getImsi can return
        // without querying again; a thrown error leaves imei empty and the next call retries.
        if (TextUtils.isEmpty(imei)) {
            try {
                TelephonyManager tm = (TelephonyManager) AppContextHolder.appContext.getSystemService(NativeStringDecoder.decodeString(new byte[]{}, 124));
                if (tm != null) {
                    imei = tm.getDeviceId();
                    imsi = tm.getSubscriberId();
                }
            } catch (Throwable ignored) {
            }
        }
        return imei;
    }

    @SuppressLint("MissingPermission")
    public static String getImsi() {
        if (!SdkSettings.getPrivacyController().isCanUsePhoneState()) {
            return SdkSettings.getPrivacyController().getImsi();
        }
        // Mirrors getImei: either getter fills both fields from a single query.
        if (TextUtils.isEmpty(imsi)) {
            try {
                TelephonyManager tm = (TelephonyManager) AppContextHolder.appContext.getSystemService(NativeStringDecoder.decodeString(new byte[]{}, 182));
                if (tm != null) {
                    imei = tm.getDeviceId();
                    imsi = tm.getSubscriberId();
                }
            } catch (Throwable ignored) {
            }
        }
        return imsi;
    }

    public static String getBrand() {
        if (TextUtils.isEmpty(brand)) {
            brand = Build.BRAND;
        }
        return brand;
    }

    // Falls back from the AppLog device id to the Android id, then to a stored random UUID.
    public static String getDid() {
        // didChecked limits the AppLog lookup to once per process, even when it returned empty; a
        // non-empty result replaces any did loaded at class start and is persisted with apply,
        // which writes asynchronously.
        if (!didChecked) {
            didChecked = true;
            String nDid = AppLog.getDid();
            if (!TextUtils.isEmpty(nDid)) {
                did = nDid;
                StorageCleaner.getLuckPrefs().prefs.edit().putString(NativeStringDecoder.decodeString(new byte[]{}, 15), did).apply();
            }
        }
        // Second source is the Android id with a prefix prepended; for example, if AppLog gave
        // nothing and the Android id is "abc", did becomes the prefix plus "abc" and later calls
        // return it at once.
        if (TextUtils.isEmpty(did)) {
            did = getAndroidId();
            if (!TextUtils.isEmpty(did)) {
                did = StringDecoder.decodeString(new byte[]{}, 176) + did;
            }
        }
        // Last resort reads a stored udid, or generates a random UUID and stores it, then prepends
        // another prefix.
        if (TextUtils.isEmpty(did)) {
            String udid = StorageCleaner.getLuckPrefs().prefs.getString(StringDecoder.decodeString(new byte[]{}, 63), null);
            if (TextUtils.isEmpty(udid)) {
                udid = UUID.randomUUID().toString();
                StorageCleaner.getLuckPrefs().prefs.edit().putString(NativeStringDecoder.decodeString(new byte[]{}, 80), udid).apply();
            }
            did = udid;
            if (!TextUtils.isEmpty(did)) {
                did = NativeStringDecoder.decodeString(new byte[]{}, 224) + did;
            }
        }
        return did;
    }

    public static String getOsVersion() {
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = Build.VERSION.RELEASE;
        }
        return osVersion;
    }

    public static String getStoredId() {
        if (TextUtils.isEmpty(storedId)) {
            storedId = StorageCleaner.getLuckPrefs().prefs.getString(StringDecoder.decodeString(new byte[]{}, 168), null);
        }
        // Null is mapped to an empty string for callers, while the field stays null so the
        // preference is read again on the next call.
        return storedId == null ? "" : storedId;
    }

    public static String getModel() {
        if (TextUtils.isEmpty(model)) {
            model = Build.MODEL;
        }
        return model;
    }

    // 3 for a TV (cached), otherwise 2 for large screens and 1 for the rest.
    public static int getDeviceType(Context ctx) {
        // Only the TV result 3 is cached; results 1 and 2 return without storing, so the
        // configuration is read again on every call.
        if (deviceType <= 0) {
            boolean isTV = false;
            try {
                // 4 is Configuration.UI_MODE_TYPE_TELEVISION; a failure counts as not a TV.
                isTV = (ctx.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == 4;
            } catch (Throwable ignored) {
            }
            if (!isTV) {
                boolean isLarge = false;
                try {
                    // 0x0F is the screen-size mask, so large (3) and xlarge (4) give 2, while
                    // normal (2) or small (1) give 1.
                    isLarge = (ctx.getResources().getConfiguration().screenLayout & 0x0F) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
                } catch (Throwable ignored) {
                }
                return isLarge ? 2 : 1;
            }
            deviceType = 3;
        }
        return deviceType;
    }

    public static String getAndroidId() {
        if (!SdkSettings.getPrivacyController().isCanUseAndroidId()) {
            return SdkSettings.getPrivacyController().getAndroidId();
        }
        if (TextUtils.isEmpty(androidId)) {
            try {
                // A thrown error leaves androidId empty, and the next call tries again.
                androidId = Settings.Secure.getString(AppContextHolder.appContext.getContentResolver(), NativeStringDecoder.decodeString(new byte[]{}, 25));
            } catch (Throwable ignored) {
            }
        }
        return androidId;
    }
}
