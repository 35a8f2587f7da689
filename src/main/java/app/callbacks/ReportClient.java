/*
 * Sends three kinds of HTTP request through ApiRequest: an init report, an event submission and a
 * device-info report. Each one starts from the base address returned by UrlUtils.getStoredId. Each
 * one carries two headers, the second holding a fresh HashUtils.randomToken value, and hands its
 * result to the caller's ResultCallback through a listener wrapper. The init and device-info paths
 * sign the same way: a short random id, SdkSettings.secretKey and a ServerClock-formatted time go
 * into HashUtils.sortAndHash, and the random id and time are sent beside the hash. The singleton
 * has no instance fields, so every call reads SdkSettings and device data afresh.
 */
package app.callbacks;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.common.format.builder.StringAppender;
import app.common.strings.codec.decode.StringDecoder;
import app.video.bridge.SdkReflector;
import app.net.client.ApiRequest;
import app.feed.core.AppContextHolder;
import app.feed.core.AppInfoHolder;
import app.feed.core.SdkSettings;
import app.feed.core.ServerClock;
import app.ads.parse.json.AdRequestBuilder;
import app.ads.parse.json.JsonResponseParser;
import app.ads.parse.json.ReportListenerB;
import app.ads.parse.json.ReportListenerC;
import app.ads.parse.json.TrackedStringCallback;
import app.ads.parse.json.StringResultCallback;
import app.net.response.ItemResponse;
import app.net.response.ListResponse;
import app.net.response.TokenResponse;
import app.config.remote2.ConfigFetcher;
import app.config.remote2.SettingsManager;
import app.video.report.EventReporter;
import app.bitmap.util.AppInfo;
import app.bitmap.util.DeviceInfo;
import app.bitmap.util.HashUtils;
import app.bitmap.util.NetworkUtils;

public final class ReportClient {

    /**
     * Volatile is what makes the double-checked locking in getInstance sound, since a thread
     * reading a non-null value also sees the finished constructor.
     */
    public static volatile ReportClient instance;


    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both passed the outer one from each creating an instance.
     */
    public static ReportClient getInstance() {
        if (instance == null) {
            synchronized (ReportClient.class) {
                if (instance == null) {
                    instance = new ReportClient();
                }
            }
        }
        return instance;
    }


    /**
     * Only the timestamp and SdkSettings.channel feed the pattern; the first argument is never
     * read, and Locale.getDefault decides how the number's digits are rendered.
     */
    public static String formatStamp(String unused, long timestamp) {
        return String.format(Locale.getDefault(),
                StringDecoder.decodeString(new byte[]{}, 109), timestamp, SdkSettings.channel);
    }


    // Builds the signed init URL and sends the device/app identifiers.
    public void sendInitReport(ResultCallback<TokenResponse> callback) {
        // A new random id per call makes each signature differ even when every other input is the
        // same.
        String randomId = HashUtils.randomShortId();
        String secretKey = SdkSettings.secretKey;
        String channel = SdkSettings.channel;
        String nodeId = DeviceInfo.getDid();
        String storeId = DeviceInfo.getStoredId();
        String secondaryAppId = SdkSettings.sdkVersion;
        String pkg = SdkSettings.packageName;
        String applicationName = SdkSettings.appName;
        String customId = SdkSettings.appId;
        ServerClock prefs = ServerClock.instance;
        // This single time string is both signed and sent in the URL, so the server can recompute
        // the hash only if both come from this one call.
        String timeString = StringAppender.formatTime(prefs, 1000L);
        // The hash covers the random id, the secret, the time and the device id. The secret itself
        // is never sent; the other three values travel in the URL or params.
        String step1 = HashUtils.sortAndHash(randomId, secretKey, timeString, nodeId);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(UrlUtils.getStoredId()
                + NativeStringDecoder.decodeString(new byte[]{}, 36));
        // Append order here fixes the order of values in the URL after the base address.
        StringAppender.appendKeyed(new byte[]{}, 233, sb2, randomId);
        StringAppender.appendSigned(new byte[]{}, 59, sb2, timeString);
        StringAppender.appendKeyed(new byte[]{}, 161, sb2, step1);
        // A null channel would be appended as the text "null", because StringBuilder.append prints
        // null that way.
        sb2.append(StringDecoder.decodeString(new byte[]{}, 81))
                .append(channel);
        String url = sb2.toString();
        ApiRequest request = new ApiRequest();
        request.url = url;
        // Despite the variable name, this value comes from HashUtils.randomToken, not from a
        // clock.
        String headerTimestamp = HashUtils.randomToken();
        request.addHeader(StringDecoder.decodeString(new byte[]{}, 154),
                StringDecoder.decodeString(new byte[]{}, 105));
        request.addHeader(NativeStringDecoder.decodeString(new byte[]{}, 132),
                headerTimestamp);
        request.addParam(NativeStringDecoder.decodeString(new byte[]{}, 7), nodeId);
        request.addParam(StringDecoder.decodeString(new byte[]{}, 51), storeId);
        request.addParam(StringDecoder.decodeString(new byte[]{}, 210),
                secondaryAppId);
        request.addParam(NativeStringDecoder.decodeString(new byte[]{}, 235),
                StringDecoder.decodeString(new byte[]{}, 195));
        // The three optional values are added only when non-empty, so a null or "" setting leaves
        // the parameter out instead of sending a blank.
        if (!TextUtils.isEmpty(pkg)) {
            request.addParam(NativeStringDecoder.decodeString(new byte[]{}, 228),
                    pkg);
        }
        if (!TextUtils.isEmpty(applicationName)) {
            request.addParam(StringDecoder.decodeString(new byte[]{}, 202),
                    applicationName);
        }
        if (!TextUtils.isEmpty(customId)) {
            request.addParam(NativeStringDecoder.decodeString(new byte[]{}, 62),
                    customId);
        }
        // The device id is passed along with the callback, so the listener has it once the
        // response arrives.
        request.execute(new ReportListenerB(callback, nodeId));
    }


