/*
 * Tests a_2.run, an event handler that reads a key from an IOAdEvent's data map and, for one event
 * type, writes a drawable resource id back into the same map under a result key. run() wraps a
 * mutable map in an event and returns that map, so the test can read what the handler wrote. Every
 * key and event type comes from decoder lookups by index.
 */
package com.baidu.mobads.sdk.internal.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.mobads.proxy.R;
import com.baidu.mobads.sdk.api.IOAdEvent;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.Map;

import obfuscation.strings.runtime.decode.core.StringDecoder;

import org.junit.Test;

public class a_2Test {

    private static Map<String, Object> run(final String type, String key) {
        // Mutable, since the handler writes its answer into this same map.
        final Map<String, Object> data = new HashMap<>();
        data.put(NativeStringDecoder.decodeString(new byte[]{}, 170), key);
        new a_2().run(new IOAdEvent() {
            @Override
            public String getType() {
                return type;
            }

            @Override
            public Map<String, Object> getData() {
                return data;
            }
        });
        return data;
    }

    @Test
    public void drawableEventAnswersTheIdOfTheNamedIconAndNullForOthers() {
        String resultKey = NativeStringDecoder.decodeString(new byte[]{}, 182);
        String drawableEvent = NativeStringDecoder.decodeString(new byte[]{}, 234);

        assertEquals(R.drawable.bd_bg_blur_white,
                run(drawableEvent, StringDecoder.decodeString(new byte[]{}, 218)).get(resultKey));
        assertEquals(R.drawable.bd_ic_video_play,
                run(drawableEvent, StringDecoder.decodeString(new byte[]{}, 219)).get(resultKey));
        // A name matching no icon leaves the result key unset.
        assertNull(run(drawableEvent, "unknown").get(resultKey));
        // Another event type writes nothing, even for a name that maps to an icon.
        assertNull(run(StringDecoder.decodeString(new byte[]{}, 85),
                StringDecoder.decodeString(new byte[]{}, 218)).get(resultKey));
    }
}
