/*
 * Keeps one shared instance holding three in-memory maps: configuration, shared data and an event
 * log. Each map is mirrored in KvStore as a JSON string through paired load and save methods.
 * Server JSON enters through parseAndStoreJson and is saved at once, while updateSharedData and
 * saveEvent write their map back on every change. reportEvent turns an event name and string
 * parameters into an analytics key and a typed value map for AnalyticsManager, and
 * buildEventParams builds timing parameters. The other methods are helpers: gzip and gunzip,
 * reading an AES-encrypted gzipped asset, KvStore-backed counters and flags, and device, network
 * and Umeng identifiers.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.velraria.probe.DeviceInfo;
import com.umeng.commonsdk.UMConfigure;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.common.codec.text.impl.StringDecoder;
import app.common.debug.text.StringAppender;
import app.asset.loader.AesHelper;
import app.asset.loader.DigestUtils;
import app.asset.loader.FileUtils;
import app.asset.loader.KvStore;
import app.asset.loader.LogHelper;
import app.asset.loader.NtpClock;
import ad.sdk.core.AdManager;
import ad.sdk.core.Tracker;
import app.constants.StringConstants;
import app.device.info.counter.Sequence;
import app.analytics2.AnalyticsManager;
import app.analytics.store.AnalyticsUploader;

import org.json.JSONObject;

public class ConfigStore {
    /**
     * Created lazily by getInstance and then handed to every caller, so the three maps below act
     * as process-wide state.
     */
    private static ConfigStore instance;
    /**
     * Configuration values keyed by name. loadConfig and parseAndStoreJson fill it, overwriting
     * matching keys and keeping the rest, and saveConfig writes it out.
     */
    public HashMap<String, Object> configMap = new HashMap();
    /**
     * Shared data that loadSharedData merges in from storage and updateSharedData replaces as a
     * whole, persisting it through saveSharedData.
     */
    public HashMap<String, Object> sharedMap = new HashMap();
    /**
     * Event entries keyed by name plus a millisecond timestamp. saveEvent adds one and rewrites
     * the whole map to storage, loadEventLog restores them, and no method in this class removes
     * any.
     */
    public HashMap<String, Map<String, Object>> eventLog = new HashMap();

    private ConfigStore()
    {
    }

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static ConfigStore getInstance()
    {
        if(instance == null)
            instance = new ConfigStore();
        return instance;
    }

    /**
     * Decompresses a gzip byte array in 1024-byte chunks and returns the inflated bytes. It
     * returns null when the input is not valid gzip or reading fails, and on both paths it closes
     * the streams opened so far.
     */
    public static byte[] gunzip(byte[] data)
    {
        ByteArrayInputStream bais = null;
        byte[] data2 = null;
        GZIPInputStream gzip = null;
        ByteArrayOutputStream baos = null;
        try
        {
            bais = new ByteArrayInputStream(data);
            gzip = new GZIPInputStream(bais);
            byte[] buf = new byte[1024];
            int num = -1;
            baos = new ByteArrayOutputStream();
            while ((num = gzip.read(buf, 0, buf.length)) != -1)
            {
                baos.write(buf, 0, num);
            }
            // data2 is assigned only after the whole stream has been read, so any failure before
            // this point leaves the result null.
            data = baos.toByteArray();
            data2 = data;
            baos.flush();
        }
        catch (Throwable ex)
        {
            try
            {
                ex.printStackTrace();
                LogHelper.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 176), StringDecoder.decodeString(new byte[]{}, 89) + ex);
            }
            catch (Throwable ex2)
            {
                // release whatever was opened before the failure, then rethrow
                try
                {
                    if (baos != null)
                        baos.close();
                    if (gzip != null)
                        gzip.close();
                    if (bais != null)
                        bais.close();
                }
                catch (Throwable ex3)
                {
                    ex3.printStackTrace();
                    LogHelper.logDebugMessage(StringDecoder.decodeString(new byte[]{}, 247), NativeStringDecoder.decodeString(new byte[]{}, 5) + ex3);
                }
                throw ex2;
            }

            // streams that were never opened stay null and are skipped
            try
            {
                if (baos != null)
                    baos.close();
                if (gzip != null)
                    gzip.close();
                if (bais != null)
                    bais.close();
            }
            catch (Throwable ex2)
            {
                ex2.printStackTrace();
                LogHelper.logDebugMessage(StringDecoder.decodeString(new byte[]{}, 85), StringDecoder.decodeString(new byte[]{}, 43) + ex2);
            }

            return data2;
        }

        // On success all three streams exist, so they are closed without null checks.
        try
        {
            baos.close();
            gzip.close();
            bais.close();
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
            LogHelper.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 59), NativeStringDecoder.decodeString(new byte[]{}, 160) + ex);
        }

        return data2;
    }

    /**
     * Copies the top-level keys of a JSON object into a new map, keeping each value as org.json
     * returned it, so a nested object stays a JSONObject. Unparsable input yields an empty map,
     * and a failure partway keeps the keys already copied.
     */
    private HashMap<String, Object> parseJsonMap(String jsonStr)
    {
        HashMap<String, Object> map = new HashMap();

        try
        {
            JSONObject jsonObj = new JSONObject(jsonStr);
            Iterator<String> it = jsonObj.keys();

            while (it.hasNext())
            {
                String key = (String)it.next();
                Object value = jsonObj.get(key);
                map.put(key, value);
            }
        }
        catch (Throwable ex2)
        {
            ex2.printStackTrace();
        }

        return map;
    }

    /**
     * Replays events kept in storage. Each stored value is reparsed into a flat map, one field of
     * it is read as the event flag, and the map is re-serialized and handed to
     * AnalyticsUploader.insertEvent.
     */
    public void restoreCachedItems()
    {
        try
        {
            String result = KvStore.getString4(StringDecoder.decodeString(new byte[]{}, 4), "");

            if (!TextUtils.isEmpty(result))
            {
                JSONObject jsonObj = new JSONObject(result);
                Iterator<String> it = jsonObj.keys();

                while (it.hasNext())
                {
                    String key = (String)it.next();
                    Object value = jsonObj.get(key);
                    String jsonString = value.toString();
                    HashMap<String, Object> jsonMap = parseJsonMap(jsonString);
                    // String.valueOf turns a missing field into the text "null" instead of
                    // failing.
                    String eventFlag = String.valueOf(jsonMap.get(NativeStringDecoder.decodeString(new byte[]{}, 80)));
                    String eventJson = new JSONObject(jsonMap).toString();
                    AnalyticsUploader.getInstance().insertEvent(eventFlag, eventJson);
                }

                // The stored string is blanked only after every entry was inserted, so an
                // exception partway leaves it in place for the next call.
                KvStore.putString4(StringDecoder.decodeString(new byte[]{}, 168), "");
            }
        }
        catch (Throwable ex2)
        {
            ex2.printStackTrace();
        }
    }

    /**
     * Merges the stored JSON object into configMap without clearing it first, so keys already in
     * memory that are absent from storage survive; an empty stored string changes nothing.
     */
    public void loadConfig()
    {
        try
        {
            String result = KvStore.getString4(StringDecoder.decodeString(new byte[]{}, 34), "");

            if (!TextUtils.isEmpty(result))
            {
                LogHelper.logDebug(StringDecoder.decodeString(new byte[]{}, 146), StringDecoder.decodeString(new byte[]{}, 8) + result);
                JSONObject jsonObj = new JSONObject(result);
                Iterator<String> it = jsonObj.keys();

                while (it.hasNext())
                {
                    String key = (String)it.next();
                    Object value = jsonObj.get(key);
                    configMap.put(key, value);
                }
            }

            return;
        }
        catch (Throwable ex2)
        {
            ex2.printStackTrace();
            LogHelper.logDebug(StringDecoder.decodeString(new byte[]{}, 84), NativeStringDecoder.decodeString(new byte[]{}, 32) + ex2);
        }
    }

    public void saveInt(String key, int value)
    {
        // Writes straight to KvStore; none of the in-memory maps change.
        KvStore.putInt4(key, value);
    }

    /**
     * Compresses the text's bytes, encoded in the platform default charset, and returns null if
     * writing fails.
     */
    public byte[] gzip(String text)
    {
        ByteArrayOutputStream gzipout = new ByteArrayOutputStream(text.getBytes().length);
        GZIPOutputStream gzipinput = null;
        byte[] compressedData = null;

        try
        {
            gzipinput = new GZIPOutputStream(gzipout);
            gzipinput.write(text.getBytes());
            // Closing the gzip stream before toByteArray writes the gzip trailer; reading the
            // buffer earlier would give truncated data that gunzip cannot inflate.
            gzipinput.close();
            gzipinput = null;
            compressedData = gzipout.toByteArray();
            gzipout.close();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }

        return compressedData;
    }

    public void recordStartTime()
    {
        // Stores the current wall-clock time in milliseconds as the shared Sequence counter.
        Sequence.getInstance().counter = System.currentTimeMillis();
    }

    /**
     * Builds a value map from params and records it with AnalyticsManager, under either the plain
     * event name or a composed key. eventName and params must not be null, since hashCode and
     * keySet are called on them.
     */
    public void reportEvent(String eventName, HashMap<String, String> params)
    {
        String suffix = "";
        HashMap<String, Object> map = new HashMap();

        // known event names get a suffix; any other name keeps an empty one
        switch (eventName.hashCode())
        {
            case -1434360120:
                if (eventName.equals(StringDecoder.decodeString(new byte[]{}, 181)))
                {
                    suffix = NativeStringDecoder.decodeString(new byte[]{}, 92);
                }

                break;

            case -1274241265:
                if (eventName.equals(NativeStringDecoder.decodeString(new byte[]{}, 209)))
                {
                    suffix = NativeStringDecoder.decodeString(new byte[]{}, 90);
                }

                break;

            case 207125154:
                if (eventName.equals(StringDecoder.decodeString(new byte[]{}, 137)))
                {
                    suffix = StringDecoder.decodeString(new byte[]{}, 107);
                }

                break;

            case 264576131:
                if (eventName.equals(StringDecoder.decodeString(new byte[]{}, 5)))
                {
                    suffix = StringDecoder.decodeString(new byte[]{}, 249);
                }

                break;

            case 270055497:
                if (eventName.equals(NativeStringDecoder.decodeString(new byte[]{}, 81)))
                {
                    suffix = NativeStringDecoder.decodeString(new byte[]{}, 224);
                }

                break;

            case 1818829815:
                if (eventName.equals(NativeStringDecoder.decodeString(new byte[]{}, 134)))
                {
                    suffix = NativeStringDecoder.decodeString(new byte[]{}, 79);
                }

        }

        for (String key : params.keySet())
        {
            // One decoded key is skipped entirely and never reaches the map.
            if (StringDecoder.decodeString(new byte[]{}, 213).equals(key))
                continue;

            String value = (String)params.get(key);

            // numeric values of matching keys are stored as integers when they parse
            if (key.contains(StringDecoder.decodeString(new byte[]{}, 119)) && !TextUtils.isEmpty(value))
            {
                try
                {
                    // For example "15" is stored as the Integer 15, while "1.5" fails to parse and
                    // is stored as the string.
                    map.put(key, Integer.valueOf(value));
                }
                catch (Exception ex)
                {
                    map.put(key, value);
                }
            }
            else
            {
                map.put(key, value);
            }
        }

        // Only names that matched one of the cases above reach this branch.
        if (suffix.length() > 0)
        {
            // These three names are recorded twice: once here under a key built from a params
            // value and the suffix, and again under the key built below.
            if (eventName.equals(NativeStringDecoder.decodeString(new byte[]{}, 136)) || eventName.equals(NativeStringDecoder.decodeString(new byte[]{}, 155)) || eventName.equals(NativeStringDecoder.decodeString(new byte[]{}, 137)))
            {
                String prefixedName = NativeStringDecoder.decodeString(new byte[]{}, 237) + params.get(StringDecoder.decodeString(new byte[]{}, 49)) + NativeStringDecoder.decodeString(new byte[]{}, 31) + suffix;
                AnalyticsManager.getInstance().recordEvent(prefixedName, map);
            }

            // The channel comes from params unless the suffix contains a decoded marker, in which
            // case a fixed decoded value replaces it.
            String channel = (String)params.get(NativeStringDecoder.decodeString(new byte[]{}, 30));

            if (suffix.contains(NativeStringDecoder.decodeString(new byte[]{}, 47)))
            {
                channel = StringDecoder.decodeString(new byte[]{}, 254);
            }

            // The final key joins a decoded prefix, a params value, the channel and the suffix,
            // with StringAppender adding decoded separators between them.
            StringBuilder builder = new StringBuilder();
            builder.append(NativeStringDecoder.decodeString(new byte[]{}, 126));
            builder.append((String)params.get(NativeStringDecoder.decodeString(new byte[]{}, 108)));
            StringAppender.appendDecoded(new byte[]{}, 86, builder, channel);
            String eventKey = StringAppender.appendDecodedAndGet(new byte[]{47}, 110, builder, suffix);
            AnalyticsManager.getInstance().recordEvent(eventKey, map);
        }
        else
        {
            // Names that matched no case are recorded as given, with the same value map.
            AnalyticsManager.getInstance().recordEvent(eventName, map);
        }
    }

    /**
     * Replaces the whole contents of sharedMap with args and persists them. Null or empty args
     * leave both memory and storage unchanged.
     */
    public void updateSharedData(Map<String, Object> args)
    {
        try
        {
            if (args != null)
            {
                if (args.size() > 0)
                {
                    LogHelper.logDebug(StringDecoder.decodeString(new byte[]{}, 214), StringDecoder.decodeString(new byte[]{}, 109) + args);

                    if (sharedMap != null)
                    {
                        sharedMap.clear();
                        sharedMap.putAll(args);
                        saveSharedData();
                    }
                }
            }

            return;
        }
        catch (Throwable ex2)
        {
            ex2.printStackTrace();
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 70), NativeStringDecoder.decodeString(new byte[]{}, 86) + ex2);
        }
    }

    public int getDefaultInt()
    {
        // Returns 30 when nothing is stored under the key.
        return KvStore.getInt3(NativeStringDecoder.decodeString(new byte[]{}, 202), 30);
    }

    /**
     * Reads a whole asset into a byte array sized by available() and filled by a single read. It
     * returns null if the asset does not exist or cannot be opened.
     */
    public byte[] readAssetBytes(String filename, Context ctx)
    {
        byte[] data = null;

        if (FileUtils.assetExists(filename, ctx))
        {
            try
            {
                InputStream in = ctx.getAssets().open(filename);
                int size = in.available();
                data = new byte[size];
                in.read(data);
                in.close();
                in = null;
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }
        }

        return data;
    }

    /**
     * Writes configMap as one JSON string. An empty map writes nothing, so clearing the map does
     * not erase the copy already stored.
     */
    public void saveConfig()
    {
        if (configMap != null)
        {
            if (configMap.size() > 0)
            {
                JSONObject jsonObj = new JSONObject(configMap);
                String key = StringDecoder.decodeString(new byte[]{}, 126);
                String content = jsonObj.toString();
                KvStore.putString4(key, content);
            }

            return;
        }
    }

    public String getStoredString()
    {
        // Returns the empty string when nothing is stored.
        return KvStore.getString4(StringDecoder.decodeString(new byte[]{}, 225), "");
    }

    /**
     * Falls back to DeviceInfo.getDeviceId2 when nothing is stored, and does not save the
     * fallback.
     */
    public String getStoredChannel()
    {
        String channel = KvStore.getString4(NativeStringDecoder.decodeString(new byte[]{}, 81), "");

        if (TextUtils.isEmpty(channel))
        {
            channel = DeviceInfo.getDeviceId2();
        }

        return channel;
    }

    /**
     * Loads the asset named by the hex digest of the package info string, gunzips it, reads it as
     * text in the default charset and decrypts it with key through AesHelper. A missing asset
     * returns the empty string. A non-gzip asset makes gunzip return null, new String then throws,
     * and the catch also leaves the result empty.
     */
    public String decodeConfig(String key)
    {
        byte[] data = null;
        byte[] decoded = null;
        String content = "";
        String packageName = DeviceInfo.getPackageInfoString();
        String filename = DigestUtils.hexDigest(packageName);

        try
        {
            data = readAssetBytes(filename, AdManager.sharedInstance().getContext());

            if (data != null)
            {
                decoded = gunzip(data);
                String str = new String(decoded);
                content = AesHelper.decryptString(str, key);
            }
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
            LogHelper.logDebug(StringDecoder.decodeString(new byte[]{}, 241), StringDecoder.decodeString(new byte[]{}, 115) + ex);
        }

        return content;
    }

    /**
     * Builds timing parameters. One key gets the milliseconds since the analytics session started,
     * and the others describe elapsed seconds.
     */
    public HashMap<String, Object> buildEventParams(String name, int elapsed)
    {
        HashMap<String, Object> params = new HashMap();
        String uiType = NativeStringDecoder.decodeString(new byte[]{}, 98);
        // The long difference is narrowed to int, which holds spans up to 2,147,483,647 ms, about
        // 24.8 days; a clock reading before the session start is clamped to 0 below.
        int seq = (int)(NtpClock.getInstance().now().getTime() - AnalyticsManager.getInstance().sessionStartTime);

        if (seq < 0)
        {
            seq = 0;
        }

        params.put(uiType, seq);

        // without a given value, the seconds since the tracker started are used
        if (elapsed == 0)
        {
            // The millisecond difference is cast to int before the division, so 25,700 ms gives 25
            // seconds.
            elapsed = (int)(NtpClock.getInstance().now().getTime() - Tracker.getStartTime()) / 1000;
        }

        // values above 40 are capped at 40
        if (elapsed > 40)
        {
            // For example, elapsed 95 stores 40 under both keys, plus a third key holding a fixed
            // decoded value.
            uiType = NativeStringDecoder.decodeString(new byte[]{}, 104);
            params.put(uiType, Integer.valueOf(40));
            uiType = StringDecoder.decodeString(new byte[]{}, 97);
            params.put(uiType, Integer.valueOf(40));
            uiType = StringDecoder.decodeString(new byte[]{}, 103);
            params.put(uiType, NativeStringDecoder.decodeString(new byte[]{}, 208));
        }
        else
        {
            // At or below 40, for example 12, the value is stored as is under two other keys, and
            // no third key is added.
            uiType = StringDecoder.decodeString(new byte[]{}, 89);
            params.put(uiType, elapsed);
            uiType = StringDecoder.decodeString(new byte[]{}, 78);
            params.put(uiType, elapsed);
        }

        return params;
    }

    /**
     * Reads the Wi-Fi IPv4 address as an int and splits it into four octets, lowest byte first,
     * joined by decoded separators; for 0x0100A8C0 the octets come out as 192, 168, 0, 1. Returns
     * the empty string if any step throws, including when the Wi-Fi service is null.
     */
    public String getIpAddress2(Context ctx)
    {
        String ip = "";

        try
        {
            WifiManager wifiManager = (WifiManager)ctx.getSystemService(NativeStringDecoder.decodeString(new byte[]{}, 27));
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            ip = (ipAddress & 255) + NativeStringDecoder.decodeString(new byte[]{}, 156) + (255 & ipAddress >> 8) + StringDecoder.decodeString(new byte[]{}, 222) + (255 & ipAddress >> 16) + NativeStringDecoder.decodeString(new byte[]{}, 146) + (255 & ipAddress >> 24);
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
            LogHelper.logDebugMessage(StringDecoder.decodeString(new byte[]{}, 126), StringDecoder.decodeString(new byte[]{}, 124) + ex);
        }

        return ip;
    }

    /**
     * Read, add and write happen under this instance's lock, so concurrent calls of this method on
     * the singleton run one at a time. A missing key counts as 0, and a stored 5 with increment 3
     * saves and returns 8.
     */
    public synchronized int incrementCounter(String key, int increment)
    {
        int value = KvStore.getInt3(key, 0);
        int result = value + increment;
        KvStore.putInt4(key, result);
        return result;
    }

    /**
     * When no id is stored, asks DeviceInfo.queryValue with a decoded key and default instead,
     * without storing the answer.
     */
    public String getStoredDeviceId()
    {
        String deviceId = KvStore.getString4(StringDecoder.decodeString(new byte[]{}, 79), "");

        if (TextUtils.isEmpty(deviceId))
        {
            String key = StringDecoder.decodeString(new byte[]{}, 168);
            String defaultValue = StringDecoder.decodeString(new byte[]{}, 109);
            deviceId = DeviceInfo.queryValue(key, defaultValue);
        }

        return deviceId;
    }

    public int getStoredInt()
    {
        // Returns 60 when nothing is stored under the key.
        return KvStore.getInt3(StringDecoder.decodeString(new byte[]{}, 47), 60);
    }

    /**
     * Like saveConfig, an empty sharedMap writes nothing and leaves the earlier stored value in
     * place.
     */
    public void saveSharedData()
    {
        if (sharedMap != null)
        {
            if (sharedMap.size() > 0)
            {
                JSONObject jsonObj = new JSONObject(sharedMap);
                String key = NativeStringDecoder.decodeString(new byte[]{}, 96);
                String content = jsonObj.toString();
                KvStore.putString4(key, content);
            }

            return;
        }
    }

    public boolean getStoredBoolean()
    {
        // Returns false when nothing is stored.
        return KvStore.getBoolean3(StringDecoder.decodeString(new byte[]{}, 90), false);
    }

    /**
     * Merges stored JSON into sharedMap, overwriting matching keys only; an empty stored string
     * changes nothing.
     */
    public void loadSharedData()
    {
        try
        {
            String result = KvStore.getString4(NativeStringDecoder.decodeString(new byte[]{}, 93), "");

            if (!TextUtils.isEmpty(result))
            {
                LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 204), StringDecoder.decodeString(new byte[]{}, 44) + result);
                JSONObject jsonObj = new JSONObject(result);
                Iterator<String> it = jsonObj.keys();

                while (it.hasNext())
                {
                    String key = (String)it.next();
                    Object value = jsonObj.get(key);
                    sharedMap.put(key, value);
                }
            }

            return;
        }
        catch (Throwable ex2)
        {
            ex2.printStackTrace();
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 131), StringDecoder.decodeString(new byte[]{}, 206) + ex2);
        }
    }

    /**
     * Returns the stored Umeng ZID if there is one. Otherwise it asks UMConfigure, saves a
     * non-empty answer and returns it, or returns the empty string when none is available.
     */
    public String getUmengZid(Context ctx)
    {
        String umengZID = KvStore.getString4(NativeStringDecoder.decodeString(new byte[]{}, 106), "");

        try
        {
            if (TextUtils.isEmpty(umengZID))
            {
                umengZID = UMConfigure.getUmengZID(ctx);

                if (TextUtils.isEmpty(umengZID))
                {
                    return "";
                }

                KvStore.putString4(NativeStringDecoder.decodeString(new byte[]{}, 248), umengZID);
                return umengZID;
            }
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }

        return umengZID;
    }

    public int getStoredFlag()
    {
        // Returns 1 when nothing is stored under the key.
        return KvStore.getInt3(NativeStringDecoder.decodeString(new byte[]{}, 166), 1);
    }

    /**
     * True only when an active network exists and reports itself available. A null
     * ConnectivityManager gives false.
     */
    public boolean isNetworkAvailable(Context ctx)
    {
        boolean result = false;

        try
        {
            Context applicationContext = ctx.getApplicationContext();
            ConnectivityManager cmgr = (ConnectivityManager)applicationContext.getSystemService(NativeStringDecoder.decodeString(new byte[]{}, 189));

            if (cmgr != null)
            {
                NetworkInfo activeNetworkInfo = cmgr.getActiveNetworkInfo();
                result = activeNetworkInfo != null && activeNetworkInfo.isAvailable();
            }
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
            LogHelper.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 75), NativeStringDecoder.decodeString(new byte[]{}, 11) + ex);
            // a failed check counts as connected
            result = true;
        }

        return result;
    }

    /**
     * Merges each top-level key of the response into configMap, logging each one, then saves the
     * whole map. An empty response still calls saveConfig for the current contents.
     */
    public void parseAndStoreJson(String response)
    {
        Object value = null;
        String decodedText = NativeStringDecoder.decodeString(new byte[]{}, 152);
        StringBuilder builder = new StringBuilder();
        StringAppender.appendDecodedPair(new byte[]{}, 240, builder, response, decodedText);

        try
        {
            if (!TextUtils.isEmpty(response))
            {
                JSONObject jsonObj = new JSONObject(response);
                Iterator<String> it = jsonObj.keys();

                while (it.hasNext())
                {
                    String key = (String)it.next();
                    value = jsonObj.get(key);
                    configMap.put(key, value);
                    LogHelper.logDebug(StringDecoder.decodeString(new byte[]{}, 105), StringDecoder.decodeString(new byte[]{}, 208) + key + StringDecoder.decodeString(new byte[]{}, 184) + value);
                }
            }

            // Runs only if parsing succeeded. After an exception, keys already merged stay in
            // memory but are not saved.
            saveConfig();
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
            LogHelper.logDebug(StringDecoder.decodeString(new byte[]{}, 106), StringDecoder.decodeString(new byte[]{}, 18) + ex);
        }
    }

    /**
     * Adds data to eventLog and rewrites the full log to storage. Null or empty data saves
     * nothing, but the key is still logged.
     */
    public void saveEvent(String key, Map<String, Object> data)
    {
        try
        {
            if (data != null && data.size() > 0 && eventLog != null)
            {
                // the timestamp keeps entries with the same key apart
                long now = System.currentTimeMillis();
                // For key "open" at 12345 ms, the entry key is "open12345".
                eventLog.put(key + now, data);
                JSONObject jsonObj = new JSONObject(eventLog);
                String key2 = NativeStringDecoder.decodeString(new byte[]{}, 247);
                String value = jsonObj.toString();
                KvStore.putString4(key2, value);
            }

            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 251), NativeStringDecoder.decodeString(new byte[]{}, 215) + key);
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Restores each stored entry under its saved key, timestamp suffix included, with the value
     * reparsed into a flat map by parseJsonMap.
     */
    public void loadEventLog()
    {
        try
        {
            String result = KvStore.getString4(NativeStringDecoder.decodeString(new byte[]{}, 224), "");

            if (!TextUtils.isEmpty(result))
            {
                LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 149), NativeStringDecoder.decodeString(new byte[]{}, 227) + result);
                JSONObject jsonObj = new JSONObject(result);
                Iterator<String> it = jsonObj.keys();

                while (it.hasNext())
                {
                    String key = (String)it.next();
                    Object value = jsonObj.get(key);
                    String jsonString = value.toString();
                    HashMap<String, Object> jsonMap = parseJsonMap(jsonString);

                    if (eventLog != null)
                    {
                        eventLog.put(key, jsonMap);
                    }
                }
            }

            return;
        }
        catch (Throwable ex2)
        {
            ex2.printStackTrace();
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 33), NativeStringDecoder.decodeString(new byte[]{}, 158) + ex2);
        }
    }
}
