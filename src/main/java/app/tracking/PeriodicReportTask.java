/*
 * A repeating timer task that uploads pending events. It schedules itself from its constructor.
 * Each run skips the upload while the SDK is paused or the network is down.
 */
package app.tracking;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

import sdk.analytics.engine.core.model.SdkConfig;
import app.attribution.EventUploader;
import sdk.referrer.CheckUtil;
import analytics.event.payload.NetworkUtils;

public class PeriodicReportTask extends TimerTask {
    public int reportIntervalMs = 0;

    public PeriodicReportTask(Timer timer) {
        SdkConfig deviceConfig = SolarEngineInitializer.InstanceHolder.INSTANCE.getDeviceConfig();
        if ((CheckUtil.isNotNull(deviceConfig))) {
            // The polling interval is in seconds: 10 gives 10000 ms, and zero or a negative value
            // falls back to 30000 ms; with no config the field stays 0.
            if(deviceConfig.eventPollingInterval > 0){
                this.reportIntervalMs = deviceConfig.eventPollingInterval * 1000;
            }else {
                this.reportIntervalMs = 30 * 1000;
            }
        }
        if (CheckUtil.isNotNull(timer)) {
            // The first run waits one full interval, the same length as the period between later
            // runs.
            timer.schedule(this, reportIntervalMs, reportIntervalMs);
        }
    }

    @Override
    public void run() {
        SolarEngineInitializer instance = SolarEngineInitializer.InstanceHolder.INSTANCE;
        if (!instance.sdkOptions.paused) {
            Context context = instance.getContext();
            // Without a context the network is assumed to be available, so the upload is still
            // tried.
            boolean z = CheckUtil.isNotNull(context) ? NetworkUtils.isNetworkAvailable(context) : true;
            if (z) {
                EventUploader.InstanceHolder.INSTANCE.reportPending(false);
            }
        }
    }
}
