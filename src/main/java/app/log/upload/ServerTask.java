package app.log.upload;

import android.text.TextUtils;

// A task that sends the event header to one of the config's addresses (address()) and hands the
// server's answer to answered(); no address or a failed request counts as a failure.
public abstract class ServerTask extends RetryScheduler {

    public ServerTask(EventDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    // A failed request is tried again a minute later.
    @Override
    public long[] getDelays() {
        return new long[]{60000L};
    }

    protected abstract String address();

    protected abstract boolean answered(String answer);

    @Override
    public boolean collect() {
        String url = UploadUrls.onServer(config.config(), address());
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String answer;
        try {
            answer = NetworkUtils.request(1, url, NetworkUtils.buildHeaders(),
                    DeviceInfoUtil.compressAndEncrypt(config.configSync.payloadText()), 60000);
        } catch (Exception e) {
            Logger2.log(getName(), e);
            return false;
        }
        return answered(answer);
    }
}
