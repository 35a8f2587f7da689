/*
 * Runnable that looks up the advertising id and limit-ad-tracking flag for a context and stores
 * them on the shared device identity, in preferences, and as the "_gaid" preset property. It first
 * tries a bundled client class found by reflection. If loading or calling that class throws an
 * ordinary Exception, it falls back to GoogleAdIdClient, which binds the system advertising-id
 * service. An empty id or a failure goes to AdidFailureReporter with the start time, so the
 * elapsed time is logged.
 */
package analytics.event.payload;

import app.tracking.SolarEngineInitializer;
import android.content.Context;

import sdk.referrer.CheckUtil;
import sdk.analytics.engine.core.model.DeviceIdentity;

public class GaidFetchTask implements Runnable {
    public final Context context;

    @Override
    public void run() {
        // A null context ends the task without recording anything, not even a failure.
        if (CheckUtil.isNull(context)) {
            return;
        }
        long start = System.currentTimeMillis();

        DeviceIdentity record = SolarEngineInitializer.InstanceHolder.INSTANCE.getDeviceIdentity();
        try {
            // Use the bundled advertising id client when it is available
            Class.forName("oo0Oo0oO.oooo0o0o.ooOOOoOo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo");
            oo0Oo0oO.oooo0o0o.ooOOOoOo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.AdIdInfo info = oo0Oo0oO.oooo0o0o.ooOOOoOo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.getAdIdInfo(context);
            String gaid = info.id;
            boolean limit = info.limitAdTracking;
            // A true limit flag maps to "open" and false to "close"; it is stored before the id
            // check, so it is kept even when the id is empty.
            record.gaidLimitState = limit ? "open" : "close";
            PreferenceStore.putString2("gaid_limit_solarengine_state", limit ? "open" : "close");
            if (CheckUtil.isNotEmpty(gaid)) {
                record.gaid = gaid;
                record.isSaved = true;
                PreferenceStore.putString2("adid", gaid);
                PreferenceStore.putBoolean2("is_save_adid", true);
                if (CheckUtil.isNotEmpty(gaid)) {
                    PresetPropertyStore.put("_gaid", gaid);
                }
                return;
            }

            // An empty id from the bundled client is reported here and the fallback is not tried.
            AdidFailureReporter.reportFailure(record, start, "get gaid failed , gaid is null!");
            return;
        } catch (Exception e) {
            // fall back to the advertising id service below
        } catch (Throwable t) {
            // Throwables that are not Exceptions, such as errors, are reported and also skip the
            // fallback.
            AdidFailureReporter.reportFailure(record, start, t.toString());
            return;
        }

        try {
            GoogleAdIdClient.AdIdResult result = new GoogleAdIdClient().fetchAdIdResult(context);
            String gaid = result.adId;
            boolean limit = result.limitAdTracking;
            record.gaidLimitState = limit ? "open" : "close";
            PreferenceStore.putString2("gaid_limit_solarengine_state", limit ? "open" : "close");
            if (CheckUtil.isNotEmpty(gaid)) {
                record.gaid = gaid;
                record.isSaved = true;
                PreferenceStore.putString2("adid", gaid);
                PreferenceStore.putBoolean2("is_save_adid", true);
                if (CheckUtil.isNotEmpty(gaid)) {
                    PresetPropertyStore.put("_gaid", gaid);
                }
            } else {
                AdidFailureReporter.reportFailure(record, start, "get gaid failed , gaid is null!");
            }
        } catch (Exception e) {
            // Covers every fallback failure, including the IllegalStateException thrown on the
            // main thread and a missing Play Store package.
            AdidFailureReporter.reportFailure(record, start, e.toString());
        }
    }

    public GaidFetchTask(Context context) {
        this.context = context;
    }
}
