/*
 * Downloads remote configuration over HTTP and hands it to the config store. refresh() decides
 * whether a download is due by comparing the stored last-fetch time with an interval read from
 * previously saved config. fetch() builds query parameters from extraParams and device fields,
 * then performs a GET on a new thread. Empty, failed or incomplete responses schedule a retry
 * through RefreshTask after five seconds, capped by retryCount. A good response records the fetch
 * time, saves the nested config object to preferences and passes the config to ConfigStore, which
 * notifies listeners.
 */
package app.remoteconfig;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.vg.nativecodec.NativeStringDecoder;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;

import app.common.text.codec.strings.StringDecoder;
import app.common.util.DebugLogger.StringAppender;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigFetcher {

    /**
     * Counts fetch attempts since the last refresh; fetch() gives up once it exceeds 10, and
     * refresh() resets it.
     */
    public int retryCount = 0;

    public Context context;

    /**
     * When set, adds an extra request parameter and logs the raw response.
     */
    public boolean debug = false;

    /**
     * Preference key holding the wall-clock time, in milliseconds, of the last non-empty response.
     */
    public static String lastFetchKey = StringDecoder.decodeString(new byte[]{}, 28);
    /**
     * Key inside extraParams whose Map value supplies the base request parameters.
     */
    public static String paramsKey = NativeStringDecoder.decodeString(new byte[]{}, 0);
    /**
     * Used both as the key of the nested object in the response config and as the preference key
     * it is saved under, which refresh() later reads.
     */
    public static String configKey = NativeStringDecoder.decodeString(new byte[]{}, 183);
    /**
     * Key in the saved config giving the minimum time between fetches, in seconds.
     */
    public static String intervalKey = NativeStringDecoder.decodeString(new byte[]{}, 225);

    public HashMap<String, Object> extraParams;
    /**
     * Must be set to a non-empty value before fetch() runs; otherwise fetch() logs an error and
     * sends nothing.
     */
    public static String clientId = "";

    public static ConfigFetcher instance;

    /**
     * Lazily creates one shared fetcher; later calls ignore their context argument.
     */
    public static synchronized ConfigFetcher getInstance(Context context) {
        if (ConfigFetcher.instance == null) {
            ConfigFetcher.instance = new ConfigFetcher(context);
        }
        return ConfigFetcher.instance;
    }

    public ConfigFetcher(Context context) {
        this.context = context;
    }

    /**
     * With force true the time check is skipped; either way the retry count starts again from
     * zero.
     */
    public void refresh(boolean force) {
        retryCount = 0;
        if (force) {
            fetch();
        } else {
            long time = System.currentTimeMillis();
            Context context = this.context.getApplicationContext();
            SharedPreferences prefs = PrefsHelper.getPrefs(context);
            // A missing timestamp reads as 0, so the first refresh on a device always fetches.
            long prev = prefs.getLong(lastFetchKey, 0);

            long interval = 86400; // 86400 sec = 24 hr
            try {
                ConfigStore config = ConfigStore.getInstance(this.context);
                // The interval comes from the config saved by an earlier successful fetch; if none
                // is saved, or it lacks the key, the 24-hour default stays.
                String strVal = PrefsHelper.loadString(this.context.getApplicationContext(), configKey);
                if (strVal != null && !strVal.isEmpty()) {
                    JSONObject data = new JSONObject(strVal);
                    if (!data.isNull(intervalKey)) {
                        interval = data.getLong(intervalKey);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A negative configured interval falls back to the default rather than forcing a fetch
            // every time.
            if (interval < 0) {
                interval = 86400;
            }

            // only fetch again once the configured interval has passed
            if ((time - prev) > (interval * 1000)) {
                fetch();
            }
        }
    }

    /**
     * Runs fetch() again on a Timer thread after 5000 ms; each retry increments retryCount.
     */
    public static void scheduleRetry(ConfigFetcher self) {
        new Timer().schedule(new RefreshTask(self), 5000);
    }

    /**
     * Starting from zero, calls 1 to 11 each raise retryCount and send a request; the twelfth call
     * sees 11 > 10, resets the count and stops, so one refresh makes at most 11 attempts.
     */
    public final void fetch() {
        if (retryCount > 10) {
            retryCount = 0;
            return;
        }
        retryCount++;

        // When extraParams holds a map under paramsKey, that same map is used and the fields below
        // are written into it.
        HashMap tmp = new HashMap();
        if (this.extraParams != null && !this.extraParams.isEmpty()) {
            Object obj = this.extraParams.get(paramsKey);
            if (obj != null && obj instanceof Map) {
                tmp = (HashMap) obj;
            }
        }
        final HashMap params = tmp;

        if (clientId == null || clientId.length() == 0) {
            Log.e(PrefsHelper.logTag, NativeStringDecoder.decodeString(new byte[]{}, 238));
            return;
        }
        final String fetchUrl = NativeStringDecoder.decodeString(new byte[]{}, 75) + clientId;
        params.put(StringDecoder.decodeString(new byte[]{}, 94), NativeStringDecoder.decodeString(new byte[]{}, 52));
        params.put(StringDecoder.decodeString(new byte[]{}, 208), StringDecoder.decodeString(new byte[]{}, 20));
        params.put(StringDecoder.decodeString(new byte[]{}, 36), Build.VERSION.RELEASE);
        params.put(StringDecoder.decodeString(new byte[]{}, 57), Build.VERSION.SDK_INT);
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 174), 1);
        // Brand and lowercased model are added only when the checked entry is absent, so
        // caller-supplied values can take precedence.
        if (params.get(StringDecoder.decodeString(new byte[]{}, 210)) == null) {
            params.put(StringDecoder.decodeString(new byte[]{}, 243), Build.BRAND);
        }
        if (params.get(StringDecoder.decodeString(new byte[]{}, 235)) == null) {
            params.put(NativeStringDecoder.decodeString(new byte[]{}, 103), Build.MODEL.toLowerCase());
        }
        if (debug) {
            params.put(NativeStringDecoder.decodeString(new byte[]{}, 162), 1);
        }
        // The network request runs off the calling thread, so refresh() can be called from the
        // main thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                String query = NativeStringDecoder.decodeString(new byte[]{}, 39);
                // Each entry is appended as key, separator, value, followed by a fixed suffix, in
                // the map's iteration order.
                Iterator iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    StringBuilder builder = StringAppender.newBuilder(query)
                            .append(entry.getKey()).append(NativeStringDecoder.decodeString(new byte[]{}, 90))
                            .append(entry.getValue());
                    query = StringAppender.appendAndBuild(new byte[]{-104}, 159, builder);
                }
                // The formatted base URL, ending in clientId, is placed in front of the
                // accumulated parameters.
                query = String.format(StringDecoder.decodeString(new byte[]{}, 13), fetchUrl) + query;

                String ret = null;
                if (query != null && !query.isEmpty()) {
                    HttpURLConnection urlConnection = null;
                    try {
                        URL url = new URL(query);
                        urlConnection = (HttpURLConnection) url.openConnection();
                        // Read times out after 6 seconds and connect after 11 seconds; either
                        // throws and is caught below, leaving ret null.
                        urlConnection.setReadTimeout(6000);
                        urlConnection.setConnectTimeout(11000);
                        urlConnection.setRequestMethod(NativeStringDecoder.decodeString(new byte[]{}, 20));

                        int statusCode = urlConnection.getResponseCode();
                        // Any status other than 200 is turned into an exception so it follows the
                        // same retry path as network failures.
                        if (statusCode != HttpURLConnection.HTTP_OK) {
                            throw new NetworkErrorException(StringDecoder.decodeString(new byte[]{}, 96) + statusCode);
                        }

                        ret = PrefsHelper.readStream(urlConnection.getInputStream());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (urlConnection != null) {
                            urlConnection.disconnect();
                        }
                    }

                }

                // Covers network errors, non-200 statuses and empty bodies alike: log, then retry
                // after five seconds.
                if (ret == null || ret.isEmpty()) {
                    Log.e(PrefsHelper.logTag, NativeStringDecoder.decodeString(new byte[]{}, 233));
                    scheduleRetry(ConfigFetcher.this);
                    return;
                }

                Context context = ConfigFetcher.this.context.getApplicationContext();
                // The timestamp is written once any non-empty body arrives, before parsing, so an
                // unparsable response still delays the next refresh.
                String key = ConfigFetcher.lastFetchKey;
                long time = System.currentTimeMillis();
                if (key != null && !key.isEmpty()) {
                    SharedPreferences prefs = PrefsHelper.getPrefs(context);
                    // commit() writes synchronously, which is acceptable here because this runs on
                    // the background thread.
                    prefs.edit().putLong(key, time).commit();
                }

                try {
                    JSONObject obj = new JSONObject(ret);
                    if (debug) {
                        final String tag = PrefsHelper.logTag;
                        final String msg = NativeStringDecoder.decodeString(new byte[]{}, 197) + ret;
                        if (tag != null && tag.length() != 0 && msg != null && msg.length() != 0) {
                            // long responses are logged in chunks
                            final int chunkSize = 3072;
                            // Long messages are split because Logcat truncates long lines; pieces
                            // of up to 3072 characters are cut from the front and logged, then the
                            // rest is logged.
                            if (msg.length() <= chunkSize) {
                                Log.v(tag, msg);
                            } else {
                                String temp = msg;
                                while (temp.length() > chunkSize) {
                                    String chunk = temp.substring(0, chunkSize);
                                    temp = temp.replace(chunk, "");
                                    Log.e(tag, chunk);
                                }
                                Log.v(tag, temp);
                            }
                        }
                    }

                    // If the key is missing, get() throws JSONException, which is caught below
                    // without a retry.
                    JSONObject meta = (JSONObject) obj.get(NativeStringDecoder.decodeString(new byte[]{}, 152));
                    if (meta == null || meta.isNull(NativeStringDecoder.decodeString(new byte[]{}, 15))) {
                        Log.e(PrefsHelper.logTag, StringDecoder.decodeString(new byte[]{}, 15));
                        scheduleRetry(ConfigFetcher.this);
                        return;
                    }
                    JSONObject config = meta.getJSONObject(StringDecoder.decodeString(new byte[]{}, 48));
                    if (config == null) {
                        Log.e(PrefsHelper.logTag, StringDecoder.decodeString(new byte[]{}, 63));
                        scheduleRetry(ConfigFetcher.this);
                        return;
                    }
                    ConfigStore store = ConfigStore.getInstance(ConfigFetcher.this.context);
                    // Only the nested config object is saved under configKey; refresh() reads the
                    // fetch interval from this saved copy.
                    if (!config.isNull(configKey)) {
                        JSONObject configData = config.getJSONObject(configKey);
                        PrefsHelper.saveString(ConfigFetcher.this.context, ConfigFetcher.configKey, configData.toString());
                    }

                    // The whole config object replaces the store's data and triggers listener
                    // callbacks on this background thread.
                    store.update(config);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

}
