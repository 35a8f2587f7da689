/*
 * A singleton that sends named events to two analytics libraries through trackEvent, with several
 * counters on top that emit extra events when patterns appear. recordRequest and onRequest share a
 * 16-slot ring, locked on slots, where each tracked call overwrites the oldest slot with 1 or 2;
 * errorCount always equals the number of slots holding 2. onRequest also counts every call for
 * reportStatus's milestone events and watches the times of recent calls for bursts. recordEvent
 * keeps its own per-window count.
 */
package ads.adapter.base;

import android.text.TextUtils;

import app.asset.loader.LogHelper;
import app.singleton.Singleton;
import ad.sdk.core.Tracker;
import com.velraria.probe.DeviceInfo;
import com.zalrolor.analytics.EventReporter;
import com.vg.nativecodec.NativeStringDecoder;
import app.util.text.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EventTracker extends Singleton {
    private static final EventTracker instance = new EventTracker();
    // ring of the last 16 calls: 1 written by recordRequest, 2 by onRequest
    private final int[] slots = new int[16];
    private ArrayList<Long> timestamps = new ArrayList<>();
    private int slotIndex;
    private int errorCount;
    private int requestCount;
    private int reportCount;
    private int eventCount;
    private long windowStart;

    /**
     * Null or empty names are rejected, and so is any name whose lower-cased form contains one of
     * three decoded substrings.
     */
    private boolean isTrackable(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        String n = name.toLowerCase();
        return !n.contains(NativeStringDecoder.decodeString(new byte[]{}, 183))
                && !n.contains(NativeStringDecoder.decodeString(new byte[]{}, 142))
                && !n.contains(NativeStringDecoder.decodeString(new byte[]{}, 65));
    }

    private void reportFirstLaunch() {
        logEvent(NativeStringDecoder.decodeString(new byte[]{}, 217));
        LogHelper.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 167),
                StringDecoder.decodeString(new byte[]{}, 122));
    }

    public static EventTracker getInstance() {
        return instance;
    }

    private void reportRateLimited() {
        logEvent(StringDecoder.decodeString(new byte[]{}, 192));
        LogHelper.logDebugMessage(StringDecoder.decodeString(new byte[]{}, 182),
                StringDecoder.decodeString(new byte[]{}, 237));
    }

    /**
     * Counts only trackable names, and emits nothing unless the limit is exceeded.
     */
    public void recordEvent(String name) {
        if (!isTrackable(name)) {
            return;
        }
        LogHelper.logDebug(StringDecoder.decodeString(new byte[]{}, 193),
                NativeStringDecoder.decodeString(new byte[]{}, 162) + eventCount +
                        NativeStringDecoder.decodeString(new byte[]{}, 89) + windowStart);
        // count restarts after 60 s (or if the clock went back); more than 100 in a window is reported
        long now = DeviceInfo.getElapsedRealtime();
        if (now - windowStart > 60000L || now - windowStart < 0L) {
            windowStart = DeviceInfo.getElapsedRealtime();
            eventCount = 0;
        }
        // The 101st event inside one window pushes the count past 100, which restarts the window
        // and reports once.
        eventCount++;
        if (eventCount > 100) {
            windowStart = DeviceInfo.getElapsedRealtime();
            eventCount = 0;
            reportRateLimited();
        }
    }

    public void logEvent(String name) {
        trackEvent(name, null);
    }

    public void recordRequest(String name) {
        if (!isTrackable(name)) {
            return;
        }
        synchronized (slots) {
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 54),
                    NativeStringDecoder.decodeString(new byte[]{-67, -46, -66, -38, -90, -9, -105, 111, 39, 36, 97, -40, -80, -38, -37, 32, -55, 50, -5, -33, 121, 11, -86, 1, 78, -67, -84, -78, 79, -125, 53, 105, 73, 68, 38}, 10) + slotIndex +
                            StringDecoder.decodeString(new byte[]{}, 58) + errorCount);
            // If the slot being overwritten held a 2, that 2 leaves the ring, so errorCount drops
            // to keep it equal to the number of 2s.
            int idx = slotIndex % 16;
            if (slots[idx] == 2) {
                errorCount--;
            }
            slots[slotIndex % 16] = 1;
            slotIndex++;
        }
    }

    /**
     * name must not be null, since equals is called on it before any check; requestCount and
     * reportCount grow even for names that isTrackable rejects.
     */
    public void onRequest(String name) {
        requestCount++;
        if (name.equals(NativeStringDecoder.decodeString(new byte[]{}, 180))) {
            reportCount++;
        }
        // keeps the times of the last 9 calls; 9 within 180 of the clock's units are reported
        if (timestamps.size() < 9) {
            timestamps.add(DeviceInfo.getElapsedRealtime());
        } else if (timestamps.size() == 9) {
            if (DeviceInfo.getElapsedRealtime() - timestamps.get(0) <= 180L) {
                timestamps.clear();
                logEvent(NativeStringDecoder.decodeString(new byte[]{}, 172));
            } else {
                timestamps.remove(0);
                timestamps.add(DeviceInfo.getElapsedRealtime());
            }
        }
        reportStatus();
        if (!isTrackable(name)) {
            return;
        }
        synchronized (slots) {
            LogHelper.logDebug(StringDecoder.decodeString(new byte[]{}, 173),
                    StringDecoder.decodeString(new byte[]{}, 20) + slotIndex +
                            StringDecoder.decodeString(new byte[]{}, 213) + errorCount);
            int idx = slotIndex % 16;
            // Only a slot that did not already hold 2 raises the count, so errorCount never counts
            // one slot twice.
            if (slots[idx] != 2) {
                errorCount++;
            }
            slots[slotIndex % 16] = 2;
            slotIndex++;
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 80),
                    NativeStringDecoder.decodeString(new byte[]{}, 167) + slotIndex +
                            StringDecoder.decodeString(new byte[]{}, 106) + errorCount);
            // Example: six onRequest calls, with no recordRequest calls in between to overwrite
            // them, put six 2s in the ring and trigger this. The reset clears the index, the count
            // and every slot together, so the invariant starts again from zero.
            if (errorCount >= 6) {
                reportFirstLaunch();
                slotIndex = 0;
                errorCount = 0;
                int[] tmp = new int[16];
                System.arraycopy(tmp, 0, slots, 0, 16);
            }
        }
    }

    public void reportWithParams(Map<String, String> params) {
        trackEvent(NativeStringDecoder.decodeString(new byte[]{}, 67), params);
        LogHelper.logDebugMessage(StringDecoder.decodeString(new byte[]{}, 80),
                NativeStringDecoder.decodeString(new byte[]{}, 159));
    }

    /**
     * Matches exact values only, so each requestCount milestone fires on the call that reaches it;
     * past 50 nothing more is sent.
     */
    public void reportStatus() {
        String event = null;
        switch (requestCount) {
            case 20:
                event = NativeStringDecoder.decodeString(new byte[]{}, 123);
                break;
            case 30:
                event = NativeStringDecoder.decodeString(new byte[]{}, 167);
                break;
            case 40:
                event = StringDecoder.decodeString(new byte[]{}, 60);
                break;
            case 50:
                event = NativeStringDecoder.decodeString(new byte[]{}, 62);
                break;
        }
        if (event != null) {
            logEvent(event);
        }

        event = null;
        switch (reportCount) {
            case 10:
                event = StringDecoder.decodeString(new byte[]{}, 75);
                break;
            case 20:
                event = NativeStringDecoder.decodeString(new byte[]{}, 17);
                break;
            case 30:
                event = StringDecoder.decodeString(new byte[]{}, 131);
                break;
        }
        if (event != null) {
            logEvent(event);
        }
    }

    /**
     * The first library gets the call with or without params. The second always gets a map, empty
     * when params is null. Any exception from the second is swallowed, so the first library's call
     * still stands.
     */
    public void trackEvent(String name, Map<String, String> params) {
        if (params != null) {
            Tracker.trackEventWithParams(name, params);
        } else {
            Tracker.trackEvent(name);
        }
        try {
            HashMap<String, Object> data = new HashMap<>();
            if (params != null) data.putAll(params);
            EventReporter.reportEventWithMap(name, data);
        } catch (Exception ignored) {
        }
    }
}
