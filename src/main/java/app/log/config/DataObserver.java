package app.log.config;

import org.json.JSONObject;

import app.tracking.callback.Reporter;

// Told of the event engine's device ids and of the configs the server answers. The engine's hub
// holds the SDK's public data observers (Reporter, as AppLog.addDataObserver takes them); this one
// hears the same calls under its own names.
public interface DataObserver extends Reporter {
    void onIdsLoaded(String first, String second, String third);

    void onDeviceIdsChanged(boolean changed, String oldFirst, String newFirst, String oldSecond, String newSecond,
                            String oldThird, String newThird);

    void onConfigReceived(boolean changed, JSONObject config);

    void onExtraConfigReceived(boolean changed, JSONObject config);

    void onValuesChanged(String oldValue, String newValue);

    @Override
    default void reportError(String first, String second, String third) {
        onIdsLoaded(first, second, third);
    }

    @Override
    default void reportDetailed(boolean changed, String oldFirst, String newFirst, String oldSecond, String newSecond,
                                String oldThird, String newThird) {
        onDeviceIdsChanged(changed, oldFirst, newFirst, oldSecond, newSecond, oldThird, newThird);
    }

    @Override
    default void reportJson(boolean changed, JSONObject config) {
        onConfigReceived(changed, config);
    }

    @Override
    default void reportJsonAsync(boolean changed, JSONObject config) {
        onExtraConfigReceived(changed, config);
    }

    @Override
    default void reportWarning(String oldValue, String newValue) {
        onValuesChanged(oldValue, newValue);
    }
}
