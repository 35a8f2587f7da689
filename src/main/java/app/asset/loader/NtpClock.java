/*
 * Keeps a network-corrected wall clock. syncTime posts a background task to ExecutorManager that
 * tries each configured server in order with NtpClient. On the first success it records the
 * monotonic uptime and the offset-corrected current time as a pair. now() then adds the uptime
 * elapsed since that pair to the stored time, so later changes to the device clock do not move it.
 * Until a sync succeeds, now() falls back to the device time. The instance is a lazily created
 * singleton.
 */
package app.asset.loader;

import android.os.SystemClock;

import com.vg.nativecodec.NativeStringDecoder;

import app.task2.ExecutorManager;

import java.util.Date;

public class NtpClock {

    private long baseElapsedRealtime; // 服务器同步时的系统运行时间（毫秒）
    private long baseTimeMillis; // 服务器同步时的系统日期与时间
    private String[] ntpServers =
        {};
    public boolean synced = false;

    private static NtpClock instance;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static NtpClock getInstance() {
        if (instance == null) {
            instance = new NtpClock();
        }
        return instance;
    }

    public void syncTime() {
        ExecutorManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                NtpClient ntpClient = new NtpClient();
                for (String ntpServer : ntpServers) {
                    // Each attempt waits up to 30 * 1000 = 30000 ms; a failed server moves the
                    // loop on to the next one.
                    boolean result = ntpClient.requestTime(ntpServer, 30 * 1000);
                    if (result) {
                        long ntpTime = ntpClient.getCorrectedTime();
                        // Server time advanced by the uptime that has passed since the response
                        // arrived, divided down to seconds; it is only logged.
                        long now = (ntpTime + SystemClock.elapsedRealtime() - ntpClient.getResponseRealtime()) / 1000;
                        LogHelper.logDebug(logTag, NativeStringDecoder.decodeString(new byte[]{}, 61) + now);

                        // Both bases are captured back to back so now() can extrapolate from them;
                        // the stored time is the device clock plus the NTP offset rather than
                        // ntpTime.
                        baseElapsedRealtime = SystemClock.elapsedRealtime();
                        baseTimeMillis = System.currentTimeMillis() + ntpClient.getOffset();// 现在系统日期及时间
                        synced = true;
                        break;
                    }
                }
            }
        });
    }

    /**
     * 获取当前准确的时间
     */
    public Date now() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // A zero base means no sync has finished; the expression then reduces to the device time
        // minus the tiny gap between the two uptime reads.
        if (baseElapsedRealtime == 0) {//未同步成功
            return new Date(System.currentTimeMillis() - SystemClock.elapsedRealtime() + elapsedRealtime);
        }
        // Example: synced at uptime 10000 ms with time T; at uptime 15000 ms this returns T +
        // 5000, whatever the device clock says then.
        return new Date(elapsedRealtime - baseElapsedRealtime + baseTimeMillis);
    }

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static String logTag = "DNTimeUtils";
}
