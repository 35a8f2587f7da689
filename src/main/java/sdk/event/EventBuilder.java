/*
 * Gathers event parameters into a JSONObject through chained put calls, then send adds fixed
 * tracking fields, works out a channel value, adds app-wide fields, passes the result through the
 * registered converters and reports it with AppLog.onEventV3. Every put method swallows any
 * Throwable and returns this, so a chain never stops partway. send writes into params itself, so
 * calling it twice rewrites the same keys.
 */
package sdk.event;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.applog.AppLog;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jsonconvert.JsonConverter;
import app.feed.core.AppInfoHolder;
import app.feed.core.FeatureFlags;
import app.sdk.core.api.internal.runtime.SdkEnv;
import app.bitmap.util.JsonHelper;
import app.bitmap.util.LogUtils;
import app.text.decode.impl.ByteStringDecoder;

import org.json.JSONObject;

/**
 * 事件构建器
 */
public final class EventBuilder {
    public final String source;
    public final String eventName;
    public final String channel;
    /**
     * Not final and public, so it can be replaced; send falls back to a new empty object if it
     * finds null here.
     */
    public JSONObject params = new JSONObject();

    @Nullable
    public List<JsonConverter> processors;

    @Nullable
    public final Map<String, Object> extras;

    public EventBuilder(String source, String eventName, String channel, @Nullable Map<String, Object> extras) {
        this.source = source;
        this.eventName = eventName;
        this.channel = channel;
        this.extras = extras;
    }

    /**
     * 添加任意类型参数
     */
    public EventBuilder putObject(String key, Object value) {
        // A null or empty key is skipped without effect, and any exception from JsonHelper is
        // dropped.
        try {
            if (!TextUtils.isEmpty(key)) {
                JsonHelper.putObject(params,key,value);
            }
        } catch (Throwable e) {
        }
        return this;
    }

