package sdk.referrer;

import android.os.RemoteException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.shaded.referrer.client.ReferrerCallback;
import app.shaded.referrer.client.ReferrerClient;
import app.shaded.referrer.client.ReferrerInfo;
import analytics.event.payload.EventRecordLogger;
import analytics.event.payload.PreferenceStore;

/**
 * Handles the setup result of an install-referrer connection on a background thread. For result 0
 * it reads the referrer details, logs a timed event and saves each detail in PreferenceStore; for
 * results 1 and 2 it only reports the elapsed time. Those handled cases all end the client
 * connection afterwards. startTime, captured at construction, is the base for every duration
 * reported.
 */
public class InstallReferrerFetcher implements ReferrerCallback {

    public final ReferrerClient referrerClient;
    /**
     * Milliseconds from System.currentTimeMillis, so the logged duration is in milliseconds.
     */
    public final long startTime;

    public InstallReferrerFetcher(ReferrerClient referrerClient, long startTime) {
        this.referrerClient = referrerClient;
        this.startTime = startTime;
    }

    public void startFetch(int resultCode) {
        // A new single-thread executor is made per call; shutdown below lets the submitted task
        // finish and then frees the thread.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.submit(() -> {
            switch (resultCode) {
                // 0: read and store the referrer details
                case 0:
                    try {
                        ReferrerInfo referrerDetails = referrerClient.getReferrerDetails();
                        long endTime = System.currentTimeMillis();
                        // The event code chosen depends only on whether the details are null:
                        // 20016 for null, 20015 otherwise.
                        int logCode = CheckUtil.isNull(referrerDetails) ? 20016 : 20015;
                        EventRecordLogger.recordEventLog(logCode,
                                "duration:" + (endTime - startTime),
                                null, "SolarEngineSDK.GetInstallReferrerClient", "onInstallReferrerSetupFinished()", 0);
                        if (!CheckUtil.isNull(referrerDetails)) {
                            // The flag records that referrer values have been saved.
                            PreferenceStore.putBoolean2("is_save_installreferrer", true);
                            PreferenceStore.putString2("install_referrer",
                                    referrerDetails.bundle.getString("install_referrer"));
                            PreferenceStore.putLong2("referrer_click_timestamp_seconds",
                                    referrerDetails.bundle.getLong("referrer_click_timestamp_seconds"));
                            PreferenceStore.putLong2("install_begin_timestamp_seconds",
                                    referrerDetails.bundle.getLong("install_begin_timestamp_seconds"));
                            PreferenceStore.putLong2("referrer_click_timestamp_server_seconds",
                                    referrerDetails.bundle.getLong("referrer_click_timestamp_server_seconds"));
                            PreferenceStore.putLong2("install_begin_timestamp_server_seconds",
                                    referrerDetails.bundle.getLong("install_begin_timestamp_server_seconds"));
                            PreferenceStore.putString2("install_version",
                                    referrerDetails.bundle.getString("install_version"));
                            PreferenceStore.putBoolean2("google_play_instant",
                                    referrerDetails.bundle.getBoolean("google_play_instant"));
                        } else {
                            // With null details nothing is stored and only the duration is
                            // reported.
                            InstallReferrerHelper.reportDuration(startTime);
                        }
                    } catch (RemoteException ignored) {
                        InstallReferrerHelper.reportDuration(startTime);
                    } finally {
                        // Runs on success, on null details and after a RemoteException, so the
                        // connection is ended in every case-0 outcome.
                        InstallReferrerHelper.endConnection(referrerClient);
                    }
                    break;
                // 1, 2: report the duration and end the connection
                case 1:
                case 2:
                    InstallReferrerHelper.reportDuration(startTime);
                    InstallReferrerHelper.endConnection(referrerClient);
                    break;
                // Other result codes neither report a duration nor end the connection.
                default:
                    break;
            }
        });
        // shutdown does not cancel the task already submitted; it only stops new tasks from being
        // accepted.
        executorService.shutdown();
    }
}
