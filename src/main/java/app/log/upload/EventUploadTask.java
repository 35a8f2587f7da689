/*
 * Uploads stored launch events as a RetryScheduler task. collect marks the session paused, builds
 * the request header JSON from the filter config, and gathers events parsed from that header plus
 * events read from the database. It then posts each payload with NetworkUtils.fetchSettings. Two
 * gates sit in front of sending: the persisted ThrottleState level, which caps requests per
 * window, rises on server errors and falls after enough successes; and a per-event window and
 * sampling check driven by SettingsStore. Results go to removeStaleEvents as sent, unsent and
 * current lists.
 */
package app.log.upload;

import android.content.SharedPreferences;
import android.database.Cursor;

import com.bytedance.applog.AppLog;
import com.vg.nativecodec.NativeStringDecoder;
import app.core.random.generator.RandomUtils;
import app.core.strings.codec.impl.StringDecoder;
import app.tracking.callback.JsonListener;
import app.log.util.text.KeyResolver;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

public class EventUploadTask extends RetryScheduler {

    /**
     * A single fixed retry delay of 10 s, returned by getDelays.
     */
    public static final long[] intervals = new long[]{10 * 1000L};
    /**
     * Shared across collect calls. count selects a row of EMPTY_DELAYS, attempts counts requests
     * in the current window starting at timestamp, and failures is raised on successful sends and
     * reset on server errors.
     */
    public ThrottleState rateLimiter;

    public EventUploadTask(EventDispatcher config) {
        super(config);
        rateLimiter = new ThrottleState(NativeStringDecoder.decodeString(new byte[]{}, 240), config.settingsStore);
    }

    @Override
    public String getName() {
        return NativeStringDecoder.decodeString(new byte[]{}, 148);
    }

