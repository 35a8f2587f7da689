package ads.callback;

import android.content.Context;

import java.util.Map;

/**
 * Takes the ad layer's analytics events: a name and its parameters. The other entry points are the
 * names the ad networks' code calls it by.
 */
public interface EventTracker extends ActivityLifecycle {

    void onEvent(Context context, String event, Map<String, ?> params);

    default void track(Context context, String event, Map<String, ?> params) {
        onEvent(context, event, params);
    }

    default void trackEvent(Context context, String event, Map<String, ?> params) {
        onEvent(context, event, params);
    }

    default void report(Context context, String event, Map<String, ?> params) {
        onEvent(context, event, params);
    }

    default void dispatch(Context context, String event, Map<String, ?> params) {
        onEvent(context, event, params);
    }

    default void logDebug(Context context, String event, Map<String, ?> params) {
        onEvent(context, event, params);
    }
}
