package app.log.upload;

import android.text.TextUtils;

import org.json.JSONObject;

// Device register: sends the event header to the config's register address until the server answers
// a device id, then keeps it in the header and the id store and tells the data observers.
public class IdentityTask extends ServerTask {

    public IdentityTask(EventDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public long[] getDelays() {
        return new long[]{10000L, 30000L, 60000L};
    }

    @Override
    public long getDefaultDelay() {
        return 21600000L;
    }

    @Override
    protected String address() {
        return config.config().appId;
    }

    @Override
    protected boolean answered(String answer) {
        EventFilterConfig device = config.configSync;
        JSONObject json = ConfigUtils.parseObject(answer);
        String deviceId = json != null ? json.optString("device_id", "") : "";
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        String oldId = device.deviceId();
        device.setValue("device_id", deviceId);
        device.prefs.edit().putString(device.store.key, deviceId).apply();
        for (app.tracking.callback.Reporter observer : ListenerHub.getInstance().listeners) {
            observer.reportError(deviceId, null, null);
            if (!TextUtils.equals(oldId, deviceId)) {
                observer.reportDetailed(true, oldId, deviceId, null, null, null, null);
            }
        }
        return true;
    }

    @Override
    public String getName() {
        return "register";
    }
}
