package app.log.upload;

import android.app.Application;
import android.content.Context;

import com.bytedance.applog.AppLog;

import app.applog.AppLogInitConfig;

// Starts the event engine once, as the AppLog SDK's start does: the SDK's init (header app id and
// channel), the engine's settings, the device manager, the dispatcher and the page tracker.
public final class AppLogEngine {

    private AppLogEngine() {
    }

    public static synchronized EventDispatcher start(Application application, AppLogInitConfig config) {
        if (EventDispatcher.instance != null) {
            return EventDispatcher.instance;
        }
        AppLog.init(application, config);
        SettingsStore settings = new SettingsStore(application, config,
                application.getSharedPreferences("applog_settings", Context.MODE_PRIVATE),
                application.getSharedPreferences("applog_cache", Context.MODE_PRIVATE));
        EventFilterConfig device = new EventFilterConfig(application, settings,
                application.getSharedPreferences("applog_device", Context.MODE_PRIVATE));
        EventDispatcher dispatcher = new EventDispatcher(application, settings, device);
        application.registerActivityLifecycleCallbacks(new PageTracker());
        return dispatcher;
    }
}
