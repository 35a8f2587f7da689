/*
 * Parses a JSON response into SdkSettings. It first merges the settings of any test groups with a
 * matching status into the SDK config object, then parses that object and swaps the shared config
 * field while holding the instance lock. handleResponse drives the flow: it extracts the root
 * object, builds the merged test config, calls parseConfig, and stores either the config's JSON
 * text or an empty string in the mediator's private preferences before reporting through
 * ErrorReporter. parseConfig only reads its argument and returns null on any failure instead of
 * throwing.
 */
package app.net.session;

import android.content.Context;
import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import app.common.text.codec.StringDecoder;
import app.log4.ErrorReporter;
import app.log4.LogHelper;
import app.log4.StringHelper;
import player.base.MediaSourceBase;
import app.sdk.core.api.internal.settings.SdkSettings;

public class RemoteConfigLoader {
    public MediaSourceBase mediator;
    /**
     * Current settings. They start as defaults, are replaced by a non-null parse result, and are
     * reset to defaults when handling the response throws.
     */
    public SdkSettings config;

    public RemoteConfigLoader(MediaSourceBase mediator) {
        this.mediator = mediator;
        config = new SdkSettings();
    }

    /**
     * Synchronized, so concurrent responses cannot interleave the config swap with the preference
     * write that follows it.
     */
    public synchronized void handleResponse(JSONObject response) {
        String profileVersion = "";
        SdkSettings parsedConfig;
        try {
            JSONObject rootObj = response.getJSONObject(StringDecoder.decodeString(new byte[]{}, 89));
            // A missing or non-positive flag value counts as disabled, and the test groups are
            // then ignored.
            boolean abTestEnabled =
                rootObj.optInt(StringDecoder.decodeString(new byte[]{}, 123), 0) > 0;

            JSONArray testGroups = rootObj.optJSONArray(
                NativeStringDecoder.decodeString(new byte[]{}, 225)
            );

            JSONObject abTestConfig = null;
            if (abTestEnabled && testGroups != null) {
                ArrayList<JSONObject> filteredGroups = new ArrayList<>();
                // Every element must be an object holding the nested object; a wrong type throws
                // and ends in the outer catch, which resets config to defaults.
                for (int idx = 0; idx < testGroups.length(); ++idx) {
                    JSONObject group = ((JSONObject) testGroups.get(idx)).getJSONObject(StringDecoder.decodeString(new byte[]{}, 81));
                    String status = group.optString(
                        NativeStringDecoder.decodeString(new byte[]{}, 177),
                        ""
                    );
                    // Only groups whose status string equals the decoded value contribute their
                    // settings.
                    if (status.equals(StringDecoder.decodeString(new byte[]{}, 85))) {
                        filteredGroups.add(group.getJSONObject(StringDecoder.decodeString(new byte[]{}, 245)));
                    }
                }

                // Merge the settings of all matching test groups into one object
                if (!filteredGroups.isEmpty()) {
                    abTestConfig = new JSONObject();
                    // Groups are merged in array order, so a key present in two groups takes the
                    // later group's value; values are read with getString.
                    for (JSONObject setting : filteredGroups) {
                        Iterator<String> keys = setting.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            abTestConfig.put(key, setting.getString(key));
                        }
                    }
                }
            }

            JSONObject sdkConfig = rootObj.optJSONObject(StringDecoder.decodeString(new byte[]{}, 4));
            // With neither source present, only an error is logged. sdkConfig stays null,
            // parseConfig(null) fails inside its own try and returns null, and that leads to the
            // empty-string preference write below.
            if (sdkConfig == null && abTestConfig == null) {
                LogHelper.logError(
                    StringDecoder.decodeString(new byte[]{}, 55),
                    StringDecoder.decodeString(new byte[]{}, 11),
                    StringDecoder.decodeString(new byte[]{}, 35)
                );
            } else {
                // When only test settings exist, they become the sole content of a fresh config
                // object; otherwise they are nested into the existing one under a decoded key.
                if (sdkConfig == null) {
                    sdkConfig = new JSONObject();
                    sdkConfig.put(StringDecoder.decodeString(new byte[]{}, 160), abTestConfig);
                } else if (abTestConfig != null) {
                    sdkConfig.put(StringDecoder.decodeString(new byte[]{}, 72), abTestConfig);
                }
            }

            parsedConfig = parseConfig(sdkConfig);
            LogHelper.logErrorPair(
                StringDecoder.decodeString(new byte[]{}, 181),
                StringDecoder.decodeString(new byte[]{}, 145),
                NativeStringDecoder.decodeString(new byte[]{}, 36),
                parsedConfig
            );

            // A null result leaves the previous config in place and profileVersion empty.
            if (parsedConfig != null) {
                config = parsedConfig;
                // sdkConfig is non-null here, because a null argument would have made parseConfig
                // return null.
                profileVersion = sdkConfig.toString();
            }
        } catch (Throwable ex) {
            try {
                ex.printStackTrace();
                config = new SdkSettings();
            } catch (Throwable handlerEx) {
                // Reached only if printing the trace or building the defaults itself throws: the
                // preference is cleared and the error reported before the exception is rethrown.
                mediator
                    .getContext()
                    .getSharedPreferences(
                        StringHelper.transform(mediator.getUserAgent()),
                        Context.MODE_PRIVATE
                    )
                    .edit()
                    .putString(NativeStringDecoder.decodeString(new byte[]{}, 80), "")
                    .apply();

                ErrorReporter.reportError(mediator, 1, "");
                throw handlerEx;
            }

            // profileVersion is assigned only as the try block's last step, so an exception before
            // that leaves it empty for this report.
            mediator
                .getContext()
                .getSharedPreferences(
                    StringHelper.transform(mediator.getUserAgent()),
                    Context.MODE_PRIVATE
                )
                .edit()
                .putString(
                    NativeStringDecoder.decodeString(new byte[]{}, 235),
                    ""
                )
                .apply();

            ErrorReporter.reportError(mediator, 1, profileVersion);
            return;
        }