    @Override
    public boolean collect() {
        long now = System.currentTimeMillis();
        SessionManager sessionManager = config.sessionManager;
        if (sessionManager != null) {
            sessionManager.markPause(now, 50 * 1000L);
        }

        EventStore eventStore = config.obtainEventStore();
        EventFilterConfig eventSource = config.configSync;
        // With no pending events, no request is built and collect reports false.
        if (eventSource.getEventCount() == 0) {
            return false;
        }

        String pid = KeyResolver.resolveKey(eventSource.pendingKey);
        // Stored before payloadText is read, so the built payload can carry it.
        eventSource.setValue(NativeStringDecoder.decodeString(new byte[]{}, 0), pid);

        JSONObject json = ConfigUtils.parseObject(eventSource.payloadText());
        if (json == null) {
            Logger2.log(NativeStringDecoder.decodeString(new byte[]{}, 159), null);
            return false;
        }

        JsonListener headerCustomCallback = AppLog.getHeaderCustomCallback();
        if (headerCustomCallback != null) {
            // The callback can edit the header in place before events and URLs are derived from
            // it.
            headerCustomCallback.onJson(json);
        }

        // 1. 先解析出当前请求中的事件
        ArrayList<LaunchEvent> currentEvents = eventStore.loadEvents(json);

        EventStore store = config.obtainEventStore();

        ArrayList<LaunchEvent> dbEvents = new ArrayList<>();
        ArrayList<LaunchEvent> sentEvents = new ArrayList<>();
        ArrayList<LaunchEvent> unsentEvents = new ArrayList<>();

        // 3. 检查全局限流状态
        ThrottleState backoff = this.rateLimiter;
        backoff.isValid();
        long currentBucket = System.currentTimeMillis();
        long window = currentBucket - backoff.timestamp;

        long[][] delayTable = ThrottleState.EMPTY_DELAYS;
        int level = backoff.count;
        boolean canProceed = true;

        // Row fields used: [0] is the window length in ms, [2] is the request cap within that
        // window, and [1] is the number of successes needed to step down. For a row {60000, _, 3},
        // a call 70000 ms after timestamp opens a new window with attempts 1. A call 10000 ms
        // after timestamp, with attempts already at 3, is blocked.
        if (window >= delayTable[level][0]) {
            backoff.attempts = 1;
            backoff.timestamp = currentBucket;
        } else {
            if (backoff.attempts >= delayTable[level][2]) {
                canProceed = false;
            } else {
                backoff.attempts++;
            }
        }

        // When blocked, database events are left untouched, every current event is reported
        // unsent, and true is returned.
        if (!canProceed) {
            unsentEvents.addAll(currentEvents);
            store.removeStaleEvents(sentEvents, unsentEvents, currentEvents);
            return true;
        }

        // 4. 上传
        EventDispatcher eventDispatcher = this.config;
        SettingsStore settingsStore = eventDispatcher.settingsStore;
        EventFilterConfig parameterConfig = eventDispatcher.configSync;

        // 4.1 合并数据库事件和进程内事件，形成待上传事件列表
        ArrayList<LaunchEvent> toUpload = new ArrayList<>();
        if (!currentEvents.isEmpty()) {
            // In-memory events go first, so they are sent before database rows.
            toUpload.addAll(currentEvents);
        }
        Objects.requireNonNull(store);
        LaunchEvent event = (LaunchEvent) EventStore.recordTypes.get(NativeStringDecoder.decodeString(new byte[]{}, 56));
        Cursor cursor = null;
        try {
            cursor = store.databaseHelper.getWritableDatabase().rawQuery(StringDecoder.decode(new byte[]{}, 87), null);
            while (cursor.moveToNext()) {
                // Each row is read into a fresh clone of the registered prototype, so the list
                // entries are distinct objects.
                event = (LaunchEvent) event.clone();
                event.readFromCursor(cursor);
                dbEvents.add(event);
            }
        } catch (Throwable t) {
            // A failed query is only logged; the upload continues with the in-memory events.
            Logger2.log(NativeStringDecoder.decodeString(new byte[]{}, 46), t);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger2.log(NativeStringDecoder.decodeString(new byte[]{}, 79) + dbEvents, null);
        if (!dbEvents.isEmpty()) {
            toUpload.addAll(dbEvents);
        }

        // 5. 逐条上传（先判断熔断，再调用 fetchSettings 上报）
        if (toUpload.size() > 0) {
            // URLs are built once from the header and reused for every event.
            String[] collectUrls = UploadUrls.build(this.config, json, false);
            for (LaunchEvent uploadEvent : toUpload) {

                byte[] payloadData = uploadEvent.payload;

                // 没有数据的事件直接计入已发送
                if (payloadData != null && payloadData.length > 0) {

                    // 5.1 熔断检查：命中熔断时不发送
                    boolean isMelted = false;
                    // The window check only runs while retryCount is above zero. On a new window,
                    // lastTime snaps to the period grid: windowStart 1000, period 600 and
                    // checkTime 2500 give 1500/600 = 2, so lastTime becomes 2200 and the count
                    // restarts at 1.
                    if (settingsStore.retryCount > 0) {
                        long period = settingsStore.getInterval();
                        long checkTime = System.currentTimeMillis();
                        long windowStart = settingsStore.lastTime;
                        int windowCount;
                        if (checkTime < windowStart + period) {
                            windowCount = settingsStore.attempts;
                            // At the threshold the event is held back and attempts is not raised.
                            if (windowCount >= settingsStore.threshold) {
                                isMelted = true;
                            } else {
                                windowCount++;
                            }
                        } else {
                            settingsStore.lastTime = (checkTime - windowStart) / period * period + windowStart;
                            windowCount = 1;
                        }
                        if (!isMelted) {
                            settingsStore.attempts = windowCount;
                        }
                    }
                    if (!isMelted) {
                        int dropRate = settingsStore.retryCount;
                        // retryCount also acts as a drop rate out of 10000. A value of 10000 or
                        // more drops every event; 2500 drops an event whenever the random draw is
                        // below 2500.
                        isMelted = dropRate >= 10000 || (dropRate > 0 && RandomUtils.nextInt(10000) < dropRate);
                    }
                    if (isMelted) {
                        // Held-back database events land in neither list; only current events are
                        // kept as unsent.
                        if (currentEvents.contains(uploadEvent)) {
                            unsentEvents.add(uploadEvent);
                        }
                        continue;
                    }

                    // 5.2 调用 fetchSettings 进行上报
                    int statusCode = NetworkUtils.fetchSettings(collectUrls, payloadData, settingsStore);

                    // 5.3 处理服务端异常：增加全局限流计数
                    if (NetworkUtils.isServerError(statusCode)) {
                        ThrottleState backoffState = this.rateLimiter;
                        backoffState.isValid();
                        boolean shouldIncrease = backoffState.count < ThrottleState.EMPTY_DELAYS.length - 1;

                        long thisTime = System.currentTimeMillis();
                        if (shouldIncrease) {
                            backoffState.count++;
                            backoffState.attempts = 1;
                            backoffState.failures = 0;
                            backoffState.timestamp = thisTime;
                            backoffState.lastUpdate = thisTime;
                            SharedPreferences.Editor pref = backoffState.store.prefs.edit();
                            pref.putLong(backoffState.key + NativeStringDecoder.decodeString(new byte[]{}, 4), thisTime).putInt(backoffState.key + NativeStringDecoder.decodeString(new byte[]{}, 8), backoffState.count).apply();
                        } else {
                            backoffState.failures = 0;
                        }

                        if (currentEvents.contains(uploadEvent)) {
                            unsentEvents.add(uploadEvent);
                        }
                        break;
                    }

                    // 5.4 发送失败（非 200）：保留该条
                    if (statusCode != 200) {
                        // Other non-200 codes keep the event as unsent, whether it came from
                        // memory or the database.
                        unsentEvents.add(uploadEvent);
                        continue;
                    }

                    // 5.5 发送成功：全局限流成功计数
                    ThrottleState backoffState = this.rateLimiter;
                    backoffState.isValid();
                    boolean shouldRecover = false;

                    long thisTime = System.currentTimeMillis();
                    // A success counts toward recovery only while failures is below row [1] and
                    // the last level change is at most 30 min (1800000 ms) old. Otherwise a level
                    // above 0 steps down by one and its counters restart.
                    if (backoffState.failures < ThrottleState.EMPTY_DELAYS[backoffState.count][1] && thisTime - backoffState.lastUpdate <= 1800000L) {
                        backoffState.failures++;
                    } else if (backoffState.count > 0) {
                        shouldRecover = true;
                    }

                    if (shouldRecover) {
                        long recoverTime = System.currentTimeMillis();
                        backoffState.count -= 1;
                        backoffState.attempts = 1;
                        backoffState.failures = 1;
                        backoffState.timestamp = recoverTime;
                        backoffState.lastUpdate = recoverTime;
                        SharedPreferences.Editor pref = backoffState.store.prefs.edit();
                        pref.putLong(backoffState.key + StringDecoder.decode(new byte[]{}, 63), recoverTime).putInt(backoffState.key + NativeStringDecoder.decodeString(new byte[]{}, 210), backoffState.count).apply();
                    }
                }
                // Reached on a successful send and for events with no payload.
                sentEvents.add(uploadEvent);
            }

            // removeStaleEvents is skipped only when nothing was sorted into either list.
            if (sentEvents.size() > 0 || unsentEvents.size() > 0) {
                store.removeStaleEvents(sentEvents, unsentEvents, currentEvents);
            }

            Logger2.log(StringDecoder.decode(new byte[]{}, 68) + NativeStringDecoder.decodeString(new byte[]{}, 156) + sentEvents.size() + NativeStringDecoder.decodeString(new byte[]{}, 86) + toUpload.size(), null);
        }
        // Returns true whenever events existed and the header parsed, even if every send failed.
        return true;
    }


    @Override
    public long getDefaultDelay() {
        // The default delay is the same SettingsStore interval used as the per-event window
        // period.
        return config.settingsStore.getInterval();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public long[] getDelays() {
        return intervals;
    }

}
