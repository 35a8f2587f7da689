/*
 * Checks at runtime whether two classes, named by decoded strings, can be loaded, and caches each
 * answer. The cached states are -1 for not yet checked, 0 for loaded and 1 for not found.
 * shouldEnableLuck combines both checks with the remote settings flag.
 */
package app.video.bridge;

import com.vg.nativecodec.NativeStringDecoder;

import app.feed.core.SdkSettings;
import codec.strings.StringDecoder;

public class LuckFeatureGate {
    public static int luckClassState = -1;
    public static boolean luckEnabled;
    public static int videoClassState = -1;

    public static boolean hasLuckClass() {
        // A negative state means the lookup has not run yet, so Class.forName runs at most once
        // per class and later calls only read the cached value.
        if (luckClassState < 0) {
            try {
                Class.forName(NativeStringDecoder.decodeString(new byte[]{}, 211));
                luckClassState = 0;
            } catch (ClassNotFoundException e) {
                luckClassState = 1;
            }
        }
        return luckClassState == 0;
    }

    public static boolean shouldEnableLuck() {
        boolean hasVideo = hasVideoClass();
        boolean hasLuck = hasLuckClass();
        boolean luckEnabled = SdkSettings.luckConfig != null && SdkSettings.luckConfig.mEnableLuck;
        // True only when the video class loads, the luck class does not, and a non-null config has
        // mEnableLuck set, for example true, false, true gives true.
        return hasVideo && !hasLuck && luckEnabled;
    }

    public static boolean hasVideoClass() {
        if (videoClassState < 0) {
            try {
                Class.forName(StringDecoder.decodeString(new byte[]{}, 137));
                videoClassState = 0;
            } catch (ClassNotFoundException e) {
                videoClassState = 1;
            }
        }
        return videoClassState == 0;
    }
}
