/*
 * Packages one common-log call as a Runnable: the constructor stores the monitor, log type, params
 * and duration, and run passes them unchanged to monitorCommonLogInternal.
 */
package app.monitor.log;

import com.bytedance.framwork.core.apm.SDKMonitor;

import org.json.JSONObject;

public class MonitorLogTask implements Runnable {

    public final SDKMonitor monitor;
    public final String logType;
    public final long duration;
    public final JSONObject params;

    /**
     * The argument order is params before duration, unlike the field order.
     */
    public MonitorLogTask(SDKMonitor monitor,  String logType, JSONObject params, long duration) {
        this.monitor = monitor;
        this.logType = logType;
        this.params = params;
        this.duration = duration;
    }

    @Override
    public void run() {
        this.monitor.monitorCommonLogInternal(this.logType, this.params, this.duration);
    }
}
