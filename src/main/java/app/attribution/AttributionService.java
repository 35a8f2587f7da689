/*
 * Fetches the app's attribution result from a remote endpoint and hands it to the SDK's registered
 * listener, retrying until it gets an answer, a final error or a retry limit. requestAttribution
 * builds a JSON body from the app key, the distinct id and the device identifiers, signs part of
 * it, and posts it through the shared HttpClient. The response handler does one of three things:
 * it caches the user data and passes it to the listener, it reports a failure code, or it calls
 * startPolling. startPolling schedules a PollTask on the instance's Timer, and that task calls
 * requestAttribution again. Transport failures have their own counters: they retry at once a few
 * times before falling back to timed retries. pollCount and networkPollCount only ever grow, so
 * their limits cover the whole life of one instance.
 */
package app.attribution;

import app.tracking.sdk.core.reporter.BaseReporter;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import app.common.text.StringHelper;
import sdk.logging.android.output.console.AppLogger;
import app.tracking.AppDataCallback;
import app.tracking.SolarEngineInitializer;
import sdk.analytics.engine.core.model.DeviceIdentity;
import app.sdk.network.HttpClient;
import app.sdk.network.HttpRequest;
import app.sdk.network.HttpResponse;
import app.sdk.network.ResponseCallback;
import app.sdk.network.TextPayload;
import sdk.referrer.CheckUtil;
import analytics.event.payload.DeviceInfo;
import analytics.event.payload.EventRecordLogger;
import analytics.event.payload.PreferenceStore;
import analytics.event.payload.SignCipher;

import org.json.JSONObject;

public class AttributionService extends BaseReporter {

    /**
     * Counts scheduling attempts made through startPolling; once it reaches maxPolls, polling
     * stops with failure code 1002.
     */
    public int pollCount;

    /**
     * Counts timed retries after bursts of transport failures; when it passes 10, failure code
     * 1001 is reported.
     */
    public int networkPollCount;

    /**
     * A java.util.Timer runs its tasks one at a time on its own background thread, so every
     * retried requestAttribution runs there.
     */
    public Timer timer;

    /**
     * Self-reference handed to every PollTask that startPolling or the transport-failure path
     * creates.
     */
    public WeakReference<AttributionService> serviceRef;

    public int maxPolls;

    /**
     * Consecutive transport failures since the last timed retry; reset to 0 each time it passes 3.
     */
    public int networkRetries;

    /**
     * Timer task that re-runs requestAttribution on the service its weak reference pointed to when
     * the task was built.
     */
    public static class PollTask extends TimerTask {

        public AttributionService service;

        public WeakReference<AttributionService> serviceRef;

        public PollTask(WeakReference<AttributionService> ref) {
            serviceRef = ref;
            if (!CheckUtil.isNotNull(serviceRef)) {
                return;
            }
            try {
                // The reference is read once here, so run uses whatever service existed at
                // construction; if it is null, run does nothing.
                service = serviceRef.get();
            } catch (Exception e) {
                //ignore
            }
        }

        @Override
        public void run() {
            if (CheckUtil.isNotNull(service)) {
                service.requestAttribution();
            }
        }
    }

    public AttributionService() {
        pollCount = 0;
        networkPollCount = 0;
        networkRetries = 0;

        // A configured limit of 0 or less falls back to 15 polls.
        int maxPolls = SolarEngineInitializer.InstanceHolder.INSTANCE.getDeviceConfig().attRetryLimit;
        if (maxPolls <= 0) {
            maxPolls = 15;
        }
        this.maxPolls = maxPolls;
        timer = new Timer();
        // Must be set before any request, because both retry paths pass this reference into new
        // PollTask instances.
        serviceRef = new WeakReference<>(this);
    }

