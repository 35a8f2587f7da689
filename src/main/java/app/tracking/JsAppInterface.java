/*
 * Handles a request URL that page JavaScript passes through the WebView bridge, and turns it into
 * a JavaScript call string carrying the app's data. The URL must start with a fixed sesdk scheme
 * prefix and carry a funcName query parameter, which names the page function to call. It then
 * builds a JSON object of identifiers, read from the engine singleton and cached preferences, plus
 * a nested "properties" object of device and app details. That JSON becomes the single string
 * argument of the named function. Every rejection and outcome is written through EventRecordLogger
 * with a numeric code and message.
 */
package app.tracking;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import java.net.URI;
import java.util.HashMap;

import sdk.logging.android.output.console.AppLogger;
import sdk.lang.text.strings.StringAppender;
import sdk.referrer.CheckUtil;
import analytics.event.payload.DeviceInfo;
import analytics.event.payload.EventRecordLogger;
import analytics.event.payload.NetworkUtils;
import analytics.event.payload.PreferenceStore;
import sdk.engine.tracking.core.util.common.WebViewHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript bridge through which a web page asks for the SDK's app data.
 */
public final class JsAppInterface {

    /**
     * Holds the last callback name parsed from a request; it is assigned only after a non-empty
     * funcName is found, and a later failed request leaves the old value in place.
     */
    public String funcName;

