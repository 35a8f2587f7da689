/*
 * Holds SDK settings read from a JSON object. parseFromJson fills every field in one pass, and the
 * getters return those values afterwards. A missing key leaves an int at 0 and a string empty.
 * Only the key string decides whether the parse counts as a success.
 */
package app.analytics3;

import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import app.codec.decode.impl.internal.StringDecoder;
import app.asset.loader.JsonUtils;

import org.json.JSONObject;

public class SdkConfig {
    /**
     * Several of these constants share a value; for example LEVEL_1A through LEVEL_1D are all 1.
     * Code that compares against them cannot tell apart names with the same number.
     */
    public static final int LEVEL_1A = 1;
    public static final int LEVEL_1B = 1;
    public static final int LEVEL_1C = 1;
    public static final int LEVEL_1D = 1;
    public static final int LEVEL_2A = 2;
    public static final int LEVEL_2B = 2;
    public static final int LEVEL_2C = 2;
    public static final int LEVEL_3A = 3;
    public static final int LEVEL_3B = 3;
    public static final int LEVEL_3C = 3;
    public static final int LEVEL_4A = 4;
    public static final int LEVEL_4B = 4;
    public static final int LEVEL_4C = 4;
    public static final int LEVEL_5A = 5;
    public static final int LEVEL_5B = 5;
    public static final int LEVEL_6A = 6;
    public static final int LEVEL_6B = 6;

    /**
     * Null before parseFromJson runs. After a parse, the method's return value depends on this
     * field alone.
     */
    private String sdkKey;
    private int sampleRate;
    private int maxRetry;
    private int batchSize;
    private int priority;
    private int retryCount;
    private int flushInterval;
    private int cacheSize;
    private String endpointUrl;
    private int poolSize;
    private int maxQueue;
    private int delay;
    private String host;
    private String path;

    public String getSdkKey() {
        return sdkKey;
    }

    public int getFlushInterval() {
        return flushInterval;
    }

    public int getDelay() {
        return delay;
    }

    public int getMaxQueue() {
        return maxQueue;
    }

    public String getHost() {
        return host;
    }

    public int getPriority() {
        return priority;
    }

    public String getEndpointUrl() {
        return endpointUrl;
    }

    public int getPoolSize() {
        return poolSize;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public String getPath() {
        return path;
    }

    /**
     * Each call overwrites all fourteen fields, even when it then returns false, so a failed parse
     * does not keep earlier values. If only the key field is present with a non-empty value, the
     * call returns true with every int at 0 and every other string empty.
     */
    public boolean parseFromJson(final JSONObject root) {
        sdkKey = JsonUtils.optString(root, NativeStringDecoder.decode(new byte[]{},244), "");
        sampleRate = JsonUtils.optInt(root, NativeStringDecoder.decode(new byte[]{},79), 0);
        maxRetry = JsonUtils.optInt(root, StringDecoder.decodeString(new byte[]{},120), 0);
        batchSize = JsonUtils.optInt(root, StringDecoder.decodeString(new byte[]{},216), 0);
        priority = JsonUtils.optInt(root, NativeStringDecoder.decode(new byte[]{},62), 0);
        retryCount = JsonUtils.optInt(root, StringDecoder.decodeString(new byte[]{},163), 0);
        flushInterval = JsonUtils.optInt(root, NativeStringDecoder.decode(new byte[]{},126), 0);
        cacheSize = JsonUtils.optInt(root, StringDecoder.decodeString(new byte[]{},7), 0);
        endpointUrl = JsonUtils.optString(root, StringDecoder.decodeString(new byte[]{},181), "");
        poolSize = JsonUtils.optInt(root, StringDecoder.decodeString(new byte[]{},223), 0);
        maxQueue = JsonUtils.optInt(root, NativeStringDecoder.decode(new byte[]{},249), 0);
        delay = JsonUtils.optInt(root, StringDecoder.decodeString(new byte[]{},247), 0);
        host = JsonUtils.optString(root, NativeStringDecoder.decode(new byte[]{},101), "");
        path = JsonUtils.optString(root, StringDecoder.decodeString(new byte[]{},76), "");
        // TextUtils.isEmpty treats null and "" alike, so a missing or empty key gives false. The
        // other thirteen values are not checked, so zeros still pass.
        return !TextUtils.isEmpty(sdkKey);
    }
}