    /**
     * 请求归因数据
     *
     */
    public void requestAttribution() {

        SolarEngineInitializer sdkContext = SolarEngineInitializer.InstanceHolder.INSTANCE;
        AppDataCallback callback = sdkContext.eventConfig.listener;
        DeviceIdentity adidRecord = sdkContext.getDeviceIdentity();

        String sign = "";
        JSONObject body = new JSONObject();
        try {
            // signRaw collects only the key=value pairs that are signed; the device identifiers
            // added later go into the body but not into the signature.
            StringBuilder signRaw = new StringBuilder();
            String appkey = sdkContext.appId;
            body.put("_appkey", appkey);
            body.put("_package_type", 1);
            signRaw.append("_appkey=").append(appkey).append("&");
            HashMap<Object, Object> identityMap = (HashMap) DeviceInfo.getDeviceIdentityMap();
            String distinctId = (String) identityMap.get("distinctId");
            // Unboxing to int throws if the map has no distinctIdType; the catch below then leaves
            // the body partly filled and the signature possibly empty.
            int distinctIdType = (Integer) identityMap.get("distinctIdType");

            if (CheckUtil.isNotEmpty(distinctId)) {
                body.put("_distinct_id", distinctId.trim());
                // The trimmed id is used in both the body and the signed text so that the two
                // match.
                signRaw.append("_distinct_id=").append(distinctId.trim()).append("&");
                body.put("_distinct_id_type", String.valueOf(distinctIdType));
                signRaw.append("_distinct_id_type=").append(distinctIdType).append("&");
            }
            long current_time = System.currentTimeMillis();
            body.put("_ts", String.valueOf(current_time));
            // Example of the signed text:
            // "_appkey=K&_distinct_id=D&_distinct_id_type=1&_ts=1700000000000", or just
            // "_appkey=K&_ts=…" when there is no distinct id.
            signRaw.append("_ts=").append(current_time);
            sign = SignCipher.sign(new String(signRaw), SignCipher.secretKey());
            String gaid = PreferenceStore.getCachedString("adid", "");
            if (CheckUtil.isNotEmpty(gaid)) {
                body.put("_gaid", gaid);
            }
            String android_id = PreferenceStore.getCachedString("android_id", "");
            if (CheckUtil.isNotEmpty(android_id)) {
                body.put("_android_id", android_id);
            }

            String imei1 = adidRecord.imei;
            if (CheckUtil.isNotEmpty(imei1)) {
                body.put("_imei", imei1);
            }

            String imei2 = adidRecord.imei2;
            if (CheckUtil.isNotEmpty(imei2)) {
                body.put("_imei2", imei2);
            }

            String oaid = adidRecord.oaid;
            if (CheckUtil.isNotEmpty(oaid)) {
                body.put("_oaid", oaid);
            }

        } catch (Exception e) {
            // On failure the request is still sent below with whatever fields were added before
            // the exception.
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logException(e);
            EventRecordLogger.recordEventLog(20005, e.toString(), null, "SolarEngineSDK.GetAttributionUtil", "composeBody()", 0);
        }

        // The body is never null here, so the null branch below does not stop the request.
        Pair<JSONObject, String> msgPair = new Pair<>(body, sign);
        JSONObject body1 = msgPair.first;
        String signature = msgPair.second;
        if (CheckUtil.isNull(body1)) {
            if (SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().debugEnabled) {
                AppLogger.verboseLegacy("SolarEngineSDK.GetAttributionService", "request body is null");
            }
            return;
        }


        if (SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().debugEnabled) {
            AppLogger.verboseLegacy("SolarEngineSDK.GetAttributionService", StringHelper.newBuilder("body:").append(body1.toString()).toString());
        }
        SolarEngineInitializer sdkCore = SolarEngineInitializer.InstanceHolder.INSTANCE;
        String baseUrl = sdkCore.sdkOptions.getBaseUrl();
        String url = baseUrl + "receiver/api/sdk/attr/v2";
        int timeout = sdkCore.getDeviceConfig().attTimeout;
        long startTime = SystemClock.elapsedRealtime();
        HttpRequest request = new HttpRequest();
        request.url = url;
        request.signature = signature;
        // attTimeout is in seconds: 5 becomes 5000 ms, and 0 or a negative value becomes 60000 ms.
        request.setTimeout(timeout > 0 ? (timeout * 1000) : (60 * 1000)) ;
        // Removes newline characters from the serialized body before it is sent.
        request.setBody(body1.toString().replaceAll("\n",""));
        HttpClient.getInstance().send(request, new ResponseCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, HttpResponse httpResponse) {
                // Each empty or malformed stage of the response (no response, no body, empty text,
                // no status) counts as a poll and schedules another attempt.
                if (CheckUtil.isNull(httpResponse)) {
                    if (SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().debugEnabled) {
                        AppLogger.verboseLegacy("SolarEngineSDK.GetAttributionService", "http response is null");
                    }
                    startPolling(AttributionService.this, callback);
                    return;
                }
                try {
                    TextPayload body = httpResponse.body;
                    if (CheckUtil.isNull(body)) {
                        if (SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().debugEnabled) {
                            AppLogger.verboseLegacy("SolarEngineSDK.GetAttributionService", "response body is null");
                        }
                        startPolling(AttributionService.this, callback);
                        return;
                    }
                    String resultBody = body.getText();
                    if (TextUtils.isEmpty(resultBody)) {
                        if (SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().debugEnabled) {
                            AppLogger.verboseLegacy("SolarEngineSDK.GetAttributionService", "body result is empty");
                        }
                        startPolling(AttributionService.this, callback);
                        return;
                    }
                    SolarEngineInitializer sdkCore = SolarEngineInitializer.InstanceHolder.INSTANCE;
                    if (sdkCore.getLogger().debugEnabled) {
                        AppLogger.info("SolarEngineSDK.GetAttributionService", "get attribution result------:" + resultBody);
                    }
                    // A body that is not valid JSON throws here and lands in the catch at the end,
                    // which also polls again.
                    JSONObject jsonObject = new JSONObject(resultBody);
                    if (!jsonObject.has("status")) {
                        if (sdkCore.getLogger().debugEnabled) {
                            AppLogger.verboseLegacy("SolarEngineSDK.GetAttributionService", "data object no status");
                        }
                        startPolling(AttributionService.this, callback);
                        return;
                    }

                    int code = jsonObject.optInt("status");
                    String codeStr = String.valueOf(code);
                    // Compares the status by its decimal text: 1, 10, 101 or 201 report that code
                    // to the listener and stop retrying completely, while -1 or 404 fall through
                    // to the retry path.
                    if (codeStr.startsWith("1") || codeStr.startsWith("2")) {
                        if (CheckUtil.isNotNull(callback)) {
                            // With no listener, the error is neither logged nor reported, but
                            // retrying still stops.
                            EventRecordLogger.recordEventLog(20009, "get attribution failed,errorCode:" + code, null, "SolarEngineSDK.GetAttributionService", "startPolling()", 0);
                            callback.onFailure(code);
                        }
                        return;
                    }

                    if (!jsonObject.has("data")) {
                        if (sdkCore.getLogger().debugEnabled) {
                            AppLogger.verboseLegacy("SolarEngineSDK.GetAttributionService", "data object no data");
                        }
                        startPolling(AttributionService.this, callback);
                        return;
                    }

                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    // A data object that is present but has no keys is treated like missing data
                    // and polled again.
                    if (CheckUtil.isNull(dataObject) || dataObject.length() <= 0) {
                        if (sdkCore.getLogger().debugEnabled) {
                            AppLogger.verboseLegacy("SolarEngineSDK.GetAttributionService", "data object is null");
                        }
                        startPolling(AttributionService.this, callback);
                        return;
                    }

                    // Only status 0 can succeed; any other status that gets this far ends in
                    // startPolling.
                    if (codeStr.equals("0")) {
                        // A null result, for example when ua_data has no user_data, skips this
                        // branch and polls again.
                        JSONObject result = extractUserData(AttributionService.this, dataObject);
                        if (CheckUtil.isNotNull(result)) {
                            EventRecordLogger.recordEventLog(20023,
                                    "" + (SystemClock.elapsedRealtime() - startTime), null, "SolarEngineSDK.GetAttributionService", "onSuccess", 0);

                            // The successful result is stored under attribution_cache before the
                            // listener is called.
                            PreferenceStore.putString2("attribution_cache", result.toString());
                            if (CheckUtil.isNotNull(callback)) {
                                callback.onSuccess(result);
                            }
                            return;
                        }
                    }

                    startPolling(AttributionService.this, callback);
                } catch (Exception e) {
                    startPolling(AttributionService.this, callback);
                }
            }

            @Override
            public void onFailure(HttpRequest httpRequest, HttpResponse httpResponse) {
                // networkRetries is not cleared by a successful response, so it also counts
                // failures from earlier bursts.
                networkRetries += 1;
                // Trace: failures 1 to 3 call requestAttribution at once; the fourth resets the
                // counter and schedules a timer retry after 2 s. The eleventh such burst reports
                // 1001 instead.
                if (networkRetries > 3) {
                    networkRetries = 0;
                    // after repeated network failures, retry on a timer up to a limit
                    networkPollCount += 1;
                    if (networkPollCount > 10) {
                        if (CheckUtil.isNotNull(callback)) {
                            EventRecordLogger.recordEventLog(20009, "get attribution failed,errorCode:1001", null, "SolarEngineSDK.GetAttributionService", "startNetWorkPolling()", networkPollCount - 1);
                            callback.onFailure(1001);
                        }
                    } else if (CheckUtil.isNotNull(timer)) {
                        timer.schedule(new PollTask(serviceRef), 2000L);
                    }
                    return;
                }
                // Immediate retry on the calling thread, without a delay.
                requestAttribution();
            }
        });
    }

    /**
     * Returns ua_data.user_data, adding re_data.user_data to it under the key re_data when both
     * are non-empty objects. It returns an empty object when dataObject or ua_data is missing, and
     * null when ua_data has no user_data object.
     */
    public static JSONObject extractUserData(AttributionService service, JSONObject dataObject) {
        Objects.requireNonNull(service);
        JSONObject userData = new JSONObject();
        if (CheckUtil.isNull(dataObject)) {
            return userData;
        }
        try {
            JSONObject rootData = dataObject.optJSONObject("ua_data");
            if (CheckUtil.isNull(rootData)) {
                return userData;
            }
            userData = rootData.optJSONObject("user_data");

            JSONObject reUserData = dataObject.optJSONObject("re_data");
            // The merge changes the user_data object taken from the response in place.
            if (CheckUtil.isNotNull(userData) && CheckUtil.isNotNull(reUserData) && reUserData.length() > 0) {
                JSONObject cachePointUserData = reUserData.optJSONObject("user_data");
                if (CheckUtil.isNotNull(cachePointUserData) && cachePointUserData.length() > 0) {
                    userData.put("re_data", cachePointUserData);
                }
            }
        } catch (Exception e) {
            //ignore;
        }
        return userData;
    }

    /**
     * Static so the anonymous response callback can call it with the outer instance; every call
     * counts as one poll attempt.
     */
    public static void startPolling(AttributionService service, AppDataCallback callback) {
        service.pollCount += 1;
        // With maxPolls 15, the fifteenth call reports 1002, so at most 14 timed retries are
        // scheduled.
        if (service.pollCount >= service.maxPolls) {
            if (CheckUtil.isNotNull(callback)) {
                EventRecordLogger.recordEventLog(20009, "get attribution failed,errorCode:1002", null, "SolarEngineSDK.GetAttributionService", "startPolling()", service.maxPolls - 1);
                callback.onFailure(1002);
            }
        } else {
            // Polls 1 to 6 wait 2 s and later polls wait 10 s; with the default limit, that is six
            // short waits followed by eight long ones.
            long delay = service.pollCount < 7 ? 2000 : 10000;
            try {
                if (CheckUtil.isNotNull(service.timer)) {
                    // Timer.schedule throws if the timer has been cancelled; that case is only
                    // logged, so polling ends silently.
                    service.timer.schedule(new PollTask(service.serviceRef), delay);
                }
            } catch (Exception e) {
                EventRecordLogger.recordEventLog(20005, e.toString(), null, "SolarEngineSDK.GetAttributionService", "getAttribution()", 0);
                SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logException(e);
            }
        }
    }
}