    /**
     * There are three early exits: an empty URL, a wrong prefix, or a missing funcName. Each
     * records code 20010 with its own message and builds no app data.
     */
    @JavascriptInterface
    public void getSEAppData(String url) {
        if (SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().enabled) {
            AppLogger.infoLegacy(
                "SolarEngineSDK.SEJsAppInterface",
                StringAppender.concat("get Js scheme:", url)
            );
        }

        // TextUtils.isEmpty treats null and "" alike, so both end here.
        if (TextUtils.isEmpty(url)) {
            if (SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().enabled) {
                AppLogger.verboseLegacy(
                    "SolarEngineSDK.SEJsAppInterface",
                    "get Js scheme is null"
                );
            }
            EventRecordLogger.recordEventLog(
                20010,
                "get Js scheme is null",
                null,
                "SolarEngineSDK.SEJsAppInterface",
                "getSEAppData()",
                0
            );
            return;
        }

        if (!url.startsWith("sesdk://interface/getSEAppData")) {
            if (SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().enabled) {
                AppLogger.verboseLegacy(
                    "SolarEngineSDK.SEJsAppInterface",
                    "scheme is illegal"
                );
            }
            EventRecordLogger.recordEventLog(
                20010,
                "scheme is illegal",
                null,
                "SolarEngineSDK.SEJsAppInterface",
                "getSEAppData()",
                0
            );
            return;
        }
        String jsFunction = "";
        try {
            // A malformed URL makes the URI constructor throw; the catch only logs it, so
            // jsFunction stays empty and the "js function is null" path follows.
            URI uri = new URI(url);
            String query = uri.getQuery();
            if (CheckUtil.isNotNull(query)) {
                // For example, the query "a=1&funcName=cb" splits into "a=1" and "funcName=cb",
                // and the first pair whose key is funcName wins. A pair like "funcName=" splits to
                // a single element because String.split drops trailing empty strings, so it is
                // skipped, as is "x=a=b".
                String[] split = query.split("&");
                for (String i : split) {
                    String[] split1 = i.split("=");
                    if (split1.length == 2) {
                        if (split1[0].equals("funcName")) {
                            jsFunction = split1[1];
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError(e);
        }
        if (!TextUtils.isEmpty(jsFunction)) {
            funcName = jsFunction;
            EventRecordLogger.recordEventLog(
                20011,
                StringAppender.concat("get js request success! jsFunction :", jsFunction),
                null,
                "SolarEngineSDK.SEJsAppInterface",
                "getSEAppData()",
                0
            );
        } else {
            if (SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().enabled) {
                AppLogger.verboseLegacy(
                    "SolarEngineSDK.SEJsAppInterface",
                    "js function is null"
                );
            }
            EventRecordLogger.recordEventLog(
                20010,
                "js function is null",
                null,
                "SolarEngineSDK.SEJsAppInterface",
                "getSEAppData()",
                0
            );
            return;
        }

        String appData = "";
        JSONObject jsonObject;
        // Each identifier below is added only when non-empty, so a missing value leaves its key
        // out instead of writing an empty string.
        try {
            SolarEngineInitializer engine = SolarEngineInitializer.InstanceHolder.INSTANCE;
            Context context = engine.getContext();
            jsonObject = new JSONObject();
            String appKey = engine.appId;
            if (CheckUtil.isNotEmpty(appKey)) {
                jsonObject.put("_appkey", appKey);
            }
            String accountId = engine.getDeviceProfile().getAccountId();
            if (CheckUtil.isNotEmpty(accountId)) {
                jsonObject.put("_account_id", accountId);
            }
            String visitorId = engine.getDeviceProfile().getVisitorId();
            if (CheckUtil.isNotEmpty(visitorId)) {
                jsonObject.put("_visitor_id", visitorId);
            }
            String sessionId = engine.sessionId;
            if (CheckUtil.isNotEmpty(sessionId)) {
                jsonObject.put("_session_id", sessionId);
            }
            String uuid = engine.getDeviceIdentity().getUuid();
            if (CheckUtil.isNotEmpty(uuid)) {
                jsonObject.put("_uuid", uuid);
            }
            // The advertising ID and Android ID come from cached preferences with "" as the
            // default, so a value never cached simply omits the key.
            String gaid = PreferenceStore.getCachedString("adid", "");
            if (CheckUtil.isNotEmpty(gaid)) {
                jsonObject.put("_gaid", gaid);
            }
            String androidId = PreferenceStore.getCachedString("android_id", "");
            if (CheckUtil.isNotEmpty(androidId)) {
                jsonObject.put("_android_id", androidId);
            }
            jsonObject.put("_package_type", 1);

            // The distinct id is optional; any failure while reading it is ignored
            try {
                // If distinctIdType is missing, unboxing the null Integer throws
                // NullPointerException; the catch below then swallows it, and neither distinct-id
                // key is written.
                HashMap<Object, Object> distinctIdInfo = (HashMap) DeviceInfo.getDeviceIdentityMap();
                String distinctId = (String) distinctIdInfo.get("distinctId");
                int distinctIdType = (Integer) distinctIdInfo.get("distinctIdType");
                if (CheckUtil.isNotEmpty(distinctId) && CheckUtil.isNotNull(distinctId)) {
                    jsonObject.put("_distinct_id", distinctId.trim());
                    jsonObject.put("_distinct_id_type", distinctIdType);
                }
            } catch (Exception ignored) {
            }

            // _out is the current wall-clock time in ms. _upt subtracts the time since boot,
            // giving the boot moment: now 1,000,000 and elapsedRealtime 400,000 give 600,000.
            jsonObject.put("_out", System.currentTimeMillis());
            jsonObject.put("_upt", System.currentTimeMillis() - SystemClock.elapsedRealtime());
            JSONObject properties = new JSONObject();
            properties.put("_language", DeviceInfo.getLanguage2());
            properties.put("_locale", DeviceInfo.getLocale());
            properties.put("_time_zone", DeviceInfo.getTimezoneOffset());
            String manufacturer = Build.MANUFACTURER;
            // A null manufacturer becomes "", which then skips the key below.
            manufacturer = manufacturer == null ? "" : manufacturer.trim();
            if (CheckUtil.isNotEmpty(manufacturer)) {
                properties.put("_manufacturer", manufacturer);
            }
            properties.put("_platform", 1);
            properties.put("_os_version", Build.VERSION.RELEASE);
            properties.put("_screen_height", DeviceInfo.getScreenHeight(context));
            properties.put("_screen_width", DeviceInfo.getScreenWidth(context));
            properties.put("_device_model", DeviceInfo.getDeviceModel());
            // 1 is written for screens that DeviceInfo does not count as large, 2 for large ones.
            properties.put("_device_type", !DeviceInfo.isLargeScreen(context) ? 1 : 2);
            properties.put("_network_type", NetworkUtils.getNetworkType(context));
            properties.put("_app_version", DeviceInfo.getVersionName(context));
            properties.put("_app_version_code", String.valueOf(DeviceInfo.getVersionCode(context)));
            properties.put("_package_name", DeviceInfo.getPackageName(context));
            properties.put("_app_name", DeviceInfo.getAppName(context));
            // If the profile has no channel, the value of the UMENG_CHANNEL manifest meta-data
            // entry is used instead.
            String channel = SolarEngineInitializer.InstanceHolder.INSTANCE.getDeviceProfile().channel;
            properties.put(
                "_channel",
                TextUtils.isEmpty(channel) ? DeviceInfo.getMetaData(context, "UMENG_CHANNEL") : channel
            );
            properties.put("_lib", 1);
            properties.put("_lib_version", "1.2.8.1");
            jsonObject.put("properties", properties);
        } catch (JSONException e) {
            jsonObject = null;
        }
        if (!CheckUtil.isNull(jsonObject)) {
            appData = jsonObject.toString();
        }
        if (CheckUtil.isNotEmpty(appData)) {
            // For example, funcName "cb" and appData {"_appkey":"k"} give cb('{"_appkey":"k"}').
            String jsCode = StringAppender.concatAll(jsFunction, "('", appData, "')");
            if (CheckUtil.isNotNull(null)) {
                EventRecordLogger.recordEventLog(
                    20012,
                    StringAppender.concat("send appData to js success! jsCode :", jsCode),
                    null,
                    "SolarEngineSDK.SEJsAppInterface",
                    "webviewEvaluateJs()",
                    0
                );
                WebViewHelper.webviewEvaluateJs(null, jsCode);
            }
        } else {
            // appData is empty only when JSON building failed above.
            EventRecordLogger.recordEventLog(
                20013,
                "send appData to js failed! app data compose failed!",
                null,
                "SolarEngineSDK.SEJsAppInterface",
                "getSEAppData()",
                0
            );
        }
    }
}