    // Without a network the error is reported and the callback is notified after a delay.
    public void sendEvent(ResultCallback<ListResponse> callback,
                          AdRequestBuilder request, Map<String, Object> extras) {
        // All later steps use this new AdRequestBuilder built from the argument, never the
        // argument itself.
        final AdRequestBuilder requestCopy = new AdRequestBuilder(request);
        Handler fallbackHandler = JsonResponseParser.handler;
        if (!NetworkUtils.isNetworkConnected(AppContextHolder.appContext)) {
            // The same code -4 goes to reportError and to MessageTable.messageFor, so the logged
            // message matches the code.
            EventReporter.reportError(requestCopy, 0L, null, -4,
                    MessageTable.messageFor(-4), null, extras);
            // The callback is notified only after 500 ms, through ReportListenerC posted on
            // JsonResponseParser.handler, and the early return means no request is built.
            JsonResponseParser.handler.postDelayed(new ReportListenerC(callback), 500L);
            return;
        }
        // The settings fetcher may be absent. When present, it is triggered on every online event
        // before the event is reported.
        ConfigFetcher fetcher = SettingsManager.getInstance().fetcher;
        if (fetcher != null) {
            fetcher.fetch();
        }
        EventReporter.reportEvent(requestCopy, extras);
        final AdRequestBuilder requestFinal = requestCopy;
        String storeId = UrlUtils.getStoredId();
        String submitUrl = null;
        // useAltSign picks the builder: buildKeyed when set, buildSigned otherwise, both appending
        // to the stored base address.
        if (requestCopy.useAltSign) {
            StringBuilder sb = new StringBuilder().append(storeId);
            submitUrl = StringAppender.buildKeyed(new byte[]{}, 34, sb);
        } else {
            StringBuilder sb = new StringBuilder().append(storeId);
            submitUrl = StringAppender.buildSigned(new byte[]{}, 86, sb);
        }
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.url = submitUrl;
        String token = HashUtils.randomToken();
        apiRequest.addHeader(NativeStringDecoder.decodeString(new byte[]{}, 188),
                StringDecoder.decodeString(new byte[]{}, 236));
        apiRequest.addHeader(NativeStringDecoder.decodeString(new byte[]{}, 46), token);
        // The body is built from the request copy and the extras, so the request and the error
        // report above describe the same data.
        apiRequest.params = JsonResponseParser.buildParams(requestFinal, 2, extras);
        // The request and extras are passed on with the callback, so result handling can refer to
        // the event that was sent.
        apiRequest.execute(new TrackedStringCallback(requestFinal, extras, callback));
    }


    public void sendDeviceInfo(String vendorTag, String sdkVersion,
                               ResultCallback<ItemResponse> callback) {
        String storeId = UrlUtils.getStoredId();
        StringBuilder sb = new StringBuilder().append(storeId);
        String submitUrl = StringAppender.buildSigned(new byte[]{}, 145, sb);
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.url = submitUrl;
        String token = HashUtils.randomToken();
        apiRequest.addHeader(NativeStringDecoder.decodeString(new byte[]{}, 163),
                NativeStringDecoder.decodeString(new byte[]{}, 200));
        apiRequest.addHeader(NativeStringDecoder.decodeString(new byte[]{}, 59), token);
        // The map is unordered, so the order of the put calls below has no effect on the request.
        HashMap params = new HashMap<>();
        String nonce = HashUtils.randomShortId();
        String channel = SdkSettings.channel;
        ServerClock prefs = ServerClock.instance;
        String serverTime = StringAppender.formatTime(prefs, 1000L);
        // Unlike the init signature, this hash leaves out the device id and covers only the random
        // id, the secret and the time. Both of those are sent below.
        String step = HashUtils.sortAndHash(nonce, SdkSettings.secretKey, serverTime);
        AppInfoHolder signatureHelper = AppInfoHolder.getInstance();
        // This AppInfoHolder value is sent under its own key, separate from the
        // SdkSettings.channel sent further down.
        String secKey = signatureHelper.getChannel();
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 138), step);
        params.put(StringDecoder.decodeString(new byte[]{}, 172),
                StringDecoder.decodeString(new byte[]{}, 165));
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 26),
                SdkReflector.fetchVersion());
        params.put(StringDecoder.decodeString(new byte[]{}, 253),
                Build.VERSION.SDK_INT + "");
        params.put(StringDecoder.decodeString(new byte[]{}, 105), DeviceInfo.getModel());
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 144),
                NetworkUtils.getNetworkTypeName(AppContextHolder.appContext));
        params.put(StringDecoder.decodeString(new byte[]{}, 131),
                DeviceInfo.getDeviceType(AppContextHolder.appContext) + "");
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 11),
                NativeStringDecoder.decodeString(new byte[]{}, 56));
        params.put(StringDecoder.decodeString(new byte[]{}, 193),
                DeviceInfo.getOsVersion());
        params.put(StringDecoder.decodeString(new byte[]{}, 12), DeviceInfo.getBrand());
        params.put(StringDecoder.decodeString(new byte[]{}, 4),
                AppInfo.getVersionName());
        params.put(StringDecoder.decodeString(new byte[]{}, 2), serverTime);
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 179), nonce);
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 28), channel);
        params.put(StringDecoder.decodeString(new byte[]{}, 183), secKey);
        // The sdkVersion argument is sent as given; SdkSettings.sdkVersion is not used on this
        // path.
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 203), sdkVersion);
        apiRequest.params = params;
        apiRequest.execute(new StringResultCallback(callback));
    }
}
