/*
 * Reads the settings JSON cached in PreferenceStore under "setting_data" and copies recognised
 * keys into the SdkConfig held by the initializer singleton. Each key is applied only when
 * present, so keys missing from the JSON leave earlier values in place. The config object is
 * changed in place, and the singleton must already expose its config, context and options when
 * this runs. Parsing fails before any field is assigned, so malformed JSON leaves the config
 * unchanged. A final step may switch debug mode off when the app's version name appears in a
 * blacklist.
 */
package analytics.event.payload;

import android.content.Context;
import android.text.TextUtils;

import app.tracking.SolarEngineInitializer;
import sdk.analytics.engine.core.model.SdkConfig;
import sdk.referrer.CheckUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsParser {

    /**
     * Applies the cached settings JSON to the SDK configuration.
     */
    public static void applySettings() {
        // An absent preference returns the empty default, and nothing is applied.
        String settingsJSON = PreferenceStore.getCachedString("setting_data", "");
        if (TextUtils.isEmpty(settingsJSON)) {
            return;
        }

        try {
            SdkConfig sdkConfig = SolarEngineInitializer.InstanceHolder.INSTANCE.getDeviceConfig();
            // A JSONException from malformed text is thrown here, before any field is written.
            JSONObject jsonObject = new JSONObject(settingsJSON);

            if (jsonObject.has("receiverDomain")) {
                sdkConfig.receiverDomain = jsonObject.optString("receiverDomain");
            }

            if (jsonObject.has("ruleDomain")) {
                jsonObject.optString("ruleDomain");
            }

            if (jsonObject.has("receiverSDKLogDomain")) {
                sdkConfig.receiverSDKLogDomain = jsonObject.optString("receiverSDKLogDomain");
            }

            if (jsonObject.has("settingInterval")) {
                // When the key exists but its value cannot be read as a number, optLong and optInt
                // return 0, which then overwrites the previous setting.
                sdkConfig.settingInterval = jsonObject.optLong("settingInterval");
            }

            if (jsonObject.has("receiverTimeout")) {
                // Numeric strings such as "30" are coerced to numbers by optInt, so they are
                // accepted as well as plain JSON numbers.
                sdkConfig.receiverTimeout = jsonObject.optInt("receiverTimeout");
            }

            if (jsonObject.has("ruleTimeout")) {
                jsonObject.optInt("ruleTimeout");
            }

            if (jsonObject.has("settingTimeout")) {
                sdkConfig.settingTimeout = jsonObject.optInt("settingTimeout");
            }

            if (jsonObject.has("ruleInterval")) {
                jsonObject.optLong("ruleInterval");
            }

            if (jsonObject.has("receivertRetryTimes")) {
                sdkConfig.receiverRetryTimes = jsonObject.optInt("receivertRetryTimes");
            }

            if (jsonObject.has("ruleRetryTimes")) {
                jsonObject.optInt("ruleRetryTimes");
            }

            if (jsonObject.has("settingRetryTimes")) {
                jsonObject.optInt("settingRetryTimes");
            }

            if (jsonObject.has("oaidTimeout")) {
                sdkConfig.oaidTimeout = jsonObject.optInt("oaidTimeout");
            }

            if (jsonObject.has("gaidTimeout")) {
                jsonObject.optInt("gaidTimeout");
            }

            if (jsonObject.has("metaTimeout")) {
                jsonObject.optInt("metaTimeout");
            }

            if (jsonObject.has("settingPolingMinRange")) {
                sdkConfig.settingPolingMinRange = jsonObject.optLong("settingPolingMinRange");
            }

            if (jsonObject.has("settingPolingMaxRange")) {
                sdkConfig.settingPolingMaxRange = jsonObject.optLong("settingPolingMaxRange");
            }

            if (jsonObject.has("rulePolingMinRange")) {
                jsonObject.optLong("rulePolingMinRange");
            }

            if (jsonObject.has("rulePolingMaxRange")) {
                jsonObject.optLong("rulePolingMaxRange");
            }

            if (jsonObject.has("attDataInterval")) {
                jsonObject.optInt("attDataInterval");
            }

            if (jsonObject.has("attRetryLimit")) {
                sdkConfig.attRetryLimit = jsonObject.optInt("attRetryLimit");
            }

            if (jsonObject.has("attTimeout")) {
                sdkConfig.attTimeout = jsonObject.optInt("attTimeout");
            }

            if (jsonObject.has("attValidity")) {
                sdkConfig.attValidity = jsonObject.optInt("attValidity");
            }

            if (jsonObject.has("attRequestInterval")) {
                jsonObject.optInt("attRequestInterval");
            }

            if (jsonObject.has("eventPollingInterval")) {
                sdkConfig.eventPollingInterval = jsonObject.optInt("eventPollingInterval");
            }

            if (jsonObject.has("eventPollingMaxCount")) {
                jsonObject.optInt("eventPollingMaxCount");
            }

            if (jsonObject.has("disableReportEvent")) {
                // optBoolean accepts true, false or their string forms; any other value becomes
                // false.
                sdkConfig.disableReportEvent = jsonObject.optBoolean("disableReportEvent");
            }

            if (jsonObject.has("oaidRetryTimes")) {
                sdkConfig.oaidRetryTimes = jsonObject.optInt("oaidRetryTimes");
            }

            if (jsonObject.has("allowLogEventStorage")) {
                // These flags are stored as ints, not booleans, so a JSON true or false is not
                // read as a number and becomes 0.
                sdkConfig.allowLogEventStorage = jsonObject.optInt("allowLogEventStorage");
            }

            if (jsonObject.has("flushBulkSize")) {
                sdkConfig.flushBulkSize = jsonObject.optInt("flushBulkSize");
            }
            if (jsonObject.has("sessionIntervalTime")) {
                sdkConfig.sessionIntervalTime = jsonObject.optInt("sessionIntervalTime");
            }
            if (jsonObject.has("disableRecordLog")) {
                sdkConfig.disableRecordLog = jsonObject.optInt("disableRecordLog");
            }
            if (jsonObject.has("isEnable2GReporting")) {
                sdkConfig.isEnable2GReporting = jsonObject.optInt("isEnable2GReporting");
            }

            // debug mode is switched off when the app's version name is in the "&"-separated black list
            if (jsonObject.has("debugModelBlackList")) {
                String debugModelBlackList = jsonObject.optString("debugModelBlackList");
                Context context = SolarEngineInitializer.InstanceHolder.INSTANCE.getContext();
                try {
                    if (CheckUtil.isNotEmpty(debugModelBlackList)) {
                        // Entries are separated by "&": a list "1.0.0&1.2.0" with version name
                        // "1.2.0" turns debug mode off.
                        String[] blackLists = debugModelBlackList.split("&");
                        if (CheckUtil.isNotNull(context) && blackLists.length > 0) {
                            // getVersionName can return null or "", and the isNotEmpty check below
                            // skips matching in both cases.
                            String versionName = DeviceInfo.getVersionName(context);
                            for (int i = 0; i < blackLists.length; i++) {
                                if (CheckUtil.isNotEmpty(versionName) && blackLists[i].equals(versionName)) {
                                    // The flag is only ever cleared here, never set, so repeated
                                    // matches within the loop are harmless.
                                    SolarEngineInitializer.InstanceHolder.INSTANCE.sdkOptions.debugEnabled = false;
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    // Errors in the blacklist step are logged, and config fields already assigned
                    // above stay applied.
                    SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError(e);
                }

            }
        } catch (JSONException e) {
            // The parse error is printed to the standard error stream rather than passed to the
            // SDK logger.
            e.printStackTrace();
        }
    }
}
