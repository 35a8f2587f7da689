/*
 * Keeps a session id, channel, ad id, region and a JSON array of pending entries in static fields,
 * and adds them to each reported event. Values arrive through applyConfigUpdate, called from a
 * background fetch of the server config or from onMessage, and each non-empty value is saved
 * through KvStore. loadSettings fills the same fields from KvStore, so it should run before report
 * if values from an earlier run are to be sent. report builds a fresh parameter map from the
 * non-empty values. It drops expired entries once the clock is known, merges ConfigStore's config
 * map and records the result through AnalyticsManager.
 */
package app.analytics2;

import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.asset.loader.KvStore;
import app.asset.loader.LogHelper;
import app.asset.loader.NtpClock;
import app.analytics.store.AnalyticsUploader;
import app.net.config.ServerConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import app.common.text.codec.strings.StringDecoder;
import app.net.ConfigStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A singleton created on first call to getInstance. The instance holds only the event lists; the
 * tag values and pending entries are static, so every caller shares them.
 */
public class RemoteConfig {
    private static RemoteConfig instance;
    private RemoteConfig() {}
    public static RemoteConfig getInstance() {
        if (instance == null) instance = new RemoteConfig();
        return instance;
    }

    /**
     * Empty means unset: report sends each value only when non-empty, and saveValue never stores
     * an empty one.
     */
    private static String sessionId = "";
    private static String channel = "";
    private static String adId = "";
    private static String region = "";

    /**
     * Becomes true the first time the purge runs with a known clock and is never reset, so expired
     * entries are removed at most once per process and entries added later are not checked again.
     */
    private static boolean expiredPurged = false;

    /**
     * Stays null until loadSettings parses a stored array or applyConfigUpdate adds its first
     * entry. Each element is a JSONObject holding the title, begin, amount and finish strings of
     * one entry.
     */
    private static JSONArray pendingEvents;

    // The allow and block lists of event names and the listed events' list types. The config names
    // them under hidden keys in a hidden form, so nothing here fills them; every event then takes
    // the normal path (stored, then uploaded).
    private final Set<String> allowList = new HashSet<>();
    private final Set<String> blockList = new HashSet<>();
    private final Map<String, Integer> listTypes = new HashMap<>();

    public boolean isInAllowList(String eventName) {
        return allowList.contains(eventName);
    }

    public boolean isBlocked(String eventName) {
        return blockList.contains(eventName);
    }

    // The list type of a listed event; -1 when no list names it.
    public int getListType(String eventName) {
        Integer type = listTypes.get(eventName);
        return type == null ? -1 : type;
    }

    // A listed event is counted and sent at once instead of being stored.
    public void countAndReport(int listType, String eventName, Map<String, Object> eventData) {
        // The event's ConfigStore counter rises by one and its data goes straight to the uploader,
        // so nothing is added to pendingEvents.
        ConfigStore.getInstance().incrementCounter(eventName, 1);
        AnalyticsUploader.getInstance().uploadPayload(eventName, eventData);
    }

