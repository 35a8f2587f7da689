/*
 * Runs as a scheduled retry task that checks event verification for one app id through
 * NetworkUtils.verifyEvent. It counts consecutive failures and turns AppLog's event verification
 * off for that app once they pass three. It asks for one-second delays and reports itself enabled.
 */
package app.log.upload;

import com.bytedance.applog.AppLog;
import com.vg.nativecodec.NativeStringDecoder;

public class EventVerifyTask extends RetryScheduler {
    public final String appId;
    public int failureCount2 = 0;

    public EventVerifyTask(EventDispatcher dispatcher, String app) {
        super(dispatcher);
        this.appId = app;
    }

    @Override
    public boolean collect() {
        // Reset on success; after more than three failures in a row, turn verification off.
        if (!NetworkUtils.verifyEvent(null, this.appId)) {
            ++this.failureCount2;
        } else {
            this.failureCount2 = 0;
        }

        // With the check at more than three, the fourth failure in a row is the first to disable
        // verification. The count keeps rising after that, so each later failed call disables it
        // again.
        if (this.failureCount2 > 3) {
            AppLog.setRangersEventVerifyEnable(false, this.appId);
        }

        return true;
    }

    @Override
    public String getName() {
        return NativeStringDecoder.decodeString(new byte[]{}, 104);
    }

    @Override
    public long[] getDelays() {
        return new long[]{1000L};
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public long getDefaultDelay() {
        return 1000L;
    }
}
