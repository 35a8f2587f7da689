/*
 * Processes TrackEvent objects in two passes on one background looper thread. A message with what
 * 0 goes to its event type's tracker, and the result of assembleEvent is reposted to the same
 * handler with what 1. The what 1 pass either forwards the event to the reporter's own handler or
 * persists it as a database record. Both passes run on the single looper, so they are handled one
 * at a time in queue order. The reporter comes from the engine singleton's userProfile settings,
 * and a DefaultReporter is installed there first if none is set.
 */
package app.tracking;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import sdk.logging.android.output.console.AppLogger;
import app.event.track.BaseTracker;
import app.event.track.TrackEvent;
import app.event.track.TrackEventType;
import app.tracking.event.TrackEventRecord;
import app.tracking.event.SeDbManager;
import sdk.referrer.CheckUtil;
import app.tracking.sdk.core.reporter.DefaultReporter;
import app.tracking.sdk.core.reporter.HandlerReporter;
import sdk.engine.tracking.core.report.ReporterSink;
import app.track.reporter.ReporterType;
import sdk.lang.text.strings.StringAppender;

/**
 * Handles tracked events on a background thread: message 0 assembles an event,
 * message 1 reports or stores the assembled event.
 */
public final class TrackDirector {

    /**
     * Callers send Message objects whose obj is a TrackEvent and whose what is 0, so the event is
     * assembled before it is reported.
     */
    public final Handler handler;

    public TrackDirector() {
        // The thread must be started before getLooper; getLooper waits until the thread's looper
        // exists.
        HandlerThread handlerThread = new HandlerThread("director_thread_track");
        handlerThread.start();
        handler = new TrackHandler(handlerThread.getLooper());
    }

    public static final class TrackHandler extends Handler {

        /**
         * Built once in the constructor from the settings reporter; it is the target for every
         * what 1 message.
         */
        public final ReporterSink eventSink;

        public TrackHandler(Looper looper) {
            super(looper);
            // userProfile must be a ReporterType.Settings or this cast throws. Setting a
            // DefaultReporter on the shared settings object means later readers of
            // settings.reporter see the same instance.
            ReporterType.Settings settings = (ReporterType.Settings) SolarEngineInitializer.InstanceHolder.INSTANCE.userProfile;
            if (CheckUtil.isNull(settings.reporter)) {
                settings.reporter = new DefaultReporter();
            }

            // The reporter must be a HandlerReporter, since its handler is used later to receive
            // forwarded events.
            HandlerReporter reporter = (HandlerReporter) settings.reporter;

            eventSink = new ReporterSink(reporter);
        }

        @Override
        public void handleMessage(Message msg) {
            // A null obj, or one that is not a TrackEvent (the ClassCastException is caught), is
            // dropped without any log.
            TrackEvent track = null;
            try {
                Object obj = msg.obj;
                if (CheckUtil.isNull(obj)) {
                    return;
                }
                track = (TrackEvent) obj;
            } catch (Exception e) {
                return;
            }

            if (!CheckUtil.isNull(track)) {
                TrackEventType trackEventType = track.trackEventType;
                if (CheckUtil.isNull(trackEventType)) {
                    return;
                }
                if (msg.what == 0) {
                    // With no tracker, obtainMessage(1, null) is still sent, and that message is
                    // then dropped by the null-obj check at the top.
                    BaseTracker tracker = trackEventType.getTracker();
                    Message obtain = obtainMessage(
                        1,
                        CheckUtil.isNotNull(track) && CheckUtil.isNotNull(tracker) ? tracker.assembleEvent(track) : null
                    );
                    // Reposting instead of reporting inline puts the assembled event behind
                    // messages that are already queued.
                    obtain.sendToTarget();
                } else if (msg.what == 1) {
                    if (CheckUtil.isNotNull(this.eventSink)) {
                        ReporterSink reporterSink = this.eventSink;
                        if (CheckUtil.isNotNull(reporterSink.reporter) && CheckUtil.isNotNull(track)) {
                            HandlerReporter reporter = (HandlerReporter) reporterSink.reporter;
                            SolarEngineInitializer engine = SolarEngineInitializer.InstanceHolder.INSTANCE;
                            // The log string is built even when logging is disabled; only the
                            // output is guarded.
                            String reportLog = StringAppender.newBuilder("report ").append(track.toString()).toString();
                            if (engine.getLogger().enabled) {
                                AppLogger.infoLegacy("SolarEngineSDK.Reporter", reportLog);
                            }
                            TrackEventType eventType = track.trackEventType;
                            Message message = Message.obtain();
                            // SDK record logs, and all events while debug mode is on, go to the reporter at once;
                            // everything else is stored in the database
                            if (eventType == TrackEventType.TRACK_EVENT_TYPE_SDK_RECORD
                                && track.customEventName.equals("sesdk_recordLog") || engine.eventConfig.debuggable) {
                                // 10011 is the message code that the reporter's handler receives
                                // for immediate events.
                                message.what = 10011;
                                message.obj = track;
                                reporter.handler.sendMessage(message);
                            } else {
                                try {
                                    TrackEventType type = track.trackEventType;
                                    // Install, start and quit events are stored with priority 100, the rest with 101
                                    int priority = type == TrackEventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL
                                        || type == TrackEventType.TRACK_EVENT_TYPE_APPLICATION_START
                                        || type == TrackEventType.TRACK_EVENT_TYPE_APPLICATION_QUIT
                                        ? 100 : 101;
                                    // The record holds the serialized event data, the event uuid,
                                    // 0, the insert time, the original track time, the type code
                                    // and the priority chosen above.
                                    TrackEventRecord entity = new TrackEventRecord(
                                        track.trackEventData.toString(),
                                        track.uuid,
                                        0,
                                        System.currentTimeMillis(),
                                        track.trackTime,
                                        track.trackEventType.code,
                                        priority
                                    );
                                    SeDbManager.InstanceHolder.INSTANCE.insert(entity);
                                } catch (Exception e) {
                                    // A failed insert is only logged; the event is not retried or
                                    // forwarded, so it is lost.
                                    SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError(e);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
