/*
 * Runs event reporting off the caller's thread: each instance starts a HandlerThread and gives its
 * looper to a ReporterHandler, which acts only on messages with what equal to 10011 that carry a
 * TrackEvent. Ordinary events are wrapped in a TrackEventRecord and handed to EventSigner's
 * executor. SDK record-log events are dropped when record logging is disabled; otherwise they are
 * uploaded alone or stored through SeDbManager and uploaded along with other stored logs. Failures
 * are ignored on the first path and logged on the second.
 */
package app.tracking.sdk.core.reporter;

import app.tracking.SolarEngineInitializer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import sdk.logging.android.output.console.AppLogger;
import app.tracking.event.TrackEventRecord;
import app.tracking.event.SeDbManager;
import app.event.track.TrackEvent;
import app.event.track.TrackEventType;
import app.attribution.EventProcessTask;
import app.attribution.EventReporter;
import app.attribution.EventSigner;
import sdk.referrer.CheckUtil;

public abstract class HandlerReporter extends BaseReporter {
    public final Handler handler;

    public HandlerReporter() {
        HandlerThread thread = new HandlerThread("reporter_handler_thread");
        // The thread must be started first, because getLooper waits until the started thread has
        // prepared its looper.
        thread.start();
        handler = new HandlerReporter.ReporterHandler(thread.getLooper());
    }

    public static final class ReporterHandler extends Handler {
        public ReporterHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10011) {
                // Any other obj type fails this cast with a ClassCastException.
                TrackEvent trackEvent = (TrackEvent) msg.obj;
                if (CheckUtil.isEmpty(trackEvent)) {
                    return;
                }
                TrackEventType trackEventType = trackEvent.trackEventType;
                // Only an SDK_RECORD event named sesdk_recordLog takes the record-log path below;
                // every other event is submitted to the signer, and the method returns.
                if (trackEventType != TrackEventType.TRACK_EVENT_TYPE_SDK_RECORD || !trackEvent.customEventName.equals("sesdk_recordLog")) {
                    try {
                        TrackEventRecord record = new TrackEventRecord(trackEvent.trackEventData.toString(), trackEvent.uuid, 0, System.currentTimeMillis(), trackEvent.trackTime, trackEvent.trackEventType.code, 101);
                        EventSigner eventSigner = EventSigner.SingletonHolder.instance;
                        // Processing runs later on the executor, so this catch only sees failures
                        // in building the record or submitting the task.
                        eventSigner.executor.submit(new EventProcessTask(eventSigner, record));
                    } catch (Exception e2) {
                        // Failures of ordinary events are ignored.
                    }
                    return;
                }
                EventReporter eventReporter = EventReporter.InstanceHolder.instance;
                // This check sits outside any try, so a missing EventReporter throws out of
                // handleMessage.
                Objects.requireNonNull(eventReporter);
                if (CheckUtil.isEmpty(trackEvent)) {
                    if (SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().enabled) {
                        AppLogger.verboseLegacy("SolarEngineSDK.RecordLogService", "trackEvent is null");
                        return;
                    }
                    return;
                }
                SolarEngineInitializer initializer = SolarEngineInitializer.InstanceHolder.INSTANCE;
                if (initializer.sdkOptions.recordLogDisabled) {
                    return;
                }
                try {
                    int sourceType;
                    // Source type is 0 when the network is available and 3 otherwise, whereas
                    // ordinary events always use 0.
                    if (EventReporter.InstanceHolder.instance.isNetworkAvailable()) {
                        sourceType = 0;
                    } else {
                        sourceType = 3;
                    }

                    TrackEventRecord event = new TrackEventRecord(trackEvent.trackEventData.toString(), trackEvent.uuid, sourceType, System.currentTimeMillis(), trackEvent.trackTime, trackEvent.trackEventType.code, 101);
                    // When allowLogEventStorage is 0, the event is uploaded alone and never
                    // written through SeDbManager.
                    if (initializer.getDeviceConfig().allowLogEventStorage == 0) {
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(event);
                        eventReporter.uploadRecords(arrayList, 0);
                        return;
                    }
                    SeDbManager seDbManager = SeDbManager.InstanceHolder.INSTANCE;
                    // The insert comes before the trim with 100, so the new row is already stored
                    // when old logs are deleted.
                    seDbManager.insertRecordLog(event);
                    seDbManager.deleteOldRecordLogs(100);
                    ArrayList arrayList2 = new ArrayList();
                    arrayList2.add(event);
                    // The new event heads the batch, and the stored logs returned for 99 and this
                    // event's data follow it.
                    List<TrackEventRecord> excludeRecords = seDbManager.findRecordLogsExcluding(99, event.eventData);
                    if (excludeRecords.size() > 0) {
                        arrayList2.addAll(excludeRecords);
                    }
                    if (arrayList2.size() <= 0) {
                        return;
                    }
                    // Every record in the batch is set to state 1 before the upload call.
                    seDbManager.updateRecordLogState(arrayList2, 1);
                    eventReporter.uploadRecords(arrayList2, 0);
                } catch (Exception e3) {
                    // Storage and upload errors are logged and not rethrown, so the handler thread
                    // keeps processing later messages.
                    SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError(e3);
                }
            }
        }
    }
}
