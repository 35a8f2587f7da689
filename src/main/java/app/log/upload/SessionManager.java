/*
 * Keeps the current session's state and stamps events with session data. startSession makes a new
 * random session id, resets the static sequence to 10000 and, for a foreground launch, updates a
 * per-day launch counter stored in preferences. For events that are not LaunchSessionEvent, it
 * also returns an OfflineRecord describing the new session and appends it to the caller's list.
 * fillSession then copies the session id, the shared sequence values and AppLog identifiers onto
 * each later event. The static launch source set here is read and cleared by LaunchEvent.toJson.
 */
package app.log.upload;

import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;
import java.util.UUID;

import app.util.text.codec.impl.StringDecoder;

public class SessionManager {
    /**
     * Shared by all instances; each value handed out is one more than the last, so after
     * startSession the first id is 10001.
     */
    public static long sessionSeq;
    public static long uniqueSeq;
    public final EventDispatcher dispatcher;
    public long eventCount;
    public String lastDay;
    public int dayLaunchCount;
    public TrackingRecord previousEvent;
    public TrackingRecord currentEvent;
    public volatile boolean hasLaunch;
    /**
     * -1 means no session has started yet, or the session was started by a LaunchSessionEvent.
     */
    public long sessionStartTime = -1;
    public volatile long lastEventSeq;
    public volatile long lastPauseTime;
    public TrackingRecord lastPage;
    public TrackingRecord lastOverlayPage;
    public String sessionId;
    public volatile String firstSessionId;
    public static LaunchSessionEvent launchEvent;

    public SessionManager(EventDispatcher eventDispatcher) {
        this.dispatcher = eventDispatcher;
    }

    public static boolean isPageEvent(BaseEvent event) {
        if (event instanceof TrackingRecord) {
            // True only for a TrackingRecord whose hasNoTimestamp returns true.
            return ((TrackingRecord) event).hasNoTimestamp();
        }
        return false;
    }

    public static long nextSessionSeq() {
        long next = sessionSeq + 1;
        sessionSeq = next;
        return next;
    }

    public void fillSession(BaseEvent base) {
        if (base != null) {
            // A null event is ignored. Each call uses up one sequence number, so the order of
            // calls sets the order of event ids.
            base.seq = uniqueSeq;
            base.userUniqueId = AppLog.getUserUniqueID();
            base.ssid = AppLog.getSsid();
            base.sessionId = this.sessionId;
            base.eventId = nextSessionSeq();
            base.abSdkVersion = AppLog.getAbSdkVersion();
            base.abVersion = this.dispatcher.configSync.syncId;
        }
    }

    public synchronized OfflineRecord startSession(BaseEvent event, ArrayList<BaseEvent> events, boolean needSession) {
        // A LaunchSessionEvent gives -1, which later skips creating the OfflineRecord, so null is
        // returned.
        long parentId = event instanceof LaunchSessionEvent ? -1 : event.timestamp;
        this.sessionId = UUID.randomUUID().toString();
        // firstSessionId is set once, by the first foreground session started before the worker is
        // ready, and is never overwritten while it is non-empty.
        if (needSession && !this.dispatcher.isWorkerReady && TextUtils.isEmpty(this.firstSessionId)) {
            this.firstSessionId = this.sessionId;
        }
        sessionSeq = 10000L;
        this.sessionStartTime = parentId;
        this.hasLaunch = needSession;
        this.eventCount = 0L;
        this.lastEventSeq = 0L;
        if (needSession) {
            // Launches are counted per calendar day, keyed by year, month and day
            Calendar calendar = Calendar.getInstance();
            // Calendar fields 1, 2 and 5 are year, zero-based month and day of month, joined with
            // no separators.
            String lastDate = TextBuilder.create("").append(calendar.get(1)).append(calendar.get(2)).append(calendar.get(5)).toString();
            SettingsStore settingsStore = this.dispatcher.settingsStore;
            // The stored day and count are loaded only while the in-memory day is empty, normally
            // on the first foreground session.
            if (TextUtils.isEmpty(this.lastDay)) {
                this.lastDay = settingsStore.cachePrefs.getString(StringDecoder.decode(new byte[]{}, 172), "");
                this.dayLaunchCount = settingsStore.cachePrefs.getInt(StringDecoder.decode(new byte[]{}, 28), 0);
            }
            // A new day restarts the count at 1; the same day adds one. The result is then written
            // back asynchronously with apply.
            if (!lastDate.equals(this.lastDay)) {
                this.lastDay = lastDate;
                this.dayLaunchCount = 1;
            } else {
                this.dayLaunchCount++;
            }
            int count = this.dayLaunchCount;
            settingsStore.cachePrefs.edit().putString(NativeStringDecoder.decodeString(new byte[]{}, 65), lastDate).putInt(NativeStringDecoder.decodeString(new byte[]{}, 218), count).apply();
            this.lastEventSeq = event.timestamp;
        }
        OfflineRecord offlineRecord = null;
        if (parentId != -1) {
            offlineRecord = new OfflineRecord();
            offlineRecord.sessionId = this.sessionId;
            // The record is marked as background when the session was started without a launch.
            offlineRecord.isBackground = !this.hasLaunch;
            offlineRecord.eventId = nextSessionSeq();
            offlineRecord.setTimestamp(this.sessionStartTime);
            offlineRecord.mode = this.dispatcher.configSync.getMode();
            offlineRecord.extra = this.dispatcher.configSync.getExtra();
            offlineRecord.seq = uniqueSeq;
            offlineRecord.userUniqueId = AppLog.getUserUniqueID();
            offlineRecord.ssid = AppLog.getSsid();
            offlineRecord.abSdkVersion = AppLog.getAbSdkVersion();
            // Background sessions always get 0. Foreground sessions read a stored value that
            // defaults to 1, and when it is 1 a 0 is written back to preferences.
            int firstLaunchFlag = needSession ? this.dispatcher.settingsStore.prefs.getInt(StringDecoder.decode(new byte[]{}, 229), 1) : 0;
            offlineRecord.firstLaunchFlag = firstLaunchFlag;
            if (needSession && firstLaunchFlag == 1) {
                this.dispatcher.settingsStore.prefs.edit().putInt(StringDecoder.decode(new byte[]{}, 48), 0).apply();
            }
            events.add(offlineRecord);
        }
        // If no launch source is set, 6 is used; LaunchEvent.toJson writes it into the next launch
        // entry and resets it to 0.
        if (AppLog.sLaunchFrom <= 0) {
            AppLog.sLaunchFrom = 6;
        }
        Logger2.log(TextBuilder.create(StringDecoder.decode(new byte[]{}, 73)).append(this.hasLaunch ? NativeStringDecoder.decodeString(new byte[]{}, 135) : NativeStringDecoder.decodeString(new byte[]{}, 43)).append(StringDecoder.decode(new byte[]{}, 1)).append(this.sessionId).toString(), null);
        return offlineRecord;
    }

    public synchronized Bundle markPause(long begin, long end) {
        Objects.requireNonNull(this.dispatcher.settingsStore.config);
        return null;
    }

    /**
     * Marker type: startSession uses it to start a session without a parent timestamp or an
     * OfflineRecord.
     */
    public static class LaunchSessionEvent extends TrackingRecord {
    }
}