    /**
     * 添加字符串参数
     */
    public EventBuilder putString(String key, String value) {
        try {
            // Also skips a null or empty value, so an empty string never overwrites an entry
            // already in params.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                JsonHelper.putObject(params,key,value);
            }
        } catch (Throwable e) {
        }
        return this;
    }

    /**
     * 添加数字参数
     */
    public EventBuilder putInt(String key, int value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                JsonHelper.putInt(params, key, value);
            }
        } catch (Throwable e) {
        }
        return this;
    }

    /**
     * 添加长整型参数
     */
    public EventBuilder putLong(String key, long value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                JsonHelper.putLong(params, key, value);
            }
        } catch (Throwable e) {
        }
        return this;
    }

    /**
     * 添加参数转换器
     */
    public EventBuilder addProcessors(JsonConverter... jsonProcessors) {
        try {
            // Calling with no arguments leaves processors null. Null elements are kept in the
            // list; send skips them.
            if (jsonProcessors.length > 0) {
                if (processors == null) {
                    processors = new ArrayList<>();
                }
                Collections.addAll(processors, jsonProcessors);
            }
        }catch (Throwable e) {
        }
        return this;
    }

    /**
     * 发送事件，通过 AppLog 上报
     */
    public void send() {
        putString(NativeStringDecoder.decode(new byte[]{}, 128), NativeStringDecoder.decode(new byte[]{}, 85));
        // Because putString ignores empty values, an empty source adds no entry under this key.
        putString(ByteStringDecoder.decode(new byte[]{}, 56), source);
        String subPidKey = NativeStringDecoder.decode(new byte[]{}, 204);
        String subPid = channel;
        // 未指定渠道时按来源推断
        if (TextUtils.isEmpty(subPid)) {
            // Used only when no channel was given. Five exact source names map to the first value;
            // one exact name, a name prefix or one more exact name map to the second; any other
            // source gets the third.
            if (ByteStringDecoder.decode(new byte[]{}, 127).equals(source)
                    || ByteStringDecoder.decode(new byte[]{}, 59).equals(source)
                    || ByteStringDecoder.decode(new byte[]{}, 157).equals(source)
                    || NativeStringDecoder.decode(new byte[]{}, 177).equals(source)
                    || NativeStringDecoder.decode(new byte[]{}, 71).equals(source)) {
                subPid = NativeStringDecoder.decode(new byte[]{}, 244);
            } else if (NativeStringDecoder.decode(new byte[]{}, 247).equals(source)
                    || source.startsWith(NativeStringDecoder.decode(new byte[]{}, 195))
                    || ByteStringDecoder.decode(new byte[]{}, 175).equals(source)) {
                subPid = NativeStringDecoder.decode(new byte[]{}, 194);
            } else {
                subPid = NativeStringDecoder.decode(new byte[]{}, 175);
            }
        }
        putString(subPidKey, subPid);
        // Records whether the caller supplied a channel: one decoded value when channel is empty,
        // the other when it is set.
        putString(ByteStringDecoder.decode(new byte[]{}, 106), TextUtils.isEmpty(channel)
                ? NativeStringDecoder.decode(new byte[]{}, 29)
                : ByteStringDecoder.decode(new byte[]{}, 254));

        String extraParamKey = NativeStringDecoder.decode(new byte[]{}, 68);
        String extrasLookupKey = NativeStringDecoder.decode(new byte[]{}, 206);
        // Starts as a decoded default and is replaced only when extras exists and holds a non-null
        // value for the lookup key.
        Object extraValue = NativeStringDecoder.decode(new byte[]{}, 213);
        if (extras != null) {
            Object value = extras.get(extrasLookupKey);
            if (value != null) {
                extraValue = value;
            }
        }
        putString(extraParamKey, (String) extraValue);


        // These locals are read after the puts above, so an empty event name returns early with
        // params already changed.
        String event = eventName;
        String source = this.source;
        JSONObject finalParams = params;
        List<JsonConverter> finalProcessors = this.processors;

        if (TextUtils.isEmpty(event)) {
            return;
        }
        if (finalParams == null) {
            finalParams = new JSONObject();
        }

        // 添加公共参数
        try {
            String appChannel = AppInfoHolder.getInstance().appChannel;
            int appVersionCode = AppInfoHolder.getInstance().appVersionCode;
            // Fills the decoded pattern with appVersionCode first and appChannel second, formatted
            // under the device's default locale.
            String gmSdkVersion = String.format(Locale.getDefault(), ByteStringDecoder.decode(new byte[]{}, 26), appVersionCode,
                    appChannel);

            // All six puts share one try block, so a failure partway through keeps the keys
            // already written and skips the rest.
            JsonHelper.putObject(finalParams, NativeStringDecoder.decode(new byte[]{}, 83), ByteStringDecoder.decode(new byte[]{}, 12));
            JsonHelper.putObject(finalParams, NativeStringDecoder.decode(new byte[]{}, 12), NativeStringDecoder.decode(new byte[]{}, 87));
            JsonHelper.putObject(finalParams, NativeStringDecoder.decode(new byte[]{}, 154), appChannel);
            JsonHelper.putInt(finalParams, ByteStringDecoder.decode(new byte[]{}, 89), appVersionCode);
            JsonHelper.putObject(finalParams, ByteStringDecoder.decode(new byte[]{}, 225), gmSdkVersion);
            JsonHelper.putObject(finalParams, ByteStringDecoder.decode(new byte[]{}, 117), SdkEnv.channel);
        } catch (Throwable e) {

        }

        // Runs in insertion order, and each converter receives the previous one's output. Its
        // result replaces finalParams, and that result is what gets reported.
        if (finalProcessors != null && !finalProcessors.isEmpty()) {
            for (JsonConverter processor : finalProcessors) {
                if (processor != null) {
                    finalParams = processor.convert(finalParams);
                }
            }
        }

        // The reported name is a decoded prefix followed by eventName.
        AppLog.onEventV3(NativeStringDecoder.decode(new byte[]{}, 74) + event, finalParams);

        try {
            // Logs only when FeatureProbe is enabled, and any failure while logging is ignored, so
            // the event is already sent regardless.
            if (FeatureFlags.FeatureProbe.isEnabled()) {
                LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 189), event + ByteStringDecoder.decode(new byte[]{}, 109) + source + NativeStringDecoder.decode(new byte[]{}, 37) + finalParams, null);
            }
        } catch (Throwable e) {
        }
    }
}
