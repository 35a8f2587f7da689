/*
 * Keeps a process-wide singleton of prompt and launch-count settings, mixing static in-memory
 * fields with values held in SharedPrefsStore under decoded preference keys. Launch-count keys are
 * decoded with NativeStringDecoder and boolean keys with StringDecoder.
 */
package app.device.audit;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.concurrent.TimeUnit;

import app.cache.AppSdk;
import app.cache.store.SharedPrefsStore;
import codec.StringDecoder;

public final class Settings2 {
    public static final Settings2 INSTANCE = new Settings2();

    /**
     * In-memory copies. Only enabled and flagShown are also written to the store; launchCount
     * stays in memory.
     */
    private static boolean enabled = false;
    private static int launchCount = 0;
    private static boolean flagShown = false;

    private Settings2() {
    }

    /**
     * Reads the persisted count, defaulting to 0. This value is separate from the in-memory
     * launchCount returned by getLaunchCount.
     */
    public final int getStoredLaunchCount() {
        return SharedPrefsStore.INSTANCE.getInt(NativeStringDecoder.decodeString(new byte[]{}, 224), 0);
    }

    public final int getLaunchCount() {
        return launchCount;
    }

    public final boolean isMuted() {
        return SharedPrefsStore.INSTANCE.getBoolean(StringDecoder.decodeString(new byte[]{}, 143), false);
    }

    public final void setFlagShown(boolean flagShown) {
        Settings2.flagShown = flagShown;
        SharedPrefsStore.INSTANCE.putBoolean(StringDecoder.decodeString(new byte[]{}, 230), flagShown);
    }

    public final boolean isDismissed() {
        return SharedPrefsStore.INSTANCE.getBoolean(StringDecoder.decodeString(new byte[]{}, 11), false);
    }

    /**
     * Changes only the in-memory count. getStoredLaunchCount is unaffected.
     */
    public final void setLaunchCount(int launchCount) {
        Settings2.launchCount = launchCount;
    }

    public final void setEnabled(boolean enabled) {
        Settings2.enabled = enabled;
        SharedPrefsStore.INSTANCE.putBoolean(StringDecoder.decodeString(new byte[]{}, 47), enabled);
    }

    // Counts only while the stored timestamp lies within one hour of now.
    public final void incrementLaunchCount() {
        long storedTimestamp = AppSdk.INSTANCE.getStoredTimestamp();
        // Math.abs lets a timestamp up to an hour in the future count too. For example, a
        // timestamp stored 30 minutes ago increments the count, and one from 2 hours ago leaves it
        // unchanged.
        if (Math.abs(System.currentTimeMillis() - storedTimestamp) <= TimeUnit.HOURS.toMillis(1)) {
            SharedPrefsStore.INSTANCE.putInt(NativeStringDecoder.decodeString(new byte[]{}, 228), getStoredLaunchCount() + 1);
        }
    }

    /**
     * True only when both stored flags are false. Missing keys read as false, so prompting is on
     * by default.
     */
    public final boolean shouldPrompt() {
        return !isDismissed() && !isMuted();
    }
}
