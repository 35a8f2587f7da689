/*
 * Handles a failed advertising-id lookup by marking the identity record and the persisted
 * "is_save_adid" flag as saved, then logging event 20019.
 */
package analytics.event.payload;

import sdk.analytics.engine.core.model.DeviceIdentity;

public final class AdidFailureReporter {
    public static void reportFailure(DeviceIdentity record, long start, String errorMsg) {
        record.isSaved = true;
        PreferenceStore.putBoolean2("is_save_adid", true);
        long end = System.currentTimeMillis();
        // The message has the form duration:<elapsed ms>,errorMsg:<text>.
        StringBuilder sb = new StringBuilder("duration:");
        sb.append(end - start);
        sb.append(",errorMsg:");
        sb.append(errorMsg);
        EventRecordLogger.recordEventLog(20019, sb.toString(), null, "SolarEngineSDK.DataCollationManager", "sendAdidFailedRecord()", 0);
    }
}
