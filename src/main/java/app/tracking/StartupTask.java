/*
 * A one-shot task, scheduled from its constructor to run at once, that uploads pending events at
 * startup. After the upload it waits 500 ms, refreshes the install flag and updates the analytics
 * state.
 */
package app.tracking;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

import app.attribution.EventUploader;
import sdk.referrer.CheckUtil;
import analytics.event.payload.AdidRefresher;
import analytics.event.payload.NetworkUtils;

public class StartupTask extends TimerTask {
    public StartupTask(Timer timer) {
        if (CheckUtil.isNotNull(timer)) {
            timer.schedule(this, 0);
        }
    }

    @Override
    public void run() {
        SolarEngineInitializer instance = SolarEngineInitializer.InstanceHolder.INSTANCE;
        if (!instance.sdkOptions.paused) {
            Context context = instance.getContext();
            if (CheckUtil.isNotNull(context) ? NetworkUtils.isNetworkAvailable(context) : true) {
                // Passing true marks this as the startup upload, unlike the periodic task, which
                // passes false.
                EventUploader.InstanceHolder.INSTANCE.reportPending(true);
            }
            try {
                Thread.sleep(500);
                AdidRefresher.refreshInstallFlag();
                AnalyticsManager.Holder.INSTANCE.updateState();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // This is reached only when the SDK is not paused.
            cancel();
        }
    }
}
