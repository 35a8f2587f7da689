/*
 * Works out a stable device identifier and a companion key, keeps them in KvStore, and hands them
 * to callers through one shared instance. getDeviceId first reads the stored id; while none exists
 * it waits until ActivityTracker reports ready and 1.5 seconds have passed, then falls back to
 * getOrUseLastDeviceId. That method accepts a caller-supplied id, or walks getOldDeviceId's chain
 * of hardware and system sources, hashing the first usable one into a name-based UUID. Every step
 * depends on isValidId, so the order of the fallbacks decides which source wins.
 */
package app.device.id;

import android.os.Build;
import android.text.TextUtils;

import com.velraria.probe.DeviceInfo;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.UUID;
import java.util.regex.Pattern;

import app.core.feature.common.util.ByteEncoder;
import app.asset.loader.KvStore;
import app.asset.loader.LogHelper;
import app.core.feature.device.lifecycle.ActivityTracker;
import app.text.append.core.impl.StringAppender;
import app.text.decode.core.impl.StringDecoder;

public class DeviceIdManager {

    /**
     * Last id read from the store or derived here; getDeviceId returns it as-is, so callers see
     * whatever the most recent read or derivation left.
     */
    private String getDeviceId;
    /**
     * Raw key text paired with the id; each derivation overwrites it together with the id, and
     * getEncodedDeviceKey caches it once non-empty.
     */
    private String getKey;
    /**
     * Start of the 1.5 s wait in getDeviceId; set once and never reset, so after the first delay
     * every later call with no stored id runs the fallback at once.
     */
    private long firstCheckTime;
    /**
     * Starts at zero; getOrUseLastDeviceId ignores only the first empty candidate while this is
     * not positive.
     */
    private int checkCount;
    private static DeviceIdManager instance;

    /**
     * Created on first use and shared afterwards; the check is not synchronized.
     */
    public static DeviceIdManager getInstance() {
        if (instance == null) {
            instance = new DeviceIdManager();
        }
        return instance;
    }

    /**
     * Trace: call at t=0 with no stored id records firstCheckTime; a call at t=1000 only returns
     * the empty value; a call at t=1600 (600 ms past the limit) runs the fallback.
     */
    public String getDeviceId() {
        getDeviceId = KvStore.getString4(StringDecoder.decode(new byte[]{}, 89), "");
        if (TextUtils.isEmpty(getDeviceId) && ActivityTracker.getInstance().isReady()) {
            if (firstCheckTime == 0L) {
                firstCheckTime = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - firstCheckTime > 1500L) {
                // 超过 1.5 秒还没获取到，实在不行就获取老的设备id
                checkCount++;
                // checkCount was raised just before, so the fallback cannot take its count-only
                // early return, and isUseLast=true forces getOldDeviceId even without a current
                // activity.
                getOrUseLastDeviceId(DeviceInfo.getLegacyDeviceId(), true);
            }
        }
        return getDeviceId;
    }

