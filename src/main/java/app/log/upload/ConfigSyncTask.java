/*
 * Fetches remote settings from a config endpoint, stores them in the settings preferences and
 * triggers follow-up work on success; the retry and delay hooks feed the inherited RetryScheduler.
 * collect() does nothing unless the event filter reports events and has a header. When it runs, it
 * posts a JSON body holding the header and a timestamp, plus a random key and IV when AppLog
 * encryption is on. It reads the reply over an encrypted or a plain path, accepts it only if a
 * status field matches, and then writes each setting within its own bounds in one preferences
 * edit. Listeners are notified on every attempt, with whether the object differs from the cached
 * config.
 */
package app.log.upload;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.vg.nativecodec.NativeStringDecoder;

import java.security.SecureRandom;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.util.codec.strings.StringDecoder;
import app.log.callback.UrlType;

public class ConfigSyncTask extends RetryScheduler {

    public ConfigSyncTask(EventDispatcher eventDispatcher) {
        // The starting value handed to the scheduler is a long read from the settings preferences,
        // with 0 when the key is absent.
        super(eventDispatcher, eventDispatcher.settingsStore.prefs.getLong(NativeStringDecoder.decodeString(new byte[]{}, 107), 0L));
    }

    @Override
    public long getDefaultDelay() {
        // Falls back to 21,600,000 ms, which is six hours, when no delay has been stored.
        return this.config.settingsStore.prefs.getLong(StringDecoder.decodeString(new byte[]{}, 128), 21600000L);
    }

    @Override
    public String getName() {
        return NativeStringDecoder.decodeString(new byte[]{}, 198);
    }

