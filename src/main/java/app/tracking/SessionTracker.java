/*
 * Watches activity lifecycle callbacks to tell foreground from background and to start sessions.
 * Started activities are kept in a set by hashCode; when the last one stops outside a
 * configuration change, an IdleTimer runs an AppQuitTask every second. A later resume cancels that
 * timer and, after a pause of at least 30 seconds, makes a new session id, tracks an
 * application-start event and sends message 1001 to an AppEndHandler on its own thread.
 */
package app.tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.event.track.TrackEvent;
import app.event.track.TrackEventType;
import app.tracking.sdk.core.page.PageTracker;
import sdk.referrer.CheckUtil;
import sdk.referrer.Preferences;

public final class SessionTracker implements Application.ActivityLifecycleCallbacks {
    public Handler handler;
    public IdleTimer idleTimer;
    /**
     * Time of the most recent pause in elapsedRealtime milliseconds; -1 until an activity pauses.
     */
    public long lastPauseTime = -1L;
    public TrackEvent trackEvent;

    public SessionTracker() {
        try {
            // A dedicated looper thread runs the handler's messages off the main thread; if setup
            // throws, handler stays null and sendDelayedMessage drops every message.
            HandlerThread thread = new HandlerThread("SE_APPEND_DATA_THREAD ");
            thread.start();
            handler = new AppEndHandler(this, thread.getLooper());
        } catch (Exception e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().reportError(e);
        }
    }

    public int activityCount = 0;
    public boolean firstLaunch = true;

    public boolean enabled = true;
    public boolean isFirstTime;
    public boolean isFirstDay;
    public int lastDurationSeconds;

    public void onActivityResumed(Activity activity) {
        if (CheckUtil.isNull(activity)) {
            return;
        }
        // Returning to the foreground stops the idle countdown, so its AppQuitTask runs no more.
        if (CheckUtil.isNotNull(idleTimer)) {
            IdleTimer currentTimer = idleTimer;
            if (CheckUtil.isNotNull(currentTimer.timer)) {
                currentTimer.timer.cancel();
            }
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Example: paused at 100000 ms and resumed at 131000 ms gives a 31000 ms gap, so a new
        // session starts if an idle timer was made on going to the background.
        long lastPause = lastPauseTime;
        // A new session starts after at least 30 s in the background
        if (lastPause == 0 || (elapsedRealtime - lastPause >= 30000 && CheckUtil.isNotNull(idleTimer))) {
            // The id is a random UUID with its dashes removed, leaving 32 hex digits.
            SolarEngineInitializer.InstanceHolder.INSTANCE.sessionId = UUID.randomUUID().toString().replace("-", "");
            AnalyticsManager.Holder.INSTANCE.track(new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_START, "", null, null, null));
            AnalyticsManager.Holder.INSTANCE.updateState();
            sendDelayedMessage(1001, 0);
        }
        if (CheckUtil.isNotNull(null)) {
            throw null;
        }

        // The page update runs on a one-off single-thread executor; shutdown right after submit
        // lets that task finish, then frees the thread.
        ExecutorService pageExecutor = Executors.newSingleThreadExecutor();
        pageExecutor.submit(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                if (!CheckUtil.isNull(activity) && AnalyticsManager.Holder.INSTANCE.autoTrackEnabled) {
                    PageTracker.Holder.INSTANCE.updatePage();
                }
            }
        });
        pageExecutor.shutdown();
    }

    public void onActivityStarted(Activity activity) {
        if (CheckUtil.isNull(activity)) {
            return;
        }
        if (!isTrackedActivity(activity) && CheckUtil.isNotNull(startedActivities)) {
            startedActivities.add(Integer.valueOf(activity.hashCode()));
        }
        PageTracker.Holder.INSTANCE.updatePage();
    }

    public void onActivityPaused(Activity activity) {
        // Overwritten on every pause, so the gap measured on resume starts at the latest pause.
        this.lastPauseTime = SystemClock.elapsedRealtime();
    }

    public void onActivityStopped(Activity activity) {
        Preferences preferences = Preferences.Holder.INSTANCE;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Saved before the activity null check, so it is written on every stop; a failed write is
        // only logged.
        if (CheckUtil.isEnabled("exit_app_time") && CheckUtil.isNotNull(preferences.store)) {
            try {
                preferences.store.putLong("exit_app_time", elapsedRealtime);
            } catch (Exception e) {
                SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().reportError(e);
            }
        }
        if (CheckUtil.isNull(activity)) {
            return;
        }
        if (CheckUtil.isNotNull(null)) {
            throw null;
        }
        // Only an activity recorded as started can empty the set and start the idle countdown.
        if (isTrackedActivity(activity)) {
            if (CheckUtil.isNotNull(startedActivities)) {
                startedActivities.remove(Integer.valueOf(activity.hashCode()));
            }
            if (CheckUtil.isNotNull(startedActivities) && startedActivities.size() <= 0) {
                // A stop caused by rotation or another configuration change does not count as
                // leaving the app.
                if (activity.isChangingConfigurations()) {
                    return;
                }
                // Last visible activity stopped: count down once per second towards app end
                IdleTimer newTimer = new IdleTimer(this.selfRef);
                this.idleTimer = newTimer;
                if (CheckUtil.isNull(newTimer.timer)) {
                    return;
                }
                // The first run is immediate, then one every 1000 ms until a resume cancels the
                // timer.
                newTimer.timer.schedule(new AppQuitTask(newTimer), 0L, 1000L);
            }
        }
    }

    /**
     * Holds the countdown Timer that onActivityResumed cancels; the tracker is read once from the
     * weak reference and then held strongly, or null if already cleared.
     */
    public static class IdleTimer {
        public final Timer timer = new Timer();
        public int timeoutSeconds = 30;
        public SessionTracker tracker;

        public IdleTimer(WeakReference<SessionTracker> weakReference) {
            if (CheckUtil.isNotNull(weakReference)) {
                try {
                    tracker = weakReference.get();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Posts a message with the given what code to the background handler; a delay of zero or less
     * sends it at once.
     */
    public final void sendDelayedMessage(int what, long delayMillis) {
        if (CheckUtil.isNull(handler)) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = what;
        if (delayMillis > 0) {
            handler.sendMessageDelayed(message, delayMillis);
        } else {
            handler.sendMessage(message);
        }
    }

    public final Set<Integer> startedActivities = new HashSet();
    public WeakReference<SessionTracker> selfRef = new WeakReference<>(this);

    public boolean isTrackedActivity(Activity activity) {
        return CheckUtil.isNotNull(startedActivities) && CheckUtil.isNotNull(activity) && startedActivities.contains(Integer.valueOf(activity.hashCode()));
    }
    public void onActivityCreated(Activity activity, Bundle bundle) {}
    public void onActivityPostStarted(Activity activity) { Application.ActivityLifecycleCallbacks.super.onActivityPostStarted(activity); }
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
    public void onActivityDestroyed(Activity activity) {}
}