    public String getEncodedDeviceKey() {
        // The raw key is cached, but it is re-encoded and logged on every call.
        if (TextUtils.isEmpty(getKey)) {
            getKey = KvStore.getStore().getString(NativeStringDecoder.decode(new byte[]{}, 73), "");
            if (TextUtils.isEmpty(getKey)) {
                // No stored key either, so a built-in default key is used and cached.
                getKey = StringDecoder.decode(new byte[]{}, 116);
            }
        }
        String encodedKey = ByteEncoder.encode(getKey.getBytes());
        String message = StringAppender.joinDecoded(new byte[]{}, 127, new StringBuilder(), encodedKey);
        LogHelper.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 246), message);
        return encodedKey;
    }

    public void getOrUseLastDeviceId(String deviceId) {
        getOrUseLastDeviceId(deviceId, false);
    }

    /**
     * A valid stored id always wins; only when it is missing or invalid is the candidate
     * considered.
     */
    public void getOrUseLastDeviceId(String deviceId, boolean isUseLast) {
        getDeviceId = KvStore.getString4(StringDecoder.decode(new byte[]{}, 182), "");
        if (isValidId(getDeviceId)) {
            return;
        }
        // 首次传入空 id 时只计数，不做处理
        if (checkCount <= 0 && TextUtils.isEmpty(deviceId)) {
            checkCount++;
            return;
        }
        // Logged before validation, so an invalid or empty candidate is logged too.
        String message = StringAppender.joinWithDecoded(new byte[]{}, 160, new StringBuilder(), deviceId);
        LogHelper.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 132), message);
        if (isValidId(deviceId)) {
            getKey = StringDecoder.decode(new byte[]{}, 68);
            // nameUUIDFromBytes gives a version 3, MD5-based UUID, so the same input bytes
            // (platform default charset) always yield the same id.
            getDeviceId = UUID.nameUUIDFromBytes(deviceId.getBytes()).toString();
            KvStore.getStore().putString(StringDecoder.decode(new byte[]{}, 78), getDeviceId);
            KvStore.getStore().putString(NativeStringDecoder.decode(new byte[]{}, 104), getKey);
        } else if (ActivityTracker.getInstance().getCurrentActivity() != null || isUseLast) {
            getOldDeviceId();
        }
    }

    /**
     * Pattern is recompiled on each call; since matches() tests the whole string, any id that
     * fully matches the pattern is rejected and everything else non-empty counts as valid.
     */
    public boolean isValidId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        Pattern formatPattern = Pattern.compile(StringDecoder.decode(new byte[]{}, 13));
        return !formatPattern.matcher(deviceId).matches();
    }

    /**
     * Each block runs only while no valid id exists, so earlier sources take priority; every
     * successful block sets both the key and the id.
     */
    private void getOldDeviceId() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 26) {
            // Serial plus hardware is used only below API 26; because Java renders a null part as
            // the text null, this string is empty only if both parts are empty.
            String deviceId = DeviceInfo.getDeviceSerial() + DeviceInfo.getHardware();
            if (!TextUtils.isEmpty(deviceId)) {
                StringBuilder builder = new StringBuilder().append(DeviceInfo.getHardware());
                getKey = StringAppender.prefixDecoded(new byte[]{}, 114, builder);
                getDeviceId = UUID.nameUUIDFromBytes(deviceId.getBytes()).toString();
            }
            String message = StringAppender.joinDecoded(new byte[]{}, 145, new StringBuilder(), deviceId);
            LogHelper.logDebugMessage(StringDecoder.decode(new byte[]{}, 20), message);
        }
        if (!isValidId(getDeviceId)) {
            // Primary id, then getOrCreateId's value, are hashed directly without adding hardware
            // text.
            String primaryId = DeviceInfo.getPrimaryId();
            if (!TextUtils.isEmpty(primaryId)) {
                StringBuilder builder = StringAppender.newBuilder(primaryId);
                getKey = StringAppender.prefixWithDecoded(new byte[]{}, 116, builder);
                getDeviceId = UUID.nameUUIDFromBytes(primaryId.getBytes()).toString();
            }
            String message = StringAppender.joinDecoded(new byte[]{}, 202, new StringBuilder(), primaryId);
            LogHelper.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 65), message);
        }
        if (!isValidId(getDeviceId)) {
            String storedId = DeviceInfo.getOrCreateId();
            if (!TextUtils.isEmpty(storedId)) {
                StringBuilder builder = StringAppender.newBuilder(storedId);
                getKey = StringAppender.prefixDecoded(new byte[]{}, 123, builder);
                getDeviceId = UUID.nameUUIDFromBytes(storedId.getBytes()).toString();
            }
            String message = StringAppender.joinWithDecoded(new byte[]{}, 131, new StringBuilder(), storedId);
            LogHelper.logDebugMessage(StringDecoder.decode(new byte[]{}, 58), message);
        }
        if (!isValidId(getDeviceId)) {
            String brand = DeviceInfo.getBrand();
            // Only two specific brands, compared in lower case, get the vendor-id source.
            if (!TextUtils.isEmpty(brand) && (brand.toLowerCase().equals(NativeStringDecoder.decode(new byte[]{}, 55)) || brand.toLowerCase().equals(NativeStringDecoder.decode(new byte[]{}, 156)))) {
                String brandHardware = DeviceInfo.getVendorId("") + DeviceInfo.getHardware();
                if (!TextUtils.isEmpty(brandHardware)) {
                    StringBuilder builder = new StringBuilder().append(DeviceInfo.getHardware());
                    getKey = StringAppender.prefixWithDecoded(new byte[]{}, 85, builder);
                    getDeviceId = UUID.nameUUIDFromBytes(brandHardware.getBytes()).toString();
                }
                String message = StringAppender.joinWithDecoded(new byte[]{}, 16, new StringBuilder(), brandHardware);
                LogHelper.logDebugMessage(StringDecoder.decode(new byte[]{}, 170), message);
            }
        }
        // From API 26 the serial is tried again, unless it equals one rejected value.
        if (!isValidId(getDeviceId) && sdkInt >= 26) {
            String serialNumber = DeviceInfo.getSerialNumber();
            if (!TextUtils.isEmpty(serialNumber) && !serialNumber.equals(StringDecoder.decode(new byte[]{}, 62))) {
                String serialHardware = DeviceInfo.getSerialNumber() + DeviceInfo.getHardwareInfo();
                if (!TextUtils.isEmpty(serialHardware)) {
                    StringBuilder builder = new StringBuilder().append(DeviceInfo.getHardwareInfo());
                    getKey = StringAppender.prefixWithDecoded(new byte[]{}, 221, builder);
                    getDeviceId = UUID.nameUUIDFromBytes(serialHardware.getBytes()).toString();
                }
                String message = StringAppender.joinDecoded(new byte[]{}, 127, new StringBuilder(), serialHardware);
                LogHelper.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 24), message);
            }
        }
        if (!isValidId(getDeviceId)) {
            // Boot time plus hardware is the last device-derived source before the fixed default.
            String bootTime = DeviceInfo.getBootTime() + DeviceInfo.getHardware();
            if (!TextUtils.isEmpty(bootTime)) {
                StringBuilder builder = new StringBuilder().append(DeviceInfo.getHardware());
                getKey = StringAppender.prefixDecoded(new byte[]{}, 139, builder);
                getDeviceId = UUID.nameUUIDFromBytes(bootTime.getBytes()).toString();
            }
            String message = StringAppender.joinDecoded(new byte[]{}, 73, new StringBuilder(), bootTime);
            LogHelper.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 74), message);
        }
        // 还是获取不到，就使用固定的默认 id
        if (!isValidId(getDeviceId)) {
            // The fixed default leaves getKey as the last value any earlier step assigned.
            LogHelper.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 150), StringDecoder.decode(new byte[]{}, 118));
            getDeviceId = StringDecoder.decode(new byte[]{}, 29);
        }
        // 将获取到的id持久化保存
        if (!getDeviceId.equals(NativeStringDecoder.decode(new byte[]{}, 24))) {
            KvStore.getStore().putString(StringDecoder.decode(new byte[]{}, 203), getDeviceId);
            KvStore.getStore().putString(StringDecoder.decode(new byte[]{}, 167), getKey);
        }
    }

}
