/*
 * Holds an enabled switch, read once at construction as a boolean preference from a PrefsCache
 * store, defaulting to false when the key is absent.
 */
package app.bitmap.util;

import app.shared.text.codec.decoder.StringDecoder;

public final class ConfigStore {

    public static volatile ConfigStore instance;

    public PrefsCache prefs;

    public boolean enabled;

    public ConfigStore() {
        this.enabled = false;
        this.prefs = PrefsCache.getInstance(StringDecoder.decodeString(new byte[]{}, 97), 0);
        this.enabled = prefs.prefs.getBoolean(StringDecoder.decodeString(new byte[]{}, 227), false);
    }

}
