/*
 * Static helpers that split a comma-separated string into a JSON array, log event 20024 built from
 * a track event's predefined data, and check whether a permission is granted to the calling
 * process or the app itself.
 */
package analytics.event.payload;

import app.tracking.SolarEngineInitializer;
import sdk.analytics.engine.core.log.Logger2;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

import sdk.referrer.CheckUtil;
import app.event.track.TrackEvent;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {
    public static final Set<String> knownPermissions = new HashSet<>();

    public static JSONArray toJsonArray(String str) {
        // Null or empty input returns null rather than an empty array.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            JSONArray arr = new JSONArray();
            // For example, "a,,b" gives ["a","","b"], while "a,b," gives ["a","b"] because
            // String.split drops trailing empty pieces.
            String[] split = str.split(",");

            if (split.length > 0) {
                for(int i = 0; i < split.length; i++) {
                    arr.put(split[i]);
                }
            }

            return arr;
        } catch (Exception e) {
            Logger2 logger = SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger();
            logger.logException(e);
        }

        return null;
    }

    public static void reportAppImpCreate(TrackEvent trackEvent) {
        if (!CheckUtil.isNotNull(trackEvent)) {
            return;
        }

        if (!CheckUtil.isNotNull(trackEvent)) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        String event_id = null;
        String currency_type = null;
        double ad_ecpm = 0;
        try {
            JSONObject p = trackEvent.predefinedData;
            // When predefinedData is null, the defaults stay: put with a null string removes that
            // key, and the ecpm is 0.
            if (CheckUtil.isNotNull(p)) {
                event_id = p.optString("_event_id");
                currency_type = p.optString("_currency_type");
                ad_ecpm = p.optDouble("_ad_ecpm");
            }

            jsonObject.put("_event_id", event_id);
            jsonObject.put("_currency_type", currency_type);
            // If "_ad_ecpm" is missing, optDouble returns NaN, put rejects it with JSONException,
            // and the catch below drops the whole event.
            jsonObject.put("_ad_ecpm", ad_ecpm);
        } catch (Exception ignored) {
            // nothing is reported when the payload could not be built
            jsonObject = null;
        }

        if (!CheckUtil.isNotNull(jsonObject)) {
            return;
        }

        EventRecordLogger.recordEventLog(20024, jsonObject.toString(), null, "SolarEngineSDK.Util", "sendAppImpCreate()", 0);
    }

    public static boolean hasPermission(Context context, String permission) {
        // A null context counts as not granted instead of throwing.
        return !CheckUtil.isNull(context) &&
                context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
