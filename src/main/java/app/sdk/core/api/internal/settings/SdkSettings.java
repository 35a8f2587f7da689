/*
 * Holds SDK settings as public mutable fields with built-in defaults that callers read and assign
 * directly, and renders them as one line of text through toString.
 */
package app.sdk.core.api.internal.settings;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.Map;

import app.text.decode.impl.ByteStringDecoder;

public class SdkSettings {
    public boolean debugEnabled = false;
    public boolean enabled = true;
    /**
     * Stays null until assigned; toString prints its entry count, or 0 while it is null.
     */
    public Map<String, Integer> eventLimits = null;
    public Map<String, String> stringOptions = null;
    /**
     * Defaults to 10, the same as batchSize; nothing in this class ties the two values together.
     */
    public int maxQueueSize = 10;
    public int sampleRate = 1;
    public int retryCount = 1;
    public int batchSize = 10;
    public int threadCount = 1;
    public int flushInterval = 1;
    public int sessionTimeout = 900;
    public int reportIntervalSec = 120;
    public String serverUrl = null;

    @Override
    public String toString() {
        // Joins a decoded label before each value, in field order. The two maps show only their
        // sizes, so their contents never appear, and an unset serverUrl prints as the text null.
        return NativeStringDecoder.decode(new byte[]{}, 135) + debugEnabled +
                ByteStringDecoder.decode(new byte[]{}, 150) + enabled +
                NativeStringDecoder.decode(new byte[]{}, 159) + (eventLimits != null ? eventLimits.size() : 0) +
                NativeStringDecoder.decode(new byte[]{}, 198) + (stringOptions != null ? stringOptions.size() : 0) +
                NativeStringDecoder.decode(new byte[]{}, 125) + maxQueueSize +
                NativeStringDecoder.decode(new byte[]{}, 52) + sampleRate +
                ByteStringDecoder.decode(new byte[]{}, 26) + retryCount +
                NativeStringDecoder.decode(new byte[]{}, 185) + batchSize +
                ByteStringDecoder.decode(new byte[]{}, 110) + threadCount +
                ByteStringDecoder.decode(new byte[]{}, 43) + flushInterval +
                NativeStringDecoder.decode(new byte[]{}, 25) + sessionTimeout +
                ByteStringDecoder.decode(new byte[]{}, 25) + reportIntervalSec +
                ByteStringDecoder.decode(new byte[]{}, 47) + serverUrl;
    }
}
