package app.log.upload;

import android.text.TextUtils;

// Activation: once the session has shown a page, sends the event header to the config's activation
// address; it stops once the server took it.
public class StartTask extends RetryScheduler {

    public StartTask(EventDispatcher dispatcher) {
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
        return 86400000L;
    }

    @Override
    public boolean collect() {
        String url = UploadUrls.onServer(config.config(), config.config().appKey);
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            NetworkUtils.request(1, url, NetworkUtils.buildHeaders(),
                    DeviceInfoUtil.compressAndEncrypt(config.configSync.payloadText()), 60000);
        } catch (Exception e) {
            Logger2.log(getName(), e);
            return false;
        }
        stopped = true;
        return true;
    }

    @Override
    public String getName() {
        return "activate";
    }
}