        // parsedConfig is definitely assigned here, because the catch block either returns or
        // rethrows.
        if (parsedConfig != null) {
            // The stored value is the full config JSON text, written to preferences named after
            // the transformed user agent.
            mediator
                .getContext()
                .getSharedPreferences(
                    StringHelper.transform(mediator.getUserAgent()),
                    Context.MODE_PRIVATE
                )
                .edit()
                .putString(StringDecoder.decodeString(new byte[]{}, 104), profileVersion)
                .apply();

            ErrorReporter.reportError(mediator, 1, profileVersion);
        } else {
            mediator
                .getContext()
                .getSharedPreferences(
                    StringHelper.transform(mediator.getUserAgent()),
                    Context.MODE_PRIVATE
                )
                .edit()
                .putString(
                    NativeStringDecoder.decodeString(new byte[]{}, 46),
                    ""
                )
                .apply();

            ErrorReporter.reportError(mediator, 1, "");
        }
    }

    /**
     * Builds a fresh SdkSettings from the JSON. Fields whose keys are absent keep the SdkSettings
     * defaults, and any exception, a null argument included, yields null instead of a partial
     * result.
     */
    public final SdkSettings parseConfig(JSONObject configJson) {
        try {
            SdkSettings result = new SdkSettings();

            if (configJson.has(
                NativeStringDecoder.decodeString(new byte[]{}, 81))
            ) {
                // Integer flags: any nonzero value means true, and a non-integer value throws,
                // which makes the whole parse return null.
                result.debugEnabled =
                    configJson.getInt(NativeStringDecoder.decodeString(new byte[]{}, 163)) != 0;
            }

            if (configJson.has(
                NativeStringDecoder.decodeString(new byte[]{}, 165))
            ) {
                int enabledVal =
                    configJson.getInt(NativeStringDecoder.decodeString(new byte[]{}, 136));
                result.enabled = enabledVal != 0;
            }

            if (configJson.has(NativeStringDecoder.decodeString(new byte[]{}, 105))) {
                JSONArray limitArray =
                    configJson.getJSONArray(
                        NativeStringDecoder.decodeString(new byte[]{}, 239)
                    );
                // Each non-empty code maps to 0 and duplicates collapse, e.g. ["a","","a","b"]
                // gives {a=0, b=0}. A present but empty array gives an empty map, while an absent
                // key gives null.
                HashMap<String, Integer> eventLimits = new HashMap<>();
                if (limitArray.length() > 0) {
                    for (int idx = 0; idx < limitArray.length(); ++idx) {
                        String code = limitArray.getString(idx);
                        if (!TextUtils.isEmpty(code)) {
                            eventLimits.put(code, 0);
                        }
                    }
                }
                result.eventLimits = eventLimits;
            } else {
                result.eventLimits = null;
            }

            if (configJson.has(
                NativeStringDecoder.decodeString(new byte[]{}, 107))
            ) {
                JSONObject optionsJson =
                    configJson.getJSONObject(StringDecoder.decodeString(new byte[]{}, 110));
                HashMap<String, String> stringOptions = new HashMap<>();
                if (optionsJson.length() > 0) {
                    Iterator<String> iter = optionsJson.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        String value = optionsJson.getString(key);
                        // Entries with an empty key or value are dropped, e.g. {"x":"1","y":""}
                        // keeps only x.
                        if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
                            stringOptions.put(key, value);
                        }
                    }
                }
                result.stringOptions = stringOptions;
            } else {
                result.stringOptions = null;
            }

            // The current field value is the fallback, so a missing or non-numeric entry leaves
            // the default in place.
            result.maxQueueSize = configJson.optInt(
                StringDecoder.decodeString(new byte[]{}, 247),
                result.maxQueueSize
            );

            result.sampleRate = configJson.optInt(
                NativeStringDecoder.decodeString(new byte[]{}, 194),
                result.sampleRate
            );

            result.retryCount = configJson.optInt(
                NativeStringDecoder.decodeString(new byte[]{}, 227),
                result.retryCount
            );

            result.batchSize = configJson.optInt(
                StringDecoder.decodeString(new byte[]{}, 127),
                result.batchSize
            );

            result.threadCount = configJson.optInt(
                StringDecoder.decodeString(new byte[]{}, 159),
                result.threadCount
            );

            result.flushInterval = configJson.optInt(
                StringDecoder.decodeString(new byte[]{}, 121),
                result.flushInterval
            );

            result.sessionTimeout = configJson.optInt(
                StringDecoder.decodeString(new byte[]{}, 140),
                result.sessionTimeout
            );

            result.reportIntervalSec = configJson.optInt(
                StringDecoder.decodeString(new byte[]{}, 134),
                result.reportIntervalSec
            );

            // optString likewise keeps the default when the key is missing.
            result.serverUrl = configJson.optString(
                StringDecoder.decodeString(new byte[]{}, 186),
                result.serverUrl
            );

            return result;
        } catch (Throwable ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
