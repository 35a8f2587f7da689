package app.log.config;

import org.json.JSONObject;

// Told of the event engine's device ids and of the configs the server answers.
public interface DataObserver {
    void onIdsLoaded(String first, String second, String third);

    void onDeviceIdsChanged(boolean changed, String oldFirst, String newFirst, String oldSecond, String newSecond,
                            String oldThird, String newThird);

    void onConfigReceived(boolean changed, JSONObject config);

    void onExtraConfigReceived(boolean changed, JSONObject config);

    void onValuesChanged(String oldValue, String newValue);
}
