/*
 * Flags the shared device identity for an install refresh on three fields and persists
 * "is_refresh_install", logging rather than throwing if the preference write fails.
 */
package analytics.event.payload;

import app.tracking.SolarEngineInitializer;
import sdk.analytics.engine.core.log.Logger2;
import sdk.referrer.CheckUtil;
import sdk.referrer.Preferences;
import sdk.analytics.engine.core.model.DeviceIdentity;

public class AdidRefresher {
    public static boolean isRefreshInstallPending;

    public static void refreshInstallFlag() {
        DeviceIdentity record = SolarEngineInitializer.InstanceHolder.INSTANCE.getDeviceIdentity();
        record.refreshRequested = true;
        record.isSaved = true;
        record.installRefresh = true;
        Preferences pref = Preferences.Holder.INSTANCE;
        // The write is skipped when the preference store has not been set.
        if (CheckUtil.isNotEmpty("is_refresh_install") && CheckUtil.isNotNull(pref.store)) {
            try {
                pref.store.setBoolean("is_refresh_install", true);
            } catch (Exception e) {
                Logger2 logger = SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger();
                logger.logException(e);
            }
        }
    }
}