    // Fetches the config from the app's server (the app.server.url setting) and applies it as a config update.
    public void fetchRemoteConfig() {
        // OkHttp's execute blocks, so the call runs on a new thread. fetchRemoteConfig returns at
        // once, and the update is applied later on that thread.
        new Thread(() -> {
            Request request = new Request.Builder().url(ServerConfig.getBaseUrl()).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                // A non-success status or a missing body ends the fetch silently, and nothing is
                // applied.
                if (!response.isSuccessful() || response.body() == null) return;
                JSONObject json = new JSONObject(response.body().string());
                Map<String, Object> config = new HashMap<>();
                // Each top-level key is copied with its raw JSON value. applyConfigUpdate casts
                // the values it reads to String, so a number, nested object or JSON null throws
                // there; its catch swallows the error and the later sections are skipped.
                for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                    String key = it.next();
                    config.put(key, json.get(key));
                }
                applyConfigUpdate(config);
            } catch (Exception e) {
                LogHelper.logTagged(RemoteConfig.class.getSimpleName(), "config fetch failed: " + e);
            }
        }).start();
    }

    /**
     * Handles three independent sections in order, each only when its trigger key is present: a
     * session id, a pool and code pair, and an entry merged into pendingEvents. A single try
     * covers all three, so an exception in an earlier section skips the later ones.
     */
    private static void applyConfigUpdate(Map<String, Object> joConfig) {
        try {
            if (joConfig.containsKey(NativeStringDecoder.decodeString(new byte[]{9, 2, 32, -38, -65, -25, 99, -5, 18, 21, -19, 5, 88, -7, 71, -31, -114, -11, -37, -47, 45, 5, -54, -63, 43, 53, -33, -61, -80, -123, 101}, 131))) {
                // The cast value replaces sessionId even when it is null or empty. saveValue skips
                // such values, so storage keeps the previous one while memory does not.
                sessionId = (String) joConfig.get(StringDecoder.decodeString(new byte[]{-38, -108, -128, -89, -102, 102, 32, 83, -65, 53, -113, 46, 72, 84}, 165));
                saveValue(NativeStringDecoder.decodeString(new byte[]{6, -37, -73, -78, -17, -55, 86, -79, -110, -31, -2, -79, 83, -81, 113, -73, -87, 121, 41, -24, 111, -41, -72, -96, -21, 60, 70, 15, 38, -18, -63}, 17), sessionId);
            }
            if (joConfig.containsKey(NativeStringDecoder.decodeString(new byte[]{-63, 59, -81, -70, -70, 23, -94, -62, -47, 25}, 182))) {
                // pool decides which of channel, adId or region receives code, and an unmatched or
                // null pool changes nothing. TextUtils.equals accepts null on either side.
                String pool = (String) joConfig.get(StringDecoder.decodeString(new byte[]{125, 81, 118, -39, -14}, 157));
                String code = (String) joConfig.get(NativeStringDecoder.decodeString(new byte[]{-60, 116, -63, -29, -37}, 249));
                if (TextUtils.equals(NativeStringDecoder.decodeString(new byte[]{4, -87, -30, 62, -67, 1, 125, 121}, 161), pool)) {
                    channel = code;
                    saveValue(StringDecoder.decodeString(new byte[]{-97, -16, 82, 62, -13, -11, -41, -98}, 72), channel);
                } else if (TextUtils.equals(StringDecoder.decodeString(new byte[]{41, -16, 36, 46, -33}, 123), pool)) {
                    adId = code;
                    saveValue(StringDecoder.decodeString(new byte[]{55, -112, -105, -107, 4, 76}, 214), adId);
                } else if (TextUtils.equals(NativeStringDecoder.decodeString(new byte[]{86, -16, -35, -114, 62, 96, 58, -89, 79, -117, -52, -49, 107, -41, -118, -102, 93, -105}, 205), pool)) {
                    region = code;
                    saveValue(NativeStringDecoder.decodeString(new byte[]{-34, 61, -32, -105, -2, -23, 112, 38}, 175), region);
                }
            }
            if (joConfig.containsKey(StringDecoder.decodeString(new byte[]{60, -80, -41, -38, -34, 46, 78, -33}, 171))) {
                String title = (String) joConfig.get(NativeStringDecoder.decodeString(new byte[]{-126, -81, 115, 91, 80, 105, 85}, 79));
                // Each optional value defaults to an empty string when its trigger key is absent.
                String begin = "";
                String finish = "";
                String amount = "";
                if (joConfig.containsKey(StringDecoder.decodeString(new byte[]{-55}, 157))) {
                    begin = (String) joConfig.get(StringDecoder.decodeString(new byte[]{55, -94, 87, -88, -21}, 250));
                }
                if (joConfig.containsKey(NativeStringDecoder.decodeString(new byte[]{-43}, 76))) {
                    amount = (String) joConfig.get(StringDecoder.decodeString(new byte[]{88, -64, 60}, 188));
                }
                if (joConfig.containsKey(StringDecoder.decodeString(new byte[]{109, -68}, 135))) {
                    finish = (String) joConfig.get(NativeStringDecoder.decodeString(new byte[]{-107, -103, -64, -26, 107, -108, -30}, 134));
                }
                // An entry is new unless an existing one has the same title. A match is
                // overwritten in place with the four values and the search stops, so titles act as
                // unique keys within the array.
                boolean isNew = true;
                if (pendingEvents != null && pendingEvents.length() > 0) {
                    for (int i = 0; i < pendingEvents.length(); i++) {
                        JSONObject single = (JSONObject) pendingEvents.get(i);
                        if (single.has(NativeStringDecoder.decodeString(new byte[]{-64, -82, -108, -93, 46}, 108))
                                && TextUtils.equals(single.getString(StringDecoder.decodeString(new byte[]{-86, 106, 43, -93, -83}, 148)), title)) {
                            isNew = false;
                            single.put(StringDecoder.decodeString(new byte[]{-105, -122, 3, 45, 39, 50, -102, -77}, 151), title);
                            single.put(NativeStringDecoder.decodeString(new byte[]{70, -56, 83, -105, -112, -30, -121}, 193), begin);
                            single.put(StringDecoder.decodeString(new byte[]{21, -14, 57, -82, -88}, 133), amount);
                            single.put(NativeStringDecoder.decodeString(new byte[]{42, -26, 29, -54, 93, 51}, 88), finish);
                            break;
                        }
                    }
                } else if (pendingEvents == null) {
                    pendingEvents = new JSONArray();
                }

                if (isNew) {
                    JSONObject oj = new JSONObject();
                    oj.put(NativeStringDecoder.decodeString(new byte[]{22, 115, 124, -63, -18, 63, 94, 66, -41, -10}, 211), title);
                    oj.put(NativeStringDecoder.decodeString(new byte[]{-28, -32, -86, -99, 126, 44, 40, -25, -74, 78}, 173), begin);
                    oj.put(NativeStringDecoder.decodeString(new byte[]{0, 97, 15, -21, -34}, 12), amount);
                    oj.put(NativeStringDecoder.decodeString(new byte[]{127, 12, -68, -50, 90, 57, 0, -107, 13, 84, -124}, 211), finish);
                    pendingEvents.put(oj);
                }
                // The whole array is saved as JSON text after every change, which gives
                // loadSettings a full copy to parse.
                saveValue(StringDecoder.decodeString(new byte[]{-55, -10, 16, 24, 14, -87, -19, -104, -24, -38, 56, -21, -28, -49, -113}, 183), pendingEvents.toString());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Null and empty values are never written, so a config update cannot clear a stored value.
     */
    private static void saveValue(String k, String v) {
        if (!TextUtils.isEmpty(v)) {
            KvStore.putString4(k, v);
        }
    }

    // Runs once the clock is known: drops entries whose stored date lies before the current date.
    private static void removeExpiredEntries() {
        // A clock reading of 0 counts as unknown. The purge is then put off, and expiredPurged
        // stays false so a later report call can try again.
        if (NtpClock.getInstance().now().getTime() != 0) {
            if (!expiredPurged) {
                expiredPurged = true;
                if (pendingEvents != null && pendingEvents.length() > 0) {
                    for (int i = 0; i < pendingEvents.length(); i++) {
                        try {
                            JSONObject single = (JSONObject) pendingEvents.get(i);
                            if (single.has(StringDecoder.decodeString(new byte[]{-75, -128, -65, 59, 63, 119, -126, 2, 2, 41, -122, -91, 109, 81, 101, -15, -40, 23, 23, 100}, 159))) {
                                // The stored end value and the formatted current time are each
                                // split into fields that are parsed as integers and compared.
                                String[] end = single.getString(NativeStringDecoder.decodeString(new byte[]{15, -2, -82, -68, 6, 42, -62, -37, 5, 84, -106}, 250))
                                    .split(StringDecoder.decodeString(new byte[]{-13}, 107));
                                Date date = new Date(NtpClock.getInstance().now().getTime());
                                SimpleDateFormat sdf = new SimpleDateFormat(NativeStringDecoder.decodeString(new byte[]{7, -27, 34, -66, 17, -106, -93, -97, 98, -66, -30}, 136));
                                String time = sdf.format(date);
                                String[] parts = time.split(NativeStringDecoder.decodeString(new byte[]{87 , 46}, 188));
                                // Fields are compared first to last, and the first unequal field
                                // decides, so an entry is dropped only when the current time is
                                // strictly later and an entry ending now is kept. For example,
                                // current (3, 7, 12) against end (3, 7, 11) is equal in the first
                                // two fields, and 12 > 11 removes it. Against (3, 8, 1), 7 < 8 in
                                // the second field keeps it.
                                if (Integer.parseInt(parts[0]) > Integer.parseInt(end[0])
                                    || (Integer.parseInt(parts[0]) == Integer.parseInt(end[0]) && Integer.parseInt(parts[1]) > Integer.parseInt(end[1]))
                                    || (Integer.parseInt(parts[0]) == Integer.parseInt(end[0]) && Integer.parseInt(parts[1]) == Integer.parseInt(end[1]) && Integer.parseInt(parts[2]) > Integer.parseInt(end[2]))
                                ) {
                                    // remove shifts the later elements down one place, so i--
                                    // makes the loop check the same index again.
                                    pendingEvents.remove(i);
                                    i--;
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public void loadSettings() {
        sessionId = KvStore.getString4(NativeStringDecoder.decodeString(new byte[]{36, 52, -6, 72, 11, 123, -82, 55, 72, -43, 33, 4, 19, 70}, 164), "");
        channel = KvStore.getString4(NativeStringDecoder.decodeString(new byte[]{-40, 22, 85, -4, 4, -14, 88, -44, -118, 74, 53, -4, -39, 38, -35, 76, 78, 43, 93, -13, -49, 17, -31, -105, 54, 44, -24, 36, -27, -126, -122}, 180), "");
        adId = KvStore.getString4(StringDecoder.decodeString(new byte[]{-99, 99, 75, 39, 124, -66, 28, -106, 85, -41, -8, -102}, 170), "");
        region = KvStore.getString4(NativeStringDecoder.decodeString(new byte[]{67, -86, 118, 57, -32, -61, -33, 29, -65, -122, -87, 92}, 220), "");
        String events = KvStore.getString4(StringDecoder.decodeString(new byte[]{18, -93, 121, -6, -56, 9, 18, -66, 88, -8, -88, 89, -108, -31, -105, -112}, 32), "");
        // An empty stored string leaves pendingEvents unchanged, and so does unparseable text,
        // which is only logged.
        if (events.length() > 0) {
            try {
                pendingEvents = new JSONArray(events);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts the id, name and begin value into a new map under fixed keys and touches none of the
     * shared state. The id is stored as an int here, whereas report sends it as a string.
     */
    public HashMap<String, Object> buildEntry(final int id, final String name, final String begin) {
        final HashMap<String, Object> joTag = new HashMap<String, Object>();
        joTag.put(NativeStringDecoder.decodeString(new byte[]{-17, 26, 9, 88, 75}, 29), id);
        joTag.put(NativeStringDecoder.decodeString(new byte[]{-64, -28, -6, -77, -120, 13, -109, 53, -60, -2}, 211), name);
        joTag.put(NativeStringDecoder.decodeString(new byte[]{68, -22, 62, -125, 89}, 106), begin);
        return joTag;
    }

    public void report(final int id) {
        LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{-45, -49, -89, -38, -55, 90, 110, -23, 24, -29, -15, 125, -20}, 49),
                NativeStringDecoder.decodeString(new byte[]{62, -7, 107, 74, 22, 21, -59, 6, -112, -117, 40, 121, -33, -87}, 88));
        final HashMap<String, Object> param = new HashMap<String, Object>();
        param.put(StringDecoder.decodeString(new byte[]{72, -14, -21, -102, 51}, 192), "" + id);
        if (!TextUtils.isEmpty(sessionId)) {
            param.put(NativeStringDecoder.decodeString(new byte[]{59, -111, -86, -57, 26, 30, 62, 58, 76, -12, 21, 31, -26, 75, -111, -69, 9, 40}, 114), sessionId);
        }
        if (!TextUtils.isEmpty(channel)) {
            param.put(StringDecoder.decodeString(new byte[]{-24, 15, -119, -113, -37, 50, -65, -74}, 23), channel);
        }
        if (!TextUtils.isEmpty(adId)) {
            param.put(NativeStringDecoder.decodeString(new byte[]{-30, -1, 8, 113, 95, 24, -40, 70, 25, 7, -85, -84, 100, -38, 107, -13, -89, -23, -11, -91}, 14), adId);
        }
        if (!TextUtils.isEmpty(region)) {
            param.put(NativeStringDecoder.decodeString(new byte[]{-51, 78, 106, -12, -102, -89}, 80), region);
        }
        // The purge runs only when entries exist. The length is checked again because the purge
        // may have removed every entry, and then no entry list is sent.
        if (pendingEvents != null && pendingEvents.length() > 0) {
            removeExpiredEntries();
            if (pendingEvents.length() > 0) {
                param.put(StringDecoder.decodeString(new byte[]{103, -104, 84, -75, -30, -35, 16, -18, -92, 28, 37, 94, 73, -90, 118}, 227), pendingEvents.toString());
            }
        }
        // ConfigStore's map is merged last, so any of its keys that match earlier parameter names
        // overwrite those values. A null or empty map is skipped.
        final HashMap<String, Object> config = ConfigStore.getInstance().configMap;
        if (config != null && config.size() > 0) {
            param.putAll(config);
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{63, -55, -128, -85, 72, 73, -116, -84, 14, -114}, 231),
                    NativeStringDecoder.decodeString(new byte[]{82, 38, -2, 3, 48, -122, -58, 24}, 33) + config.size());
        }
        // Each call builds a fresh map, so later changes to the static fields do not alter an
        // event already recorded.
        AnalyticsManager.getInstance().recordEvent(NativeStringDecoder.decodeString(new byte[]{-48, -18, -64, -98, 23, -4, 75, 111, -59}, 55), param);
    }

    /**
     * One topic updates only sessionId. Two other topics pass the whole message to
     * applyConfigUpdate, which runs on the caller's thread.
     */
    public void onMessage(final String topic, final Map<String, Object> msg) {
        if (TextUtils.equals(NativeStringDecoder.decodeString(new byte[]{124, 86, -62, -50, -47}, 20), topic)) {
            if (msg.containsKey(NativeStringDecoder.decodeString(new byte[]{81, -107, 2, -75, 68, -60, 104, -77, -118, 3, 106, 102}, 52))) {
                // As in applyConfigUpdate, a missing or empty value replaces sessionId in memory
                // while the stored value stays as it was.
                sessionId = (String) msg.get(StringDecoder.decodeString(new byte[]{-116, -5, 38, -105, -68, -3, -32, 17, -108, 88, 96, 41, 0, 120, 47, 90}, 82));
                saveValue(NativeStringDecoder.decodeString(new byte[]{17, -40, -9, -3, -6, 2, 127, -91, 107}, 169), sessionId);
            }
        }
        if (TextUtils.equals(StringDecoder.decodeString(new byte[]{-84, -35, 58, -103, 81, 116, 27, 88, 108}, 112), topic) || TextUtils.equals(NativeStringDecoder.decodeString(new byte[]{-84, 111, -6, -12, 121, 3, -101, 57, 29, 96, 118, 120, 71, 118, 4, 29}, 188), topic)) {
            applyConfigUpdate(msg);
        }
    }
}
