/*
 * Collects device and SIM identifiers (a network hardware address, the hardware serial, per-slot
 * MEID/IMEI, SIM ICC IDs and a matching account) and packs upload payloads: compressAndEncrypt
 * gzips and encrypts through AppLog, decompress reverses the gzip step, and bytesToHex encodes
 * bytes as text. getDeviceIds builds per-slot entries with buildIdEntry, and on older releases
 * reaches the telephony service through getTelephonyIdBySlot and findParameterTypes;
 * hasNonEmptyEntry then tests the result. jsonValueEquals and jsonObjectEquals call each other to
 * compare JSON trees, and checkValueTypes relies on containsInstance. The only shared state is the
 * cached account, which getAccount fills once a match is found.
 */
package app.log.upload;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.encryptor.EncryptorUtil;
import com.vg.nativecodec.NativeStringDecoder;
import app.common.codec.strings.impl.StringDecoder;
import app.asset.loader.LogHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("MissingPermission")
public class DeviceInfoUtil {
    /**
     * Set by getAccount on its first match and returned by every later call without asking
     * AccountManager again; while it stays null, each call repeats the lookup.
     */
    public static Account cachedAccount;

    /**
     * Scans network interfaces for the one whose name equals a decoded constant and formats its
     * hardware address. If the scan finds nothing or throws SocketException, it falls back to
     * WifiManager's connection info. Returns null when both paths yield nothing.
     */
    public static String getMacAddress(Context context) {
        String mac = null;
        if (AppLog.getInitConfig() != null) {
            Objects.requireNonNull(AppLog.getInitConfig());
        }
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when the machine has no interfaces, so null is
            // checked before iterating.
            while (en != null && en.hasMoreElements()) {
                NetworkInterface networkInterface = en.nextElement();
                String name = networkInterface.getName();
                if (StringDecoder.decode(new byte[]{}, 191).equals(name)) {
                    // An interface with a null or zero-length address is skipped, and the loop
                    // keeps searching.
                    byte[] macBytes = networkInterface.getHardwareAddress();
                    if (macBytes != null && macBytes.length > 0) {
                        StringBuilder macSb = new StringBuilder();
                        for (int i = 0, len = macBytes.length; i < len; i++) {
                            macSb.append(String.format(StringDecoder.decode(new byte[]{}, 154), macBytes[i]));
                        }
                        // Removes the last character the format loop appended, so nothing trails
                        // the final byte.
                        if (macSb.length() > 0) {
                            macSb.deleteCharAt(macSb.length() - 1);
                        }
                        mac = macSb.toString();
                        break;
                    }
                }
            }
        } catch (SocketException e) {
            Logger2.log(NativeStringDecoder.decode(new byte[]{}, 221), e);
        }
        // Only a null or empty result from the scan triggers the Wi-Fi fallback. A
        // SecurityException there is logged and leaves mac as it was.
        if (TextUtils.isEmpty(mac)) {
            try {
                WifiManager wifi = (WifiManager) context.getSystemService(NativeStringDecoder.decode(new byte[]{}, 193));
                WifiInfo info = wifi.getConnectionInfo();
                if (info != null) {
                    mac = info.getMacAddress();
                }
            } catch (SecurityException e) {
                Logger2.log(NativeStringDecoder.decode(new byte[]{}, 220), e);
            }
        }
        return mac;
    }

    /**
     * 压缩
     */
    public static byte[] compressAndEncrypt(final String jsonString) {
        // When AppLog.getEncryptAndCompress() is true, the string's bytes are gzipped into this
        // buffer and later encrypted. Otherwise the raw bytes are copied and returned unchanged.
        // The flag is read a second time before encrypting, so both reads decide together whether
        // the output is gzip plus encryption.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(8192);
        GZIPOutputStream gzipStream = null;
        try {
            if (AppLog.getEncryptAndCompress()) {
                gzipStream = new GZIPOutputStream(baos);
                gzipStream.write(jsonString.getBytes(StringDecoder.decode(new byte[]{}, 0)));
            } else {
                baos.write(jsonString.getBytes(StringDecoder.decode(new byte[]{}, 196)));
            }
        } catch (Throwable e) {
            try {
                Logger2.log(NativeStringDecoder.decode(new byte[]{}, 163), e);
            } catch (Throwable t) {
                if (gzipStream != null) {
                    try {
                        gzipStream.close();
                    } catch (IOException e1) {
                        Logger2.log(NativeStringDecoder.decode(new byte[]{}, 4), e1);
                    }
                }
                throw t;
            }
        }
        // The gzip stream has to be closed before toByteArray, because closing writes the
        // remaining compressed data and the gzip trailer. Reading the buffer earlier would give an
        // incomplete archive.
        if (gzipStream != null) {
            try {
                gzipStream.close();
            } catch (IOException e) {
                Logger2.log(StringDecoder.decode(new byte[]{}, 126), e);
            }
        }
        byte[] result = baos.toByteArray();
        if (AppLog.getEncryptAndCompress()) {
            Objects.requireNonNull(AppLog.getInitConfig());
            // The whole buffer is encrypted, with its full length passed as the second argument.
            result = EncryptorUtil.encrypt(result, result.length);
        }
        return result;
    }

    /**
     * Scans TelephonyManager's declared methods for the given name and returns the parameter types
     * of the first overload with at least one parameter. If only zero-parameter overloads match,
     * the empty array of the last one is returned. If the name is absent, the result is null.
     * getTelephonyIdBySlot passes the result to getMethod.
     */
    public static Class[] findParameterTypes(String methodName) {
        Class[] typeClass = null;
        try {
            Method[] methods = TelephonyManager.class.getDeclaredMethods();
            for (Method m : methods) {
                if (methodName.equals(m.getName())) {
                    typeClass = m.getParameterTypes();
                    if (typeClass.length >= 1) {
                        Logger2.log(NativeStringDecoder.decode(new byte[]{}, 121) + typeClass.length, null);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.log("", e);
        }
        return typeClass;
    }

    /**
     * Objects recurse through jsonObjectEquals, and arrays compare as multisets: order is ignored
     * but counts must match. Any other value must share its class and have an equal toString.
     * Example: [1,2,2] and [2,1,2] both count to {1:1, 2:2} and are equal, while [1,2] and [1,2,2]
     * differ in the count for 2. Array elements are counted by their own equals and hashCode, not
     * compared recursively.
     */
    public static boolean jsonValueEquals(Object v1, Object v2, String keyWithPath) throws JSONException {
        if (!bothNullOrBothNotNull(v1, v2)) {
            return false;
        }
        if (v1 instanceof JSONObject) {
            return jsonObjectEquals((JSONObject) v1, (JSONObject) v2, keyWithPath);
        } else if (v1 instanceof JSONArray) {
            // 只支持单级 JSONArray 的比较
            JSONArray arr1 = (JSONArray) v1;
            JSONArray arr2 = (JSONArray) v2;
            if (!bothNullOrBothNotNull(arr1, arr2)) {
                return false;
            }
            Map<Object, Integer> map1 = new HashMap<>();
            for (int i = 0; i < arr1.length(); i++) {
                Object element = arr1.get(i);
                // Counts how often each element occurs; its first occurrence starts at 1.
                Integer count = (map1.containsKey(element) && map1.get(element) != null) ? map1.get(element) + 1 : 1;
                map1.put(element, count);
            }
            Map<Object, Integer> map2 = new HashMap<>();
            for (int i = 0; i < arr2.length(); i++) {
                Object element = arr2.get(i);
                Integer count = (map2.containsKey(element) && map2.get(element) != null) ? map2.get(element) + 1 : 1;
                map2.put(element, count);
            }

            // Equal numbers of distinct elements plus matching counts for every key of map1 mean
            // the multisets are equal, so map2 needs no reverse pass.
            if (map1.size() != map2.size()) {
                return false;
            }

            for (Map.Entry<Object, Integer> entry : map1.entrySet()) {
                if (!entry.getValue().equals(map2.get(entry.getKey()))) {
                    return false;
                }
            }
            return true;
        } else {
            // Values of different classes never match even with equal text, so Integer 1 differs
            // from Long 1 and from the String "1".
            if (v1.getClass() != v2.getClass()) {
                return false;
            }

            String v1Str = v1.toString();
            String v2Str = v2.toString();
            return bothNullOrBothNotNull(v1Str, v2Str) && v1Str.equals(v2Str);
        }
    }

    /**
     * Uses Build.getSerial() when both the device and the app's target SDK are at least O. If the
     * result is empty or equals a decoded constant, it falls back to Build.SERIAL. Returns null
     * only for a null context, and an empty string when the final value is empty or equals a
     * second decoded constant.
     */
    @SuppressLint("HardwareIds")
    public static String getSerialNumber(Context context) {
        if (context == null) return null;
        String serial = null;
        // Build.getSerial exists only from O on and throws SecurityException without the needed
        // permission; that is logged and leaves serial null for the fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
            try {
                serial = Build.getSerial();
            } catch (SecurityException e) {
                Logger2.log(StringDecoder.decode(new byte[]{}, 25), e);
            } catch (Throwable t) {
                Logger2.log(StringDecoder.decode(new byte[]{}, 234), t);
            }
        }

        if (TextUtils.isEmpty(serial) || TextUtils.equals(serial, NativeStringDecoder.decode(new byte[]{}, 170))) {
            serial = Build.SERIAL;
        }

        if (TextUtils.isEmpty(serial) || TextUtils.equals(serial, StringDecoder.decode(new byte[]{}, 214))) {
            return "";
        } else {
            return serial;
        }
    }

    /**
     * Resolves a TelephonyManager method whose name is decoded at runtime, through reflection, and
     * invokes it with slotId. Any lookup, invocation or cast failure is logged and yields null,
     * and a negative slotId skips the call.
     */
    @Nullable
    public static String getTelephonyIdBySlot(Context context, int slotId) {
        String id = null;
        String methodName = NativeStringDecoder.decode(new byte[]{}, 137);
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 39));
            // getMethod sees public methods only. A null from findParameterTypes makes it look for
            // a no-argument overload, and the one-argument invoke on that fails and is caught.
            Method method = manager.getClass().getMethod(methodName, findParameterTypes(methodName));
            if (slotId >= 0) {
                id = (String) method.invoke(manager, slotId);
            }
        } catch (Exception e) {
            Logger2.log("", e);
        }

        // The resolved id is logged only when debug logging is on.
        if (Logger2.debugEnabled) {
            Logger2.log(NativeStringDecoder.decode(new byte[]{}, 218) + id, null);
        }

        return id;
    }


    /**
     * Returns one ICC ID per active subscription, in the list's order. It returns null for a null
     * context or an empty or null list. A SecurityException is printed instead of logged and
     * leaves result as it stood, which is null if the list query itself threw.
     */
    @SuppressLint("HardwareIds")
    public static String[] getSimIccIds(Context context) {
        if (context == null) return null;
        String[] result = null;
        try {
            SubscriptionManager sm = SubscriptionManager.from(context);
            try {
                List<SubscriptionInfo> subscriptionInfoList = sm.getActiveSubscriptionInfoList();
                if (subscriptionInfoList == null || subscriptionInfoList.isEmpty()) return null;
                result = new String[subscriptionInfoList.size()];
                for (int i = 0; i < subscriptionInfoList.size(); i++) {
                    SubscriptionInfo subscriptionInfo = subscriptionInfoList.get(i);
                    result[i] = subscriptionInfo.getIccId();
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        } catch (Throwable t) {
            Logger2.log("", t);
        }

        return result;
    }

    /**
     * Emits two lowercase hex digits per byte. For example, {0x0A, (byte) 0xFF} gives "0aff". Null
     * input gives an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder md5str = new StringBuilder();
        for (int i = 0; bytes != null && i < bytes.length; i++) {
            int digital = bytes[i];
            // Java bytes are signed, so adding 256 maps -128..-1 to 128..255. For example, -1
            // becomes 255 and prints "ff" instead of a sign-extended "ffffffff".
            if (digital < 0) {
                digital += 256;
            }
            // Values 0..15 would print as one digit, so a leading zero keeps every byte two
            // characters wide.
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString();
    }

    /**
     * Gunzips content fully into memory. Null or empty input gives null. An IOException, such as
     * input that is not gzip, stops reading and returns whatever was decoded before it, which may
     * be an empty array.
     */
    public static byte[] decompress(byte[] content) {
        if (content == null || content.length <= 0) {
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        ByteArrayInputStream byteArrayInputStream = null;
        GZIPInputStream ungzip = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(content);
            ungzip = new GZIPInputStream(byteArrayInputStream);
            byte[] buffer = new byte[1024];
            int n;
            while ((n = ungzip.read(buffer)) >= 0) {
                outputStream.write(buffer, 0, n);
            }
        } catch (IOException ignored) {
        } finally {
            if (ungzip != null) {
                try {
                    ungzip.close();
                } catch (IOException ignored) {
                }
            }

            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        return outputStream.toByteArray();
    }

    /**
     * 创建双卡信息 entry
     */
    public static JSONObject buildIdEntry(String deviceId, int slot, String label) throws JSONException {
        // An empty or null deviceId yields an empty object instead of null, so getDeviceIds still
        // appends an entry for that query.
        JSONObject idObj = new JSONObject();
        if (!TextUtils.isEmpty(deviceId)) {
            idObj.put(StringDecoder.decode(new byte[]{}, 26), deviceId);
            idObj.put(StringDecoder.decode(new byte[]{}, 16), slot);
            idObj.put(NativeStringDecoder.decode(new byte[]{}, 123), label);
        }
        return idObj;
    }

    /**
     * True when both arguments are null or both are non-null; for example, (null, "x") gives
     * false.
     */
    public static boolean bothNullOrBothNotNull(Object a, Object b) {
        return (a == null && b == null) || (a != null && b != null);
    }

    /**
     * Requires equal key counts, then checks each key of o1 against o2 through jsonValueEquals and
     * stops at the first mismatch. opt returns null for a key missing from o2, which fails against
     * o1's non-null value. With equal sizes, finding every o1 key in o2 means the key sets are the
     * same.
     */
    public static boolean jsonObjectEquals(JSONObject o1, JSONObject o2, String keyWithPath) throws JSONException {
        if (!bothNullOrBothNotNull(o1, o2)) {
            return false;
        }

        if (o1 != null) {
            if (o1.length() != o2.length()) {
                return false;
            }
        }

        boolean equal = true;
        Iterator<String> iter = o1.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            equal = jsonValueEquals(o1.get(key), o2.opt(key), key);

            if (!equal) {
                break;
            }
        }

        return equal;
    }

    /**
     * 校验 jsonObject 的值是否为指定类型
     *
     * @return valid: true, invalid: false
     */
    public static boolean checkValueTypes(JSONObject jsonObject, @Nullable Class<?>[] expectedType, @Nullable Class<?>[] expectedArrayElementType) throws JSONException {
        // The exact class of each non-array value must appear in expectedType, and the class of
        // each element of an array value must appear in expectedArrayElementType. A null list
        // skips its check. Matching is by class identity, so an Integer value against
        // {Number.class} returns false.
        Iterator<String> iter = jsonObject.keys();
        while (iter.hasNext()) {
            Object value = jsonObject.get(iter.next());
            if (value == null) return false;
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                for (int i = 0; i < array.length(); i++) {
                    Object element = array.get(i);
                    if (expectedArrayElementType != null && !containsInstance(expectedArrayElementType, element.getClass())) {
                        return false;
                    }
                }
            } else {
                if (expectedType != null && !containsInstance(expectedType, value.getClass())) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Uses reference comparison, not equals or isAssignableFrom, so only the identical element
     * matches.
     */
    public static <T> boolean containsInstance(T[] classArray, T clazz) {
        for (T t : classArray) {
            if (t == clazz) {
                return true;
            }
        }
        return false;
    }

    /**
     * On O and later, it queries MEID and IMEI for slots 0 and 1, each in its own try so one
     * failure does not stop the rest. An entry is appended only when its query returns, giving at
     * most four entries. Before O, it uses the reflective getTelephonyIdBySlot for the two slots,
     * giving two entries.
     */
    @SuppressLint("MissingPermission")
    @NonNull
    public static JSONArray getDeviceIds(Context context) throws JSONException {
        JSONArray deviceIds = new JSONArray();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(NativeStringDecoder.decode(new byte[]{}, 167));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                String meid = tm.getMeid(0);
                deviceIds.put(buildIdEntry(meid, 0, StringDecoder.decode(new byte[]{}, 62)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String meid_1 = tm.getMeid(1);
                deviceIds.put(buildIdEntry(meid_1, 1, StringDecoder.decode(new byte[]{}, 202)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String imei = tm.getImei(0);
                deviceIds.put(buildIdEntry(imei, 0, NativeStringDecoder.decode(new byte[]{}, 239)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String imei_1 = tm.getImei(1);
                deviceIds.put(buildIdEntry(imei_1, 1, StringDecoder.decode(new byte[]{}, 229)));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            String slot0Id = getTelephonyIdBySlot(context, 0);
            deviceIds.put(DeviceInfoUtil.buildIdEntry(slot0Id, 0, NativeStringDecoder.decode(new byte[]{}, 252)));

            String slot1Id = getTelephonyIdBySlot(context, 1);
            deviceIds.put(DeviceInfoUtil.buildIdEntry(slot1Id, 1, StringDecoder.decode(new byte[]{}, 251)));
        }
        return deviceIds;
    }

    /**
     * True as soon as any element is a JSONObject whose value under a decoded key is non-empty.
     * optString returns an empty string for a missing key, so the empty objects from buildIdEntry
     * count as absent.
     */
    public static boolean hasNonEmptyEntry(@Nullable JSONArray device_ids) {
        if (device_ids == null) return false;
        int length = device_ids.length();
        if (length <= 0) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            JSONObject object = device_ids.optJSONObject(i);
            if (object != null && !TextUtils.isEmpty(object.optString(StringDecoder.decode(new byte[]{}, 224)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks for an account whose type is the package name and whose name equals the app's label
     * string. Returns null when the label or package name is empty, and otherwise the cached
     * account, which is null if nothing matched.
     */
    public static Account getAccount(final Context context) {
        if (cachedAccount != null) {
            return cachedAccount;
        }

        AccountManager accountManager = AccountManager.get(context);

        String packageName = context.getPackageName();
        // labelRes is 0 when the label is not a resource. getString then throws, which is logged
        // and leaves appName null, so null is returned.
        int labelRes = context.getApplicationInfo().labelRes;

        String appName = null;
        try {
            appName = context.getString(labelRes);
        } catch (Throwable e) {
            String msg = StringDecoder.decode(new byte[]{}, 64) + e;
            LogHelper.log(NativeStringDecoder.decode(new byte[]{}, 42), msg);
        }
        if (TextUtils.isEmpty(appName) || TextUtils.isEmpty(packageName)) {
            return null;
        }

        Account[] accounts = accountManager.getAccountsByType(packageName);
        // The first account with the matching name is cached and the loop stops; later accounts
        // with the same name are ignored.
        for (Account account : accounts) {
            if (account != null) {
                if (appName.equals(account.name)) {
                    cachedAccount = account;
                    break;
                }
            }
        }
        return cachedAccount;
    }
}
