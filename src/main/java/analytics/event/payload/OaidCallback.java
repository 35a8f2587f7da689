/*
 * Receives the asynchronous OAID result and releases a waiting thread through the shared latch,
 * whichever callback fires. On success it stores a non-empty OAID in the preset properties and
 * preferences and sets the limit state to close. It also fills the current DeviceIdentity with the
 * value and the time taken since startTime. On failure it logs and records event log 20022. In
 * both paths the countdown comes last, so a thread released from await sees the stored values.
 */
package analytics.event.payload;

import app.tracking.SolarEngineInitializer;
import sdk.analytics.engine.core.log.Logger2;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;

import app.analytics.oaid.api.AdItem;
import app.analytics.oaid.api.OaidListener;
import sdk.analytics.engine.core.model.DeviceIdentity;
import sdk.referrer.CheckUtil;
import app.lang.text.util.StringAppender;
import sdk.logging.android.output.console.AppLogger;

public class OaidCallback implements OaidListener {
    /**
     * Shared with the thread waiting for the OAID; each callback counts it down once.
     */
    public final CountDownLatch completionLatch;
    public final int retryCount;
    public final long startTime;

    @Override
    public void onOaidFailed(String str) {
        Logger2 logger = SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger();
        String failure = StringAppender.concat("get oaid failed ,failed reason:", str);
        if (logger.logEnabled) {
            AppLogger.INSTANCE.verboseLegacy("SolarEngineSDK.DomainSameDeviceUtil", failure);
        }
        EventRecordLogger.recordEventLog(20022, StringAppender.concat("get oaid failed ,failed reason:", str), null, "SolarEngineSDK.DomainSameDeviceUtil", "doGetFailed()", 0);
        // Counted down on failure too, so the waiting thread does not stay blocked.
        this.completionLatch.countDown();
    }

    @Override
    public void onOaidReceived(AdItem adItem) {
        if (CheckUtil.isNonNull(adItem)) {
            String oaid = adItem.oaid;
            if (!TextUtils.isEmpty(oaid)) {
                PresetPropertyStore.put("_oaid", oaid);
                DeviceIdentity adidRecord = SolarEngineInitializer.InstanceHolder.INSTANCE.getDeviceIdentity();
                PreferenceStore.putString2("oaid", oaid);
                PreferenceStore.putString2("oaid_limit_solarengine_state", "close");
                if (CheckUtil.isNonNull(adidRecord)) {
                    // The duration is SystemClock.elapsedRealtime minus startTime, so startTime
                    // must come from the same clock; for example, a start of 10000 and receipt at
                    // 10350 store 350 ms.
                    adidRecord.oaidDuration = (int) (SystemClock.elapsedRealtime() - startTime);
                    adidRecord.oaidLimitState = "close";
                    adidRecord.oaid = oaid;
                }
            }
            // Set for any non-null result, even when the OAID is empty.
            AdidRefresher.isRefreshInstallPending = true;
        }
        // A null result skips all storage but still releases the latch.
        completionLatch.countDown();
    }

    public OaidCallback(long j, int i, CountDownLatch countDownLatch) {
        this.startTime = j;
        this.retryCount = i;
        this.completionLatch = countDownLatch;
    }
}
