/*
 * Holds remote app configuration as a singleton. obtain() returns the instance and, the first
 * time, parses any cached JSON from KvStore. loadConfig() asks Tracker for fresh JSON using device
 * details, and applyConfig/saveConfig persist that JSON before parseConfig copies its fields into
 * this object. The getters let SplashConfig values win over the parsed ones. The three share
 * methods build a message with the device id and pass it to ServiceRegistry.resultType.
 */
package app.config.remote;

import android.app.Activity;
import android.text.TextUtils;

import com.velraria.probe.DeviceInfo;
import com.vg.nativecodec.NativeStringDecoder;

import ads.callback.AdDisplay;
import ad.sdk.core.Tracker;
import app.adconfig.SplashConfig;
import app.asset.loader.KvStore;
import app.asset.loader.LogHelper;
import app.messaging.registry.ServiceRegistry;
import app.singleton.Singleton;
import util.log.format.StringAppender;
import util.text.codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig extends Singleton {
    public static final int UNSET_VALUE = -1;
    public static final int DEFAULT_LIMIT = 6;

    /**
     * -1 means no id has been parsed yet; loadConfig uses this to decide whether its callback has
     * already been served.
     */
    private int adId = -1;
    private String adType = "";
    private String defaultText = StringDecoder.decodeString(new byte[]{}, 34);
    private String defaultUrl = NativeStringDecoder.decode(new byte[]{}, 177);
    /**
     * Set once parseConfig finds either text override, and never cleared; the share methods send
     * an empty detail only when this is set and the network type is non-zero.
     */
    private boolean hasOverride;
    /**
     * -1 means not parsed; parseConfig resets it to 0 before reading, and getStatus fills it
     * lazily otherwise.
     */
    private int statusCode = -1;
    private String message = "";
    /**
     * Only saveConfig sets this, so reading the cache alone never marks the config as loaded and
     * loadConfig still fetches.
     */
    private boolean loaded;
    /**
     * Guards requestConfig so the cache is read at most once per instance.
     */
    private boolean requested;
    private int maxCount = -1;
    private int limit = 1;
    private JSONObject config;

    /**
     * Static entry used by the Tracker callback in loadConfig to store and parse the server
     * response.
     */
    public static void applyConfig(AppConfig target, String json) {
        target.saveConfig(json);
    }

    /**
     * Overwrites only the fields whose keys are present; empty input leaves everything untouched.
     * A JSON or number error stops parsing partway, so fields read before the failing key keep
     * their new values and later ones keep their old values.
     */
    private void parseConfig(String json) {
        StringBuilder sb = new StringBuilder();
        String dbg = StringAppender.decodeChunk(new byte[]{}, 112, sb, json);
        LogHelper.logDebug(StringDecoder.decodeString(new byte[]{}, 102), dbg);
        if (!TextUtils.isEmpty(json)) {
            try {
                // Assigned before any key is read, so hasConfig becomes true as soon as the text
                // is valid JSON, even if a later field fails.
                config = new JSONObject(json);

                if (config.has(StringDecoder.decodeString(new byte[]{}, 66))) {
                    defaultText = config.getString(StringDecoder.decodeString(new byte[]{}, 76));
                    hasOverride = true;
                }
                if (config.has(StringDecoder.decodeString(new byte[]{}, 40))) {
                    defaultUrl = config.getString(StringDecoder.decodeString(new byte[]{}, 101));
                    hasOverride = true;
                }

                if (config.has(NativeStringDecoder.decode(new byte[]{}, 148))) {
                    // The value is read as a string and parsed, so a non-numeric value throws
                    // NumberFormatException, which the catch below handles.
                    adId = Integer.parseInt(config.getString(NativeStringDecoder.decode(new byte[]{}, 156)));
                }
                if (config.has(StringDecoder.decodeString(new byte[]{}, 142))) {
                    adType = config.getString(NativeStringDecoder.decode(new byte[]{}, 211));
                }

                if (config.has(NativeStringDecoder.decode(new byte[]{}, 203))) {
                    limit = config.getInt(NativeStringDecoder.decode(new byte[]{}, 207));
                }
                if (config.has(StringDecoder.decodeString(new byte[]{}, 216))) {
                    maxCount = config.getInt(NativeStringDecoder.decode(new byte[]{}, 223));
                }

                // Reset here so that a config without a status key yields 0 rather than the unset
                // -1 that would make getStatus fall back to SplashConfig.
                statusCode = 0;
                message = "";
                if (config.has(NativeStringDecoder.decode(new byte[]{}, 94))) {
                    statusCode = config.getInt(NativeStringDecoder.decode(new byte[]{}, 107));
                }
                if (config.has(StringDecoder.decodeString(new byte[]{}, 117))) {
                    message = config.getString(StringDecoder.decodeString(new byte[]{}, 56));
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty input is ignored, so an empty server response neither marks the config loaded nor
     * overwrites the stored copy.
     */
    private void saveConfig(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        loaded = true;
        // Persisted before parsing so that the next requestConfig can rebuild state from the
        // store.
        KvStore.getStore()
                .putString(NativeStringDecoder.decode(new byte[]{}, 214), json);
        parseConfig(json);
    }

    /**
     * Every call goes through requestConfig, but its flags make only the first call read the
     * store.
     */
    public static AppConfig obtain() {
        AppConfig instance = (AppConfig) getInstance(AppConfig.class);
        instance.requestConfig();
        return instance;
    }

    public static int getAdId(AppConfig config) {
        return config.adId;
    }

    private void requestConfig() {
        if (!loaded && !requested) {
            requested = true;
            parseConfig(KvStore.getString4(StringDecoder.decodeString(new byte[]{}, 126), ""));
        }
    }

    public int getLimit() {
        return limit;
    }

    public String getConfigString(String key) {
        // optString returns an empty string for a missing key, so both branches give "" when
        // nothing is found.
        return config != null ? config.optString(key) : "";
    }

    /**
     * The message is the channel, keyRes, the app label, keyRes again and the device id, joined by
     * decoded separators. Nothing is sent if no AdDisplay is registered.
     */
    public void shareText(Activity activity, int keyRes) {
        StringBuilder builder = StringAppender.newBuilder(getChannel());
        StringBuilder builder1 = StringAppender.newBuilder(StringAppender.appendInt(StringAppender.appendDecoded(new byte[]{}, 21, builder), keyRes));
        StringBuilder builder2 = StringAppender.newBuilder(StringAppender.newBuilder(StringAppender.appendDecodedAlt(new byte[]{}, 140, builder1)).append(DeviceInfo.getAppLabel())
                .toString());
        StringBuilder builder3 = StringAppender.newBuilder(StringAppender.appendInt(StringAppender.appendDecoded(new byte[]{}, 158, builder2), keyRes));
        String content = StringAppender.newBuilder(StringAppender.appendDecodedAlt(new byte[]{}, 180, builder3)).append(DeviceInfo.getDeviceId2()).toString();
        AdDisplay adDisplay = ServiceRegistry.resultType;
        if (adDisplay != null) {
            adDisplay.reportEvent(activity, content, StringDecoder.decodeString(new byte[]{}, 77), "");
        }
    }

    public String getAdType() {
        return adType;
    }

    /**
     * Reads one config entry whose value is itself JSON text and looks up key inside it; a
     * missing, empty or malformed entry gives "".
     */
    public String getNestedString(String key) {
        try {
            if (config != null && !TextUtils.isEmpty(config.optString(NativeStringDecoder.decode(new byte[]{}, 99)))) {
                JSONObject hh = new JSONObject(config.optString(StringDecoder.decodeString(new byte[]{}, 113)));
                return hh.optString(key);
            }
        } catch (Throwable ignored) {
        }
        return "";
    }

    public int getAdIdValue() {
        return adId;
    }

    /**
     * A non-empty local image value from SplashConfig takes priority over the decoded fallback.
     */
    public String getChannel() {
        if (!TextUtils.isEmpty(SplashConfig.getInstance().getLocalImage())) {
            return SplashConfig.getInstance().getLocalImage();
        }
        return StringDecoder.decodeString(new byte[]{}, 221);
    }

    public boolean hasConfig() {
        return config != null;
    }

    /**
     * Used only while statusCode is still -1. A SplashConfig param is parsed as an int, and a
     * non-numeric param throws out of this method. With no param the status is fixed at 2 and
     * cached.
     */
    public int getStatus() {
        if (statusCode == -1) {
            if (!TextUtils.isEmpty(SplashConfig.getInstance()
                    .getParam(StringDecoder.decodeString(new byte[]{}, 248)))) {
                statusCode = Integer.parseInt(SplashConfig.getInstance()
                        .getParam(NativeStringDecoder.decode(new byte[]{}, 216)));
            } else {
                statusCode = 2;
            }
        }
        return statusCode;
    }

    public String getDefaultUrl() {
        if (!TextUtils.isEmpty(SplashConfig.getInstance().getShareUrl())) {
            return SplashConfig.getInstance().getShareUrl();
        }
        return defaultUrl;
    }

    public void shareLink(Activity activity, int keyRes) {
        // The detail is empty only when an override was parsed and the network type is non-zero;
        // otherwise a decoded string is sent.
        String detail = hasOverride && DeviceInfo.getNetworkType2() != 0 ?
                "" :
                StringDecoder.decodeString(new byte[]{}, 247);
        StringBuilder builder = StringAppender.newBuilder(getDefaultText());
        StringBuilder builder1 = StringAppender.newBuilder(StringAppender.appendInt(StringAppender.appendDecoded(new byte[]{}, 57, builder), keyRes));
        StringBuilder builder2 = StringAppender.newBuilder(StringAppender.newBuilder(StringAppender.appendDecoded(new byte[]{}, 4, builder1)).append(DeviceInfo.getAppLabel()).toString());
        StringBuilder builder3 = StringAppender.newBuilder(StringAppender.appendInt(StringAppender.appendDecoded(new byte[]{}, 116, builder2), keyRes));
        String content = StringAppender.newBuilder(StringAppender.appendDecoded(new byte[]{}, 112, builder3)).append(DeviceInfo.getDeviceId2()).toString();
        // A non-empty logo url is appended after a decoded separator; otherwise the content ends
        // with the device id.
        String url = SplashConfig.getInstance().getLogoUrl();
        if (!TextUtils.isEmpty(url)) {
            StringBuilder builder4 = StringAppender.newBuilder(content);
            content = StringAppender.concat(StringAppender.appendDecoded(new byte[]{}, 238, builder4), url);
        }
        AdDisplay adDisplay = ServiceRegistry.resultType;
        if (adDisplay != null) {
            adDisplay.reportEvent(activity, content, StringDecoder.decodeString(new byte[]{}, 132), detail);
        }

    }

    /**
     * A known adId is delivered at once, and a loaded config returns without a request. Otherwise
     * a remote request is made even if the id was already delivered.
     */
    public void loadConfig(final Callback2 callback) {
        if (adId != -1) {
            if (callback != null) {
                callback.onResult(adId);
            }
        }
        if (loaded) {
            return;
        }
        String countryInfo = DeviceInfo.queryValue(NativeStringDecoder.decode(new byte[]{}, 196),
                NativeStringDecoder.decode(new byte[]{}, 61));
        // Takes the text between two markers: the start skips two characters from the first
        // marker, and the end stops one character before the second. With markers at 5 and 20, the
        // result is characters 7 through 18. A missing marker makes indexOf return -1, and
        // substring then throws.
        String section = countryInfo.substring(countryInfo
                .indexOf(StringDecoder.decodeString(new byte[]{}, 142)) + 2, countryInfo
                .indexOf(StringDecoder.decodeString(new byte[]{}, 139)) - 1);

        // The request payload is the queried value, device token, device id, package info and
        // SplashConfig show label, each preceded by a decoded separator.
        StringBuilder sb = StringAppender.newBuilder(StringAppender.newBuilder(StringAppender.newBuilder(StringAppender.newBuilder(StringAppender.newBuilder(countryInfo)
                .append(StringDecoder.decodeString(new byte[]{}, 179)).append(DeviceInfo.getDeviceToken()).toString())
                .append(NativeStringDecoder.decode(new byte[]{}, 102)).append(DeviceInfo.getDeviceId2()).toString())
                .append(NativeStringDecoder.decode(new byte[]{}, 1)).append(DeviceInfo.getPackageInfoString()).toString())
                .append(StringDecoder.decodeString(new byte[]{}, 107)).append(SplashConfig.getInstance().getShowLabel()).toString());
        Tracker.requestRemoteConfig(StringAppender.decodeWithBuilder(new byte[]{}, 43, sb, section),
                new Tracker.Callback2() {
                    @Override
                    public void onResult(String res) {
                        // Only report here if the id was not already delivered before the request
                        boolean prevInvalid;
                        // Sampled before applyConfig because parsing may set adId. If the response
                        // is empty or lacks the id, the callback receives -1.
                        prevInvalid = getAdId(AppConfig.this) == -1;

                        AppConfig.applyConfig(AppConfig.this, res);
                        if (callback != null && prevInvalid) {
                            callback.onResult(getAdId(AppConfig.this));
                        }

                    }
                });
    }

    /**
     * A non-empty share text from SplashConfig takes priority over the parsed or decoded default.
     */
    public String getDefaultText() {
        if (!TextUtils.isEmpty(SplashConfig.getInstance().getShareText())) {
            return SplashConfig.getInstance().getShareText();
        }
        return defaultText;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getMessage() {
        return message;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Same pattern as shareLink, but the content starts from getDefaultUrl, and keyRes and the app
     * label each appear once.
     */
    public void shareDefault(Activity activity, int keyRes) {
        String detail = hasOverride && DeviceInfo.getNetworkType2() != 0 ?
                "" :
                NativeStringDecoder.decode(new byte[]{}, 126);
        StringBuilder builder = StringAppender.newBuilder(getDefaultUrl());
        StringBuilder builder1 = StringAppender.newBuilder(StringAppender.appendInt(StringAppender.appendDecodedAlt(new byte[]{}, 227, builder), keyRes));
        StringBuilder builder2 = StringAppender.newBuilder(StringAppender.newBuilder(StringAppender.appendDecoded(new byte[]{}, 28, builder1)).append(DeviceInfo.getAppLabel()).toString());
        String content = StringAppender.newBuilder(StringAppender.appendDecodedAlt(new byte[]{}, 221, builder2)).append(DeviceInfo.getDeviceId2()).toString();
        String url = SplashConfig.getInstance().getLogoUrl();
        if (!TextUtils.isEmpty(url)) {
            StringBuilder builder3 = StringAppender.newBuilder(content);
            content = StringAppender.concat(StringAppender.appendDecoded(new byte[]{}, 190, builder3), url);
        }
        AdDisplay adDisplay = ServiceRegistry.resultType;
        if (adDisplay != null) {
            adDisplay.reportEvent(activity, content, NativeStringDecoder.decode(new byte[]{}, 253), detail);
        }

    }

    /**
     * Receives the ad id from loadConfig, either at once or after the remote response.
     */
    public interface Callback2 {
        void onResult(int id);
    }
}
