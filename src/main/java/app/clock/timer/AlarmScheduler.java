/*
 * Schedules and cancels two background jobs through TaskWorker, keyed by worker class, with delays
 * given in seconds and converted to milliseconds. INSTANCE is the only object, since the
 * constructor is private. checkAndUpdate refreshes widgets and re-arms both jobs only when at
 * least one widget exists.
 */
package app.clock.timer;

import app.activity.tracker.util.AppContextHolder;
import app.widget.AppWidgetHelper;
import app.work.quota.TaskWorker;
import java.util.concurrent.TimeUnit;

public final class AlarmScheduler {
    public static final AlarmScheduler INSTANCE = new AlarmScheduler();

    private AlarmScheduler() {
    }

    /**
     * Arms ClockTask to run in 5 seconds (5000 ms) and WidgetUpdateWorker to run at once.
     */
    public final void rescheduleAll() {
        INSTANCE.scheduleWidgetUpdate(5L);
        INSTANCE.scheduleListUpdate(0L);
    }

    public final void cancelAll() {
        INSTANCE.cancelWidgetUpdate();
        INSTANCE.cancelListUpdate();
    }

    public final void scheduleWidgetUpdate(long delaySeconds) {
        TaskWorker.Companion.schedule(ClockTask.class, TimeUnit.SECONDS.toMillis(delaySeconds));
    }

    public final void scheduleListUpdate(long delaySeconds) {
        TaskWorker.Companion.schedule(WidgetUpdateWorker.class, TimeUnit.SECONDS.toMillis(delaySeconds));
    }

    public final void cancelWidgetUpdate() {
        TaskWorker.Companion.cancel(ClockTask.class);
    }

    public final void cancelListUpdate() {
        TaskWorker.Companion.cancel(WidgetUpdateWorker.class);
    }

    /**
     * With no widgets present, nothing is updated and no job is rescheduled.
     */
    public final void checkAndUpdate() {
        if (AppWidgetHelper.INSTANCE.hasWidgets(AppContextHolder.INSTANCE.getContext())) {
            AppWidgetHelper.INSTANCE.update();
            INSTANCE.rescheduleAll();
        }
    }

    /**
     * Bit 0 of the mask set means no delay was passed, so the delay falls back to 0 seconds.
     */
    public static /* synthetic */ void scheduleWidgetUpdate$default(AlarmScheduler alarmScheduler, long j, int i, Object obj) {
        if ((i & 1) != 0) {
            j = 0;
        }
        alarmScheduler.scheduleWidgetUpdate(j);
    }

    public static /* synthetic */ void scheduleListUpdate$default(AlarmScheduler alarmScheduler, long j, int i, Object obj) {
        if ((i & 1) != 0) {
            j = 0;
        }
        alarmScheduler.scheduleListUpdate(j);
    }
}
