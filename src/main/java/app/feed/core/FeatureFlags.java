/*
 * Holds a static string map cache and a probe that reads a boolean field by reflection.
 */
package app.feed.core;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.Map;

import app.bitmap.util.Reflector;
import app.common.text.StringDecoder;

public class FeatureFlags {

    public static Map<String, String> configCache;

    public static class FeatureProbe {

        public static boolean isEnabled() {
            try {
                Reflector reflector = Reflector.forName(StringDecoder.decode(new byte[]{}, 240));
                reflector.findField(NativeStringDecoder.decodeString(new byte[]{}, 102));
                // A missing class or field throws, and a null or non-Boolean value fails the cast
                // or unboxing; every such case returns false.
                return (Boolean) reflector.getValue();
            } catch (Throwable e) {
                return false;
            }
        }

    }

}
