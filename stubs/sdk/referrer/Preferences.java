// Stand-in for the tracker SDK's (SolarEngine) preference wrapper, which the project does not hold:
// it reads and writes the same "solar_engine_sp" file as analytics.event.payload.PreferenceStore.
package sdk.referrer;

import android.content.SharedPreferences;

import analytics.event.payload.PreferenceStore;

public final class Preferences {

    public static final class Holder {
        public static final Preferences INSTANCE = new Preferences();
    }

    public final Store store = new Store();

    public long getLong(String key, long defaultValue) {
        return PreferenceStore.getLongWithDefault(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return PreferenceStore.getCachedString(key, defaultValue);
    }

    public static final class Store {

        private SharedPreferences.Editor edit() {
            return PreferenceStore.preferences.edit();
        }

        public void remove(String key) {
            edit().remove(key).apply();
        }

        public void putLong(String key, long value) {
            edit().putLong(key, value).apply();
        }

        public void setBoolean(String key, boolean value) {
            edit().putBoolean(key, value).apply();
        }
    }
}
