package ad.nativeview.dual;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Layout settings of the self-rendered ad views: the JSON layout of a view type (positions and colours of its
 * parts) by key, and the device's layout type (7 and 8 size the video strip larger); both as the ad config hands them over.
 */
final class DeviceConfig2 {
    private static final Map<String, String> configs = new ConcurrentHashMap<>();
    private static volatile int layoutType;

    private DeviceConfig2() {
    }

    /** The layout JSON stored under the key, empty when there is none. */
    static String getConfig(String key) {
        String value = key == null ? null : configs.get(key);
        return value == null ? "" : value;
    }

    static void setConfig(String key, String json) {
        configs.put(key, json);
    }

    static int getLayoutType() {
        return layoutType;
    }

    static void setLayoutType(int type) {
        layoutType = type;
    }
}
