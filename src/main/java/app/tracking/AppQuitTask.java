/*
 * A timer task that waits out an idle countdown and then closes the session. Each run lowers
 * timeoutSeconds by one while it is positive. At zero, if any seconds were counted, it sends a
 * quit event with that duration, resets the tracker, stops the per-second 1003 refresh, deletes
 * the stored app-end payload and cancels the timer.
 */
package app.tracking;

import java.util.TimerTask;

import app.event.track.TrackEvent;
import app.event.track.TrackEventType;
import sdk.referrer.CheckUtil;
import sdk.referrer.Preferences;

public class AppQuitTask extends TimerTask {
    public final SessionTracker.IdleTimer idleTimer;

    public AppQuitTask(SessionTracker.IdleTimer idleTimer) {
        this.idleTimer = idleTimer;
    }

    @Override
    public void run() {
        SessionTracker.IdleTimer idleTimer = this.idleTimer;
        int secondsLeft = idleTimer.timeoutSeconds;
        if (secondsLeft > 0) {
            secondsLeft--;
            idleTimer.timeoutSeconds=secondsLeft;
        } else {
            int duration = idleTimer.tracker.activityCount;

            // With no counted seconds the task returns and leaves the timer running, so later runs
            // check again.
            if ( duration<= 0) {
                return;
            }

            TrackEvent trackEvent = new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_QUIT, "", null, null, null);

            if(CheckUtil.isNotNull(this.idleTimer.tracker)){
                SessionTracker tracker = this.idleTimer.tracker;
                // The duration is read before the counter is reset below; for example, 45 ticks
                // give 45000 ms.
                trackEvent.duration = tracker.activityCount * 1000L;

                tracker.lastPauseTime = 0L;

                if (CheckUtil.isNotNull(tracker.handler)) {
                    tracker.activityCount = 0;
                    tracker.handler.removeMessages(1003);
                    Preferences preferences = Preferences.Holder.INSTANCE;
                    if (CheckUtil.isNotEmpty("se_appEnd_data") && CheckUtil.isNotNull(preferences.store)) {
                        try {
                            // Removing the payload stops case 1001 from reporting this session a
                            // second time after the quit event has been sent directly.
                            preferences.store.remove("se_appEnd_data");
                        } catch (Exception e) {
                            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logException(e);
                        }
                    }
                }
            }

            AnalyticsManager.Holder.INSTANCE.track(trackEvent);
            this.idleTimer.timer.cancel();
        }
    }
}