    @Override
    public long[] getDelays() {
        return RetryIntervals.CONFIG_INTERVALS;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean collect() throws JSONException {
        EventFilterConfig eventFilterConfig2 = this.config.configSync;
        JSONObject eventHeader = eventFilterConfig2.getHeader();
        // A zero event count or a missing header skips the request and returns false.
        if (eventFilterConfig2.getEventCount() != 0 && eventHeader != null) {
            ConfigSyncTask _this = this;
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decodeString(new byte[]{}, 111), StringDecoder.decodeString(new byte[]{}, 40));
            body.put(NativeStringDecoder.decodeString(new byte[]{}, 8), eventHeader);
            long currentTimeMillis = System.currentTimeMillis();
            body.put(StringDecoder.decodeString(new byte[]{}, 92), currentTimeMillis);
            _this.config.settingsStore.config.getClass();
            if (AppLog.getEncryptAndCompress()) {
                // Random 128-bit key and 8-byte IV, both hex-encoded; dropped if generation fails
                String[] generateSecretKeyAndIV = new String[2];
                try {
                    KeyGenerator keyGenerator = KeyGenerator.getInstance(StringDecoder.decodeString(new byte[]{}, 159));
                    SecureRandom secureRandom = new SecureRandom();
                    keyGenerator.init(128, secureRandom);
                    // A 128-bit key is 16 bytes, so it gives 32 hex characters, and the 8-byte IV
                    // gives 16; the check below rejects any other length.
                    generateSecretKeyAndIV[0] = DeviceInfoUtil.bytesToHex(keyGenerator.generateKey().getEncoded());
                    byte[] ivBytes = new byte[8];
                    secureRandom.nextBytes(ivBytes);
                    generateSecretKeyAndIV[1] = DeviceInfoUtil.bytesToHex(ivBytes);
                    if (TextUtils.isEmpty(generateSecretKeyAndIV[0]) || generateSecretKeyAndIV[0].length() != 32
                            || TextUtils.isEmpty(generateSecretKeyAndIV[1]) || generateSecretKeyAndIV[1].length() != 16) {
                        generateSecretKeyAndIV = null;
                    }
                } catch (Throwable th) {
                    generateSecretKeyAndIV = null;
                }
                if (generateSecretKeyAndIV != null) {
                    body.put(StringDecoder.decodeString(new byte[]{}, 94), generateSecretKeyAndIV[0]);
                    body.put(NativeStringDecoder.decodeString(new byte[]{}, 189), generateSecretKeyAndIV[1]);
                }
            }
            // The URL comes from the base URL, the header and the app key, and is then cut down to
            // the query keys in NetworkUtils.keepKeys.
            String filterUrlQuery = NetworkUtils.filterUrlQuery(UrlBuilder.buildUrl(_this.config.config().getBaseUrl(), eventFilterConfig2.getHeader(), _this.config.config().appKey, true, UrlType.CONFIG), NetworkUtils.keepKeys);
            HashMap<String, String> buildHeaders = NetworkUtils.buildHeaders();
            String str = null;
            try {
                // The body is compressed and encrypted once, and the same bytes are reused by
                // whichever network call runs below.
                byte[] compressAndEncrypt = DeviceInfoUtil.compressAndEncrypt(body.toString());
                String optString = body.optString(StringDecoder.decodeString(new byte[]{}, 250));
                String optString2 = body.optString(StringDecoder.decodeString(new byte[]{}, 73));
                // The decrypting path is taken only when both strings read back from the body are
                // non-empty; otherwise z stays false and the plain call at the end is used.
                boolean z = (TextUtils.isEmpty(optString) || TextUtils.isEmpty(optString2)) ? false : true;
                if (z) {
                    byte[] idBytes = ((DeviceIdFetcher) AppLog.getNetClient()).getIdBytes(filterUrlQuery, compressAndEncrypt, buildHeaders);
                    // A null reply clears z, so control falls through to the plain getIdWithData
                    // request.
                    if (idBytes == null) {
                        str = null;
                        z = false;
                    } else {
                        byte[] bArr;
                        try {
                            Cipher instance = Cipher.getInstance(StringDecoder.decodeString(new byte[]{}, 118));
                            // Key and IV strings are turned into bytes one char per byte
                            int keyLength = optString.length();
                            byte[] keyBytes = new byte[keyLength];
                            for (int i = 0; i < keyLength; i++) {
                                keyBytes[i] = (byte) optString.charAt(i);
                            }
                            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, NativeStringDecoder.decodeString(new byte[]{}, 166));
                            int ivLength = optString2.length();
                            byte[] bytes = new byte[ivLength];
                            for (int i = 0; i < ivLength; i++) {
                                bytes[i] = (byte) optString2.charAt(i);
                            }
                            // Mode 2 is Cipher.DECRYPT_MODE, so the reply is decrypted with the
                            // key and IV bytes built above.
                            instance.init(2, secretKeySpec, new IvParameterSpec(bytes));
                            bArr = instance.doFinal(idBytes);
                        } catch (Throwable th) {
                            th.printStackTrace();
                            bArr = null;
                        }
                        // If decryption failed, the raw reply is read as text. If decryption
                        // worked but decompress returns null, str stays null and no plain retry
                        // follows, because z is still true.
                        if (bArr == null) {
                            str = new String(idBytes);
                        } else {
                            byte[] decompress = DeviceInfoUtil.decompress(bArr);
                            if (decompress != null) {
                                str = new String(decompress);
                            }
                        }
                    }
                }
                if (!z) {
                    str = ((DeviceIdFetcher) AppLog.getNetClient()).getIdWithData(filterUrlQuery, compressAndEncrypt, buildHeaders);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            JSONObject jSONObject = null;
            if (str != null) {
                try {
                    jSONObject = new JSONObject(str);
                    // The parsed reply is passed to NetworkUtils.cacheExpiry before its status is
                    // checked.
                    NetworkUtils.cacheExpiry(jSONObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The reply is accepted only when a status field equals an expected string; a missing
            // field compares as "" and fails.
            boolean z2 = jSONObject != null && StringDecoder.decodeString(new byte[]{}, 14).equals(jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 171), ""));
            JSONObject optJSONObject = z2 ? jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 15)) : null;
            SettingsStore settingsStore = _this.config.settingsStore;
            // Listeners hear about every attempt, even failed ones. They get a changed flag from
            // comparing with cachedConfig and an object that may be null.
            ListenerHub.getInstance().notifyConfigUpdated(!DeviceInfoUtil.jsonObjectEquals(optJSONObject, settingsStore.cachedConfig, null), optJSONObject);
            if (optJSONObject != null) {
                if (Logger2.debugEnabled) {
                    Logger2.log(TextBuilder.create(StringDecoder.decodeString(new byte[]{}, 33)).append(optJSONObject.toString()).toString(), (Throwable) null);
                }
                // The in-memory cache is replaced before the preferences are written, so later
                // comparisons use the new object.
                settingsStore.cachedConfig = optJSONObject;
                long currentTimeMillis2 = System.currentTimeMillis();
                SharedPreferences.Editor edit = settingsStore.prefs.edit();
                int optInt = optJSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 231), 0);
                // Whole seconds up to 604,800 (seven days) are kept as milliseconds; for example
                // 3600 becomes 3,600,000. A value of 0, a missing field or anything above the
                // limit removes the entry.
                if (optInt <= 0 || optInt > 604800) {
                    edit.remove(NativeStringDecoder.decodeString(new byte[]{}, 76));
                } else {
                    edit.putLong(NativeStringDecoder.decodeString(new byte[]{}, 72), ((long) optInt) * 1000);
                }
                // Defaults to 60 s, giving 60,000 ms; only 10,000 to 300,000 ms is written.
                long optInt2 = optJSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 118), 60) * 1000L;
                if (optInt2 < 10000 || optInt2 > 300000) {
                    edit.remove(NativeStringDecoder.decodeString(new byte[]{}, 105));
                } else {
                    edit.putLong(StringDecoder.decodeString(new byte[]{}, 111), optInt2);
                }
                int optInt3 = optJSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 20), 0);
                if (optInt3 <= 0 || optInt3 > 604800) {
                    edit.remove(NativeStringDecoder.decodeString(new byte[]{}, 234));
                } else {
                    edit.putInt(NativeStringDecoder.decodeString(new byte[]{}, 18), optInt3);
                }
                int optInt4 = optJSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 13), 0);
                // Unlike the bounds above, this value must be over 20 seconds, so 20 itself is
                // removed.
                if (optInt4 <= 20 || optInt4 > 604800) {
                    edit.remove(StringDecoder.decodeString(new byte[]{}, 19));
                } else {
                    edit.putLong(NativeStringDecoder.decodeString(new byte[]{}, 249), ((long) optInt4) * 1000);
                }
                _this.config.settingsStore.config.getClass();
                // A missing field counts as true, and settingsStore.mode follows the same value.
                boolean optBoolean = optJSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 221), true);
                if (optBoolean) {
                    edit.putBoolean(StringDecoder.decodeString(new byte[]{}, 45), true);
                } else {
                    edit.remove(StringDecoder.decodeString(new byte[]{}, 19));
                }
                settingsStore.mode = optBoolean;
                if (optJSONObject.optBoolean(StringDecoder.decodeString(new byte[]{}, 181), false)) {
                    edit.putBoolean(NativeStringDecoder.decodeString(new byte[]{}, 168), true);
                } else {
                    edit.remove(NativeStringDecoder.decodeString(new byte[]{}, 112));
                }
                JSONArray optJSONArray = optJSONObject.optJSONArray(StringDecoder.decodeString(new byte[]{}, 27));
                // An empty or missing array removes the stored entry rather than writing "[]".
                if (optJSONArray == null || optJSONArray.length() <= 0) {
                    edit.remove(NativeStringDecoder.decodeString(new byte[]{}, 160));
                } else {
                    edit.putString(NativeStringDecoder.decodeString(new byte[]{}, 12), optJSONArray.toString());
                }
                int optInt5 = optJSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 125), 0);
                // Only 1 to 100 inclusive is kept.
                if (optInt5 <= 0 || optInt5 > 100) {
                    edit.remove(StringDecoder.decodeString(new byte[]{}, 61));
                } else {
                    edit.putInt(StringDecoder.decodeString(new byte[]{}, 8), optInt5);
                }
                int optInt6 = optJSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 139), 0);
                // Non-positive values leave whatever was stored before, because there is no remove
                // branch.
                if (optInt6 > 0) {
                    edit.putInt(StringDecoder.decodeString(new byte[]{}, 221), optInt6);
                }
                edit.putLong(NativeStringDecoder.decodeString(new byte[]{}, 145), currentTimeMillis2);
                // The default of -1 marks the field as missing and leaves the flag as it was; 0
                // stores false and any positive value stores true.
                int optInt7 = optJSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 12), -1);
                if (optInt7 >= 0) {
                    edit.putBoolean(NativeStringDecoder.decodeString(new byte[]{}, 98), optInt7 > 0);
                }
                // Seconds become milliseconds; anything outside 1,800 to 172,800 seconds, for
                // example 600 giving 600,000 ms, is reset to the six-hour default.
                long optLong = (optJSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 225), 21600)) * 1000;
                if (optLong < 1800000 || optLong > 172800000) {
                    optLong = 21600000;
                }
                edit.putLong(StringDecoder.decodeString(new byte[]{}, 229), optLong);
                edit.apply();
                // apply() updates the in-memory preferences at once, so this read already sees the
                // values just written.
                AppLog.setForbidReportPhoneDetailInfo(settingsStore.prefs.getBoolean(NativeStringDecoder.decodeString(new byte[]{}, 57), false));
                EventDispatcher eventDispatcher = _this.config;
                // Clearing any queued message 13 before sending it leaves one pending copy instead
                // of a stack of them.
                eventDispatcher.workHandler.removeMessages(13);
                eventDispatcher.workHandler.sendEmptyMessage(13);
                _this.config.settingsStore.config.getClass();
                return true;
            }
        }
        // Returned when there was nothing to send or no accepted config object came back.
        return false;
    }
}
