package app.log.upload;

import android.text.TextUtils;

import org.json.JSONObject;

// Device register: sends the event header to the config's register address until the server answers
// a device id, then keeps it in the header and the id store and tells the data observers.
public class IdentityTask extends RetryScheduler {

    public IdentityTask(EventDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public boolean isEnabled() {
        return true;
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
    public boolean collect() throws org.json.JSONException {
        EventFilterConfig device = config.configSync;
        String url = UploadUrls.onServer(config.config(), config.config().appId);
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String answer;
        try {
            answer = NetworkUtils.request(1, url, NetworkUtils.buildHeaders(),
                    DeviceInfoUtil.compressAndEncrypt(device.payloadText()), 60000);
        } catch (Exception e) {
            Logger2.log(getName(), e);
            return false;
        }
        JSONObject json = ConfigUtils.parseObject(answer);
        String deviceId = json != null ? json.optString("device_id", "") : "";
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        String oldId = device.deviceId();
        device.setValue("device_id", deviceId);
        device.prefs.edit().putString(device.store.key, deviceId).apply();
        for (app.log.config.DataObserver observer : ListenerHub.getInstance().listeners) {
            observer.onIdsLoaded(deviceId, null, null);
            if (!TextUtils.equals(oldId, deviceId)) {
                observer.onDeviceIdsChanged(true, oldId, deviceId, null, null, null, null);
            }
        }
        return true;
    }

    @Override
    public String getName() {
        return "register";
    }
}
