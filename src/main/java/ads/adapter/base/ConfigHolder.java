/*
 * Holds a string-to-string settings map and reads named entries from it, returning an empty string
 * whenever the map or the requested entry is absent. loadSettings replaces the map only when the
 * parsed JSON contains a required decoded key, so a failed load keeps whatever settings were there
 * before.
 */
package ads.adapter.base;

import com.vg.nativecodec.NativeStringDecoder;

import app.config.RemoteConfig2;
import app.util.strings.codec.decode.StringDecoder;

import java.util.HashMap;

public class ConfigHolder {
    private HashMap<String, String> settings;

    public ConfigHolder() {
        settings = null;
    }

    /**
     * The given map is used as is; passing null leaves every lookup returning an empty string.
     */
    public ConfigHolder(HashMap<String, String> hashMap) {
        settings = null;
        this.settings = hashMap;
    }

    public String getPrimaryValue() {
        return getValue(NativeStringDecoder.decodeString(new byte[]{}, 44));
    }

    public String getSecondaryValue() {
        return getValue(StringDecoder.decodeString(new byte[]{}, 247));
    }

    /**
     * On false the current settings stay untouched; only a map holding the required key replaces
     * them.
     */
    public boolean loadSettings(String str) {
        HashMap<String, String> parseJsonMap = RemoteConfig2.parseJsonMap(str);
        if (!parseJsonMap.containsKey(StringDecoder.decodeString(new byte[]{}, 252))) {
            return false;
        }
        this.settings = parseJsonMap;
        return true;
    }

    public String getValue(String str) {
        String str2;
        HashMap<String, String> hashMap = this.settings;
        return (hashMap == null || (str2 = hashMap.get(str)) == null) ? "" : str2;
    }

    public String getTertiaryValue() {
        return getValue(NativeStringDecoder.decodeString(new byte[]{}, 199));
    }
}
