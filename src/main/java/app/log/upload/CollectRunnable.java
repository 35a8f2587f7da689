/*
 * Runs each header collector in turn on the SDK's shared header JSON. It holds the header's lock
 * for each collector, so that collector's writes do not interleave with any other code locking the
 * same object.
 */
package app.log.upload;

import android.app.Application;

import com.bytedance.applog.AppLog;

import org.json.JSONObject;

// Fills the event header with the device details the header collectors read, once the worker runs.
public class CollectRunnable implements Runnable {
    public final Application application;

    public CollectRunnable(Application application) {
        this.application = application;
    }

    @Override
    public void run() {
        JSONObject header = AppLog.getHeader();
        // The dispatcher must already exist when the task runs.
        SettingsStore settings = EventDispatcher.instance.settingsStore;
        EventBase[] collectors = {new RomInfoProvider(), new SerialCollector(application),
                new DisplayHeader(application), new SignatureHeader(application), new MetaDataCollector(application),
                new DeviceIdEvent(settings), new SharedIdsCollector(application, settings)};
        for (EventBase collector : collectors) {
            try {
                synchronized (header) {
                    collector.parseJson(header);
                }
            } catch (Throwable t) {
                Logger2.log(collector.getClass().getName(), t);
            }
        }
    }
}
