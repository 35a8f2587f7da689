/*
 * Sends HTTP requests for the logging layer and turns their JSON replies into local state.
 * doRequest is the one HttpURLConnection path: request wraps it for text replies, and verifyEvent
 * posts a compressed, encrypted event envelope through it. fetchSettings instead tries a list of
 * URLs through the AppLog net client and copies retry, threshold, interval and event-list values
 * into a SettingsStore. buildHeaders supplies the base headers for both, chosen by the AppLog
 * encrypt-and-compress flag. cacheExpiry stores an expiry record in the shared static
 * pendingReport, and the query helpers rewrite URLs by keeping or encrypting chosen parameters.
 */
package app.log.upload;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.bytedance.applog.AppLog;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.strings.codec.impl.StringDecoder;
import app.deviceinfo.AppSdk;
import oo0Oo0oO.oOO0o00O.ooOOOoOo.errors.CodedException;

public class NetworkUtils {

    /**
     * Indexed by the method argument of doRequest: index 0 is GET and index 1 is POST, matching
     * the method codes passed by verifyEvent and request callers.
     */
    public static final String[] requestMethods = {"GET", "POST"};

    /**
     * Query parameter names that encryptUrlQuery keeps in plain form beside the encrypted value;
     * with the array empty, every parameter ends up only inside the encrypted value.
     */
    public static final String[] encryptKeys = {};

    public static final String[] filterKeys = {};

    public static final String[] keepKeys = {};

    /**
     * Written only by cacheExpiry; holds the latest positive expiry with the second it was seen,
     * and is replaced, not merged, on each such reply.
     */
    public static JSONObject pendingReport;

