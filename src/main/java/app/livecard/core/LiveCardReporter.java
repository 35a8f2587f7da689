/*
 * Sends one analytics event per call through EventBuilder, with a fixed channel, event name and
 * one fixed string field, and the caller's scene, duration, state code and error code, plus a
 * constant 1.
 */
package app.livecard.core;

import com.vg.nativecodec.NativeStringDecoder;

import app.text.decode.StringDecoder;
import sdk.event.EventBuilder;

public class LiveCardReporter {
    public void reportEvent(long durationMillis, int stateCode, int errorCode, String scene) {
        String channel = NativeStringDecoder.decodeString(new byte[0], 87);
        String eventName = NativeStringDecoder.decodeString(new byte[0], 143);
        EventBuilder builder = new EventBuilder(channel, eventName, scene, null);
        builder.putString(StringDecoder.decodeString(new byte[0], 201),
                NativeStringDecoder.decodeString(new byte[0], 126));
        builder.putLong(NativeStringDecoder.decodeString(new byte[0], 131), durationMillis);
        // The int stateCode is widened and stored with putLong.
        builder.putLong(StringDecoder.decodeString(new byte[0], 194), stateCode);
        builder.putInt(NativeStringDecoder.decodeString(new byte[0], 145), 1);
        builder.putInt(StringDecoder.decodeString(new byte[0], 18), errorCode);
        builder.send();
    }
}
