/*
 * Restores a per-key counter from the settings store and lets it expire after three hours. The
 * constructor reads a timestamp stored under the key plus a decoded suffix. If that timestamp is
 * less than 3 × 3600 × 1000 = 10,800,000 ms old, count is loaded from the store. Otherwise two
 * suffixed entries are removed and count stays 0.
 */
package app.log.upload;

import com.vg.nativecodec.NativeStringDecoder;
import app.support.text.codec.core.StringDecoder;

import java.util.Objects;

public class ThrottleState {

    public static final long[][] EMPTY_DELAYS = new long[][]{};
    public SettingsStore store;
    public String key;
    public int count;
    public int failures;
    public int attempts;
    public long timestamp;
    public long lastUpdate;

    public ThrottleState(String key, SettingsStore settingsStore) {
        this.store = settingsStore;
        this.key = key;
        this.count = 0;
        // A missing timestamp reads as 0, so diff equals the current epoch time and the expiry
        // branch runs.
        long storedTimestamp = settingsStore.prefs.getLong(this.key + NativeStringDecoder.decode(new byte[]{}, 133), 0L);
        long diff = System.currentTimeMillis() - storedTimestamp;
        if (diff < 3 * 3600 * 1000L) {
            count = store.prefs.getInt(this.key + NativeStringDecoder.decode(new byte[]{}, 226), 0);
        } else {
            store.prefs.edit()
                    .remove(this.key + NativeStringDecoder.decode(new byte[]{}, 192))
                    .remove(this.key + StringDecoder.decode(new byte[]{}, 147)).apply();
        }
    }

    /**
     * Throws NullPointerException when store.config is null and otherwise returns true.
     */
    public final boolean isValid() {
        Objects.requireNonNull(store.config);
        return true;
    }
}
