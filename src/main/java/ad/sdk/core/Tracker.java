/*
 * Logs analytics events and passes them to EventReporter, while also tracking a progress level and
 * fetching remote configuration in the background. trackEvent, trackEventValue and
 * trackEventWithParams each end up in sendEvent, which copies the parameters and reports them.
 * setLevel only accepts a level higher than any seen before, and on acceptance reports it with the
 * time elapsed since the first accepted level. Two static fields, startTime and level, are shared
 * by every call. requestRemoteConfig returns at once, and its callback runs later on an executor
 * thread.
 */
package ad.sdk.core;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.zalrolor.analytics.EventReporter;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.Map;

import app.asset.loader.KvStore;
import app.asset.loader.UsageTracker;
import app.asset.loader.LogHelper;
import app.task2.ExecutorManager;
import app.http.HttpClient;
import app.http.HttpResponse;
import app.strings.concat.ConcatDecoder;
import app.strings.table.TableDecoder;

public final class Tracker {
    /**
     * Zero means no level has been accepted yet; the first accepted setLevel stamps it, and every
     * later elapsed time is measured from it.
     */
    private static long startTime = 0;
    /**
     * Starts at -1 so that any level of 0 or above is accepted the first time.
     */
    private static int level = -1;


    /**
     * The event name is also used as the single parameter key and its value.
     */
    public static void trackEvent(String str) {
        Tracker.trackEventValue(str, str);
    }

    public static void trackEventValue(String key, String value) {
        ArrayMap<String, String> map = new ArrayMap<>(1);
        map.put(key, value);
        Tracker.trackEventWithParams(key, map);
    }

    public static void trackEventWithParams(String event, Map<String, String> params) {
        Tracker.sendEvent(event, params, false);
    }

    private Tracker() {
    }

    public interface Callback2 {
        public void onResult(String res);
    }

    public static long getStartTime() {
        return startTime;
    }

    public static void setLevel(int level) {
        // Equal or lower levels are dropped, so each level is handled at most once per process and
        // levels only move upward.
        if (level <= Tracker.level) {
            return;
        }

        Tracker.level = level;

        // This runs before the name lookup, so even a level with no name, such as 0, still fixes
        // the start time.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }

        String levelName = "";
        // Only levels 1 to 3 get a name; for any other level the method returns after updating the
        // level and start time, without reporting anything.
        switch (Tracker.level) {
            case 1:
                levelName = TableDecoder.decode(new byte[]{}, 205);
                break;
            case 2:
                levelName = NativeStringDecoder.decodeString(new byte[]{}, 62);
                break;
            case 3:
                levelName = NativeStringDecoder.decodeString(new byte[]{}, 160);
                break;
            default:
                break;
        }
        if (levelName.length() <= 0) {
            return;
        }

        ArrayMap<String, String> data = new ArrayMap<>(1);
        data.put(NativeStringDecoder.decodeString(new byte[]{}, 220), Build.CPU_ABI);

        // This local variable hides the field of the same name, which is why the field is read
        // through Tracker.startTime.
        long startTime = System.currentTimeMillis();
        long deltaTime = startTime - Tracker.startTime;

        // Cap at ten minutes, mark negative values and round down to 100 ms
        if (deltaTime > 600000) {
            deltaTime = 600000;
        } else {
            if (deltaTime < 0) {
                deltaTime = -1;
            } else {
                // Rounds down to a multiple of 100, for example 12,345 ms becomes 12,300, 700,000
                // becomes 600,000, and a clock that moved backwards gives -1.
                deltaTime = (deltaTime / 100) * 100;
            }
        }

        data.put(NativeStringDecoder.decodeString(new byte[]{}, 165), deltaTime + "");
        // For one particular level name an extra event with the same data is sent before the
        // level's own event.
        if (levelName.equals(NativeStringDecoder.decodeString(new byte[]{}, 169))) {
            trackEventWithParams(NativeStringDecoder.decodeString(new byte[]{}, 184), data);
        }
        trackEventWithParams(levelName, data);
        // For another level name, a stored counter makes the following event a one-time report: it
        // is sent only while the stored value is 0, together with the milliseconds since first
        // run, and a 1 is written to storage.
        if (TextUtils.equals(levelName, NativeStringDecoder.decodeString(new byte[]{}, 63))) {
            int startCount = KvStore.getInt3(TableDecoder.decode(new byte[]{}, 53), 0);
            if (startCount == 0) {
                HashMap<String, String> data2 = new HashMap<>();
                String val = UsageTracker.getShared().getMillisSinceFirstRun() + "";
                data2.put(NativeStringDecoder.decodeString(new byte[]{}, 84), val);
                KvStore.putInt4(TableDecoder.decode(new byte[]{}, 58), 1);
                trackEventWithParams(NativeStringDecoder.decodeString(new byte[]{}, 60), data2);
            }
        }
    }

    public static void requestRemoteConfig(final String str, final Callback2 callback) {
        StringBuilder builder = new StringBuilder();
        // The request is logged on the calling thread; the network call itself is posted to the
        // executor so that this method does not block.
        String requestLog = ConcatDecoder.formatRequestLog(new byte[]{}, 35, builder, str);
        LogHelper.logTagged(TableDecoder.decode(new byte[]{}, 131), requestLog);

        final String str2 = str;

        ExecutorManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                final HttpClient client = new HttpClient();
                // The target passed in is used as the URL, and the request body is an empty JSON
                // string.
                final HttpResponse response = client.postJsonString(str2, "");
                // Only a 200 code counts as success, and the callback then gets the response
                // message; any other code gives the callback an empty string.
                if (response.getCode() == 200) {
                    String msg = TableDecoder.decode(new byte[]{}, 53) + response.getMessage();
                    LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 206), msg);
                    // The callback is optional; when it is null the response is only logged.
                    if (callback != null) {
                        callback.onResult(response.getMessage());
                    }
                } else {
                    if (callback != null) {
                        callback.onResult("");
                    }
                    LogHelper.logTagged(TableDecoder.decode(new byte[]{}, 20), NativeStringDecoder.decodeString(new byte[]{}, 229));
                }
            }
        });
    }

    public static void sendEvent(final String event, final Map<String, String> params, final boolean useSdk) {
        // The parameters are copied into an Object-valued map for reportEventWithMap; null
        // parameters send an empty map.
        Map<String, Object> kve = new HashMap<>();
        if (params != null) {
            for (String k : params.keySet()) {
                kve.put(k, params.get(k));
            }
        }
        StringBuilder builder = new StringBuilder();
        String eventLog = ConcatDecoder.formatEventLog(new byte[]{}, 242, builder, event);
        LogHelper.logTagged(TableDecoder.decode(new byte[]{}, 68), eventLog);
        EventReporter.reportEventWithMap(event, kve);
    }
}
