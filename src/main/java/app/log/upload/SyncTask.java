package app.log.upload;

import android.text.TextUtils;

import org.json.JSONObject;

// AB sync: sends the event header to the config's AB address and keeps the config it answers.
public class SyncTask extends RetryScheduler {

    public SyncTask(EventDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public long[] getDelays() {
        return new long[]{60000L};
    }

    @Override
    public long getDefaultDelay() {
        return 600000L;
    }

    @Override
    public boolean collect() {
        String url = UploadUrls.onServer(config.config(), config.config().endpoint);
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        JSONObject json;
        try {
            json = ConfigUtils.parseObject(NetworkUtils.request(1, url, NetworkUtils.buildHeaders(),
                    DeviceInfoUtil.compressAndEncrypt(config.configSync.payloadText()), 60000));
        } catch (Exception e) {
            Logger2.log(getName(), e);
            return false;
        }
        if (json == null) {
            return false;
        }
        config.configSync.setSyncData(json);
        config.settingsStore.setSyncConfig(json);
        return true;
    }

    @Override
    public String getName() {
        return "ab";
    }
}
