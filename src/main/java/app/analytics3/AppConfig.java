package app.analytics3;

import java.util.HashMap;

import app.singleton.Singleton;

/**
 * Behaviour reporting that AnalyticsManager hands its key events to: they go to the white-listed
 * event records of Analytics.
 */
public class AppConfig extends Singleton {
    public static AppConfig getInstance() {
        return (AppConfig) Singleton.getInstance(AppConfig.class);
    }

    public void keyBehaviorEvent(String event, HashMap<String, String> parameters) {
        Analytics.getInstance().recordEvent(event, parameters);
    }

    private int activeFlag;

    /** The level behaviour reporting runs at (the SDK config's log level). */
    public void setActiveFlag(int flag) {
        activeFlag = flag;
    }

    public int getActiveFlag() {
        return activeFlag;
    }

    /** Starts behaviour reporting afresh, at the default level. */
    public void init() {
        activeFlag = 0;
    }
}
