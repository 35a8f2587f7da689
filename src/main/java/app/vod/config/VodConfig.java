/*
 * Lazily created singleton holding a vodManager callback. getKey and getDefaultValue first require
 * vodManager to be non-null and cast it to DPVodManager.ooOoOOO, throwing on failure. Only then do
 * they return a decoded string or SdkSettings.sdkVersion. getVersionName returns the version with
 * no check.
 */
package app.vod.config;

import com.bytedance.sdk.dp.core.vod.DPVodManager;

import java.util.Objects;

import app.common.text.codec.impl.StringDecoder;
import app.feed.core.SdkSettings;

public class VodConfig {

    public interface Callback2 {
    }

    public static VodConfig instance;
    public Callback2 vodManager;

    /**
     * A non-null manager of another type fails here with ClassCastException.
     */
    public static String getKey() {
        // Fails fast when no vod manager has been attached.
        Objects.requireNonNull((DPVodManager.ooOoOOO) getInstance().vodManager);
        return StringDecoder.decodeString(new byte[]{}, 67);
    }

    /**
     * Creation runs under the class lock, so concurrent first calls create only one instance.
     */
    public static VodConfig getInstance() {
        synchronized (VodConfig.class) {
            if (instance == null) {
                instance = new VodConfig();
            }
        }
        return instance;
    }

    /**
     * Once the check passes, the result equals getVersionName.
     */
    public static String getDefaultValue() {
        Objects.requireNonNull((DPVodManager.ooOoOOO) getInstance().vodManager);
        return SdkSettings.sdkVersion;
    }

    public static String getVersionName() {
        return SdkSettings.sdkVersion;
    }
}