    /**
     * Wraps one event in an envelope holding the AppLog header and an array that has one element,
     * or none for a null message. It posts the envelope with the token as an extra header and
     * reads a boolean from the reply's data object. Any failure in sending or parsing returns
     * false. Otherwise it returns true whatever the boolean, and a false boolean also turns event
     * verification off for this token.
     */
    public static boolean verifyEvent(JSONObject message, String token) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject header = AppLog.getHeader();
            jsonObject.put(StringDecoder.decode(new byte[]{}, 226), header);
            JSONArray array = new JSONArray();
            if (message != null) {
                array.put(message);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, 184), array);
        } catch (JSONException e) {
            //ignore
        }
        // A fresh map per call, so adding the token header here does not change other requests.
        HashMap<String, String> headers = buildHeaders();
        headers.put(NativeStringDecoder.decodeString(new byte[]{}, 39), token);
        boolean success;
        try {
            // Method 1 is POST; timeout -1 leaves the connect timeout at the connection default,
            // since doRequest only sets it when positive. The JSON text goes through
            // DeviceInfoUtil.compressAndEncrypt before sending.
            String result = request(1, AppSdk.getDelegate().getConfig().getServerUrl() + StringDecoder.decode(new byte[]{}, 172), headers, DeviceInfoUtil.compressAndEncrypt(jsonObject.toString()), -1);
            // A reply that cannot be parsed, or lacks the data object or the boolean, throws into
            // the catch below and yields false.
            JSONObject jsonObj = new JSONObject(result);
            JSONObject jsonData = jsonObj.getJSONObject(StringDecoder.decode(new byte[]{}, 14));

            success = jsonData.getBoolean(StringDecoder.decode(new byte[]{}, 153));
        } catch (Exception e) {
            return false;
        }
        if (!success) {
            AppLog.setRangersEventVerifyEnable(false, token);
        }
        return true;
    }

    /**
     * Tries each URL in order until one reply passes both string checks. Returns 200 on success,
     * 101 when only the first check passed, 102 when it failed or nothing usable came back, or the
     * HTTP code from a CodedException. The last parsed reply, even a rejected one, is then copied
     * into settings.
     */
    public static int fetchSettings(String[] urls, byte[] body, SettingsStore settings) {
        HashMap<String, String> headers = buildHeaders();
        // Stays 102 if every URL returns empty text or throws a non-coded exception; an empty
        // reply leaves the code from the previous URL unchanged.
        int retCode = 102;
        JSONObject json = null;
        for (String url : urls) {
            try {
                DeviceIdFetcher netClient = (DeviceIdFetcher) AppLog.getNetClient();
                String jsonData = netClient.getIdWithData(url, body, headers);
                if (TextUtils.isEmpty(jsonData)) {
                    continue;
                }
                // json is overwritten for each URL, so a later rejected reply replaces an earlier
                // one; a parse exception here leaves the earlier json in place.
                json = new JSONObject(jsonData);
                // Runs on every parsed reply before the status checks, so an expiry is cached even
                // from a rejected reply.
                cacheExpiry(json);
                if (StringDecoder.decode(new byte[]{}, 165).equals(json.optString(NativeStringDecoder.decodeString(new byte[]{}, 55)))) {
                    if (StringDecoder.decode(new byte[]{}, 235).equals(json.optString(NativeStringDecoder.decodeString(new byte[]{}, 129)))) {
                        retCode = 200;
                        break;
                    } else {
                        retCode = 101;
                    }
                } else {
                    retCode = 102;
                }
            } catch (Exception ex) {
                // Server errors (5xx) stop the loop at once; any other coded status, such as 404,
                // records the code and moves on to the next URL.
                if (ex instanceof CodedException) {
                    retCode = ((CodedException) ex).code;
                    if (isServerError(retCode)) {
                        break;
                    }
                } else {
                    Logger2.log(NativeStringDecoder.decodeString(new byte[]{}, 227), ex);
                }
            }
        }
        if (json != null) {
            settings.retryCount = json.optInt(StringDecoder.decode(new byte[]{}, 99), 0);
            // Out-of-range counts fall back to 0, so -5 or 20000 both become 0; after this the
            // count is never negative.
            if (settings.retryCount < 0 || settings.retryCount > 10000) {
                settings.retryCount = 0;
            }
            // The threshold default depends on the retry count and the allowed range is 1 to 27.
            // With retryCount 3, a missing or out-of-range threshold becomes 1. With retryCount 0,
            // it becomes 27.
            int defaultThreshold = settings.retryCount > 0 ? 1 : 27;
            settings.threshold = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 64), defaultThreshold);
            if (settings.threshold < 1 || settings.threshold > 27) {
                settings.threshold = defaultThreshold;
            }
            // A retry window records the current time and one attempt only when none is open yet
            // (lastTime 0), so repeated fetches do not restart an open window; a count of 0 closes
            // it.
            if (settings.retryCount > 0) {
                if (settings.lastTime == 0) {
                    settings.lastTime = System.currentTimeMillis();
                    settings.attempts = 1;
                }
            } else if (settings.retryCount == 0) {
                settings.lastTime = 0;
                settings.attempts = 0;
            }

            // value is given in seconds
            settings.intervalMs = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 76), 0) * 1000;
            Logger2.log(TextBuilder.create(StringDecoder.decode(new byte[]{}, 68)).append(settings.retryCount).append(StringDecoder.decode(new byte[]{}, 194)).append(settings.threshold).append(StringDecoder.decode(new byte[]{}, 59)).append(settings.lastTime).append(
                    NativeStringDecoder.decodeString(new byte[]{}, 145)).append(settings.attempts).append(StringDecoder.decode(new byte[]{}, 106)).append(settings.intervalMs).toString(), null);


            // Event names are only added to the store's sets, never cleared, so names from earlier
            // fetches remain; null or empty entries are skipped.
            JSONObject eventDependsObj = json.optJSONObject(StringDecoder.decode(new byte[]{}, 105));
            if (eventDependsObj != null) {
                JSONArray allowedEventsArray = eventDependsObj.optJSONArray(StringDecoder.decode(new byte[]{}, 159));
                int cnt = allowedEventsArray != null ? allowedEventsArray.length() : 0;
                HashSet<String> allowedEvents = new HashSet<String>(cnt);
                for (int i = 0; i < cnt; i++) {
                    String event = allowedEventsArray.optString(i, null);
                    if (!TextUtils.isEmpty(event)) {
                        allowedEvents.add(event);
                    }
                }
                JSONArray filteredEventsArray = eventDependsObj.optJSONArray(StringDecoder.decode(new byte[]{}, 153));
                cnt = filteredEventsArray != null ? filteredEventsArray.length() : 0;
                HashSet<String> filteredEvents = new HashSet<String>(cnt);
                for (int i = 0; i < cnt; i++) {
                    String event = filteredEventsArray.optString(i, null);
                    if (!TextUtils.isEmpty(event)) {
                        filteredEvents.add(event);
                    }
                }
                settings.allowedKeys.addAll(allowedEvents);
                settings.blockedKeys.addAll(filteredEvents);
            }

        }
        return retCode;
    }

    // is_bytes == 0 reads the response as text, otherwise as raw bytes
    public static HttpResponse doRequest(int method, String urlString, HashMap<String, String> headers, byte[] body, int is_bytes, int timeout) throws CodedException {
        // Debug logging lists the URL, each non-empty header pair and the body length, never the
        // body bytes.
        if (Logger2.debugEnabled) {
            Logger2.log(NativeStringDecoder.decodeString(new byte[]{}, 253) + urlString, null);
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                        continue;
                    }
                    Logger2.log(
                            TextBuilder.create(StringDecoder.decode(new byte[]{}, 51)).append(entry.getKey()).append(NativeStringDecoder.decodeString(new byte[]{}, 137)).append(entry.getValue()).toString(), null
                    );
                }
            }
            if (body != null) {
                Logger2.log(TextBuilder.create(NativeStringDecoder.decodeString(new byte[]{}, 155)).append(body.length).toString(), null);
            }
        }

        // Both fields stay null unless a 200 reply is read; text mode fills body and byte mode
        // fills rawData.
        HttpResponse ret = new HttpResponse();

        // Only a CodedException is kept and rethrown after cleanup; any other Throwable, including
        // I/O and JSON errors, is logged and swallowed, so the caller gets the response as filled
        // so far.
        CodedException ex = null;
        DataOutputStream os = null;
        InputStream is = null;
        BufferedReader reader = null;
        ByteArrayOutputStream bos = null;
        try {
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // A timeout of zero or less keeps the connection's default connect timeout; the read
            // timeout is not set here.
            if (timeout > 0) {
                conn.setConnectTimeout(timeout);
            }
            if (method == 0) {
                conn.setDoOutput(false);
            } else if (method == 1) {
                conn.setDoOutput(true);
            } else {
                Logger2.log(NativeStringDecoder.decodeString(new byte[]{}, 110), null);
            }

            conn.setRequestMethod(requestMethods[method]);
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    // Entries with an empty key or value are logged and left off the request
                    // rather than sent as empty headers.
                    if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                        Logger2.log(NativeStringDecoder.decodeString(new byte[]{}, 38), null);
                    } else {
                        conn.addRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }
            // Set after the caller's headers, so it replaces any value the caller gave under the
            // same name.
            conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 1), StringDecoder.decode(new byte[]{}, 43));

            // A null or empty body skips opening the output stream.
            if (body != null && body.length > 0) {
                os = new DataOutputStream(conn.getOutputStream());
                os.write(body);
                os.flush();
                os.close();
            }

            int code = conn.getResponseCode();
            // Any status other than 200, including other 2xx codes, becomes a CodedException
            // carrying that status and message.
            if (code == HttpURLConnection.HTTP_OK) {
                if (is_bytes == 0) {
                    // Text replies are read only when the declared length is under 10 KB (10240
                    // bytes); an unknown length is -1 and passes, while a larger one is logged and
                    // body stays null.
                    if (conn.getContentLength() < 10 * 1024) {
                        is = conn.getInputStream();
                        InputStream gis = null;
                        String encoding = conn.getContentEncoding();
                        if (StringDecoder.decode(new byte[]{}, 164).equalsIgnoreCase(encoding)) {
                            gis = new GZIPInputStream(is);
                            reader = new BufferedReader(new InputStreamReader(gis));
                        } else {
                            reader = new BufferedReader(new InputStreamReader(is));
                        }
                        // available() only sizes the builder's starting capacity; the loop below
                        // reads to the end regardless.
                        StringBuilder sb = new StringBuilder(is.available());
                        String line = reader.readLine();
                        while (line != null) {
                            // readLine strips line ends, so a separator is appended after each
                            // line.
                            sb.append(line).append(NativeStringDecoder.decodeString(new byte[]{}, 7));
                            line = reader.readLine();
                        }
                        ret.body = sb.toString();
                        // The text must be a JSON object; if parsing fails, the exception is
                        // swallowed below but body keeps the raw text stored just above. A missing
                        // header yields null, and JSONObject.put with null removes the key instead
                        // of adding it.
                        JSONObject result = new JSONObject(ret.body);
                        String crcValue = conn.getHeaderField(StringDecoder.decode(new byte[]{}, 17));
                        result.put(NativeStringDecoder.decodeString(new byte[]{}, 159), crcValue);
                        ret.body = result.toString();
                    } else {
                        Logger2.log(NativeStringDecoder.decodeString(new byte[]{}, 215), null);
                    }
                } else {
                    // Byte mode has no size limit and copies the stream, gunzipped when the
                    // encoding matches, into memory in 1 KB chunks.
                    InputStream in = conn.getInputStream();
                    String encoding = conn.getContentEncoding();
                    if (StringDecoder.decode(new byte[]{}, 94).equalsIgnoreCase(encoding)) {
                        is = new GZIPInputStream(in);
                    } else {
                        is = in;
                    }
                    bos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];

                    int read = is.read(buffer);
                    while (read != -1) {
                        bos.write(buffer, 0, read);
                        read = is.read(buffer);
                    }
                    ret.rawData = bos.toByteArray();
                }
            } else {
                throw new CodedException(code, conn.getResponseMessage());
            }
        } catch (Throwable t) {
            Logger2.log(NativeStringDecoder.decodeString(new byte[]{}, 58), t);
            if (t instanceof CodedException) {
                ex = (CodedException) t;
            }
        } finally {
            // Every opened stream is closed here whatever the outcome, and errors from close are
            // ignored.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    //ignore
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    //ignore
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    //ignore
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    //ignore
                }
            }
        }
        // Rethrown only after the streams are closed, so callers see the HTTP status without
        // leaking streams.
        if (ex != null) {
            throw ex;
        }
        return ret;
    }

    /**
     * Text-mode shortcut; returns null when doRequest read no text body, such as on a large reply
     * or a swallowed error.
     */
    public static String request(int method, String url, HashMap<String, String> headers, byte[] body, int timeout) throws CodedException {
        HttpResponse response = doRequest(method, url, headers, body, 0, timeout);
        return response.body;
    }

    /**
     * Returns url unchanged when empty or when encrypt-and-compress is off. Otherwise keeps only
     * the encryptKeys parameters in plain form and moves the whole original query, passed through
     * compressAndEncrypt and URL-safe Base64, into one added parameter.
     */
    public static String encryptUrlQuery(String url) {
        if (TextUtils.isEmpty(url) || !AppLog.getEncryptAndCompress()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String queryStr = uri.getQuery();
        ArrayList<Pair<String, String>> plainParams = new ArrayList<>();
        for (String key : encryptKeys) {
            String value = uri.getQueryParameter(key);
            if (!TextUtils.isEmpty(value)) {
                plainParams.add(new Pair<String, String>(key, value));
            }
        }
        Uri.Builder builder = uri.buildUpon();
        builder.clearQuery();
        for (Pair<String, String> param : plainParams) {
            builder.appendQueryParameter(param.first, param.second);
        }
        String encValue = new String(Base64.encode(DeviceInfoUtil.compressAndEncrypt(queryStr), Base64.URL_SAFE));
        builder.appendQueryParameter(NativeStringDecoder.decodeString(new byte[]{}, 239), encValue);
        return builder.build().toString();
    }

    /**
     * Keeps only the named parameters that have non-empty values, dropping all others and any
     * repeated values. Kept parameters follow HashMap iteration order, not the order of keys. keys
     * must be non-null for any non-empty url.
     */
    public static String filterUrlQuery(String url, String[] keys) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        HashMap<String, String> params = new HashMap<>(keys.length);
        for (String key : keys) {
            String value = uri.getQueryParameter(key);
            if (!TextUtils.isEmpty(value)) {
                params.put(key, value);
            }
        }
        Uri.Builder builder = uri.buildUpon();
        builder.clearQuery();
        for (String key : params.keySet()) {
            builder.appendQueryParameter(key, params.get(key));
        }
        return builder.build().toString();
    }

    /**
     * Reads the expiry field, which is 0 when absent or not numeric, and only when it is positive
     * records it with the current Unix time in seconds.
     */
    public static void cacheExpiry(JSONObject result) {
        try {
            long expire = result.optLong(NativeStringDecoder.decodeString(new byte[]{}, 250));
            if (expire > 0) {
                JSONObject info = new JSONObject();
                info.put(NativeStringDecoder.decodeString(new byte[]{}, 243), expire);
                long nowSecond = System.currentTimeMillis() / 1000;
                info.put(StringDecoder.decode(new byte[]{}, 102), nowSecond);
                pendingReport = info;
            }
        } catch (Exception ex) {
            // ignore
        }
    }

    /**
     * Returns a new map with a single header whose name and value depend on the AppLog
     * encrypt-and-compress flag, so callers may add to it without affecting others.
     */
    public static HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>(2);
        if (AppLog.getEncryptAndCompress()) {
            headers.put(NativeStringDecoder.decodeString(new byte[]{}, 133), StringDecoder.decode(new byte[]{}, 187));
        } else {
            headers.put(StringDecoder.decode(new byte[]{}, 48), NativeStringDecoder.decodeString(new byte[]{}, 230));
        }
        return headers;
    }

    /**
     * True for 500 through 599; for example 503 is true, while 499 and 600 are false.
     */
    public static boolean isServerError(int code) {
        return code >= 500 && code < 600;
    }

    /**
     * Appends key and encoded value, using the first separator when buf has no question mark yet
     * and the second otherwise; an empty key or value adds nothing. Only the value is URI-encoded,
     * and the key goes in as given.
     */
    public static void appendQueryParam(final StringBuilder buf, final String key, final String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            buf.append(buf.toString().indexOf('?') < 0 ? NativeStringDecoder.decodeString(new byte[]{}, 165) : NativeStringDecoder.decodeString(new byte[]{}, 22)).append(key).append(NativeStringDecoder.decodeString(new byte[]{}, 35)).append(Uri.encode(value));
        }
    }

    /**
     * Result holder from doRequest; at most one field is set per call, chosen by the is_bytes
     * mode.
     */
    public static class HttpResponse {
        public String body;
        public byte[] rawData;
    }

}
