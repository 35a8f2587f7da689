package analytics.dispatch;

import java.util.HashMap;
import java.util.Map;

import app.asset.loader.LogHelper;

/**
 * The parameters sent with every analytics event.
 */
public class AnalyticsManager {

    private static final String TAG = "AnalyticsManager";
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    private final Map<String, Object> commonParameters = new HashMap<>();

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    /** Adds the given values to the common parameters, replacing those of the same names. */
    public synchronized void trackCommonParameter(Map<String, ?> parameters) {
        if (parameters != null) {
            commonParameters.putAll(parameters);
        }
    }

    public synchronized Map<String, Object> getCommonParameters() {
        return new HashMap<>(commonParameters);
    }

    public void onPageStart(String viewName) {
        LogHelper.logInfo(TAG, "page start " + viewName + " " + getCommonParameters());
    }

    public void onPageEnd(String viewName) {
        LogHelper.logInfo(TAG, "page end " + viewName);
    }
}
