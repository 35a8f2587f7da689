/*
 * Parses the ad configuration JSON once, in the constructor. It reads a version, a timeout,
 * optional banner and interstitial Dimensions, an optional ItemIndex of ConfigItems, and a list of
 * NamedEntries that is also indexed by name. Every JSON key is produced at run time by one of two
 * string decoders from a byte array and a number. Getters hand back the parsed fields as they are,
 * and fields keep their defaults (null or 0) when the JSON is null, a part is missing or parsing
 * stops on an exception. The inner classes are non-static, so each instance keeps a reference to
 * its AdConfig.
 */
package app.ads.splash.config;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.asset.loader.LogHelper;
import app.util.text.codec.strings.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfig {
    private int timeout;
    private Dimensions interstitialSize;
    private Dimensions bannerSize;
    private List<NamedEntry> entries;
    private ItemIndex itemIndex;
    private int appVersion;
    /**
     * This field is initialised before the constructor body runs, so the null-config log already
     * has its tag.
     */
    private String tag = AdConfig.class.getSimpleName();
    public HashMap<String, NamedEntry> entriesByName;

    public AdConfig(JSONObject configJson) {
        // A null config is only logged, and every field, entries and entriesByName included, stays
        // null or 0.
        if (configJson == null) {
            LogHelper.logTagged(tag, StringDecoder.decode(new byte[]{}, 244));
        } else {
            try {
                // optInt gives 0 when the key is missing or not a number, so version and timeout
                // then read 0.
                appVersion = configJson.optInt(NativeStringDecoder.decodeString(new byte[]{
                        -31,
                        -119,
                        -28,
                        -98,
                        -55,
                        -102,
                        -23,
                        58
                }, 217));
                timeout = configJson.optInt(NativeStringDecoder.decodeString(new byte[]{}, 60));
                // bannerSize is built only when this lookup finds an object; otherwise it stays
                // null and getBannerSize returns null.
                if (configJson.optJSONObject(StringDecoder.decode(new byte[]{}, 37)) != null) {
                    bannerSize = new Dimensions(configJson.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 133)));
                }
                if (configJson.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 58)) != null) {
                    interstitialSize = new Dimensions(configJson.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 132)));
                } else {
                    // Only a missing interstitial object is logged; a missing banner passes
                    // silently.
                    LogHelper.logTagged(tag, StringDecoder.decode(new byte[]{}, 198));
                }
                // itemIndex stays null when the array is absent.
                if (configJson.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 253)) != null) {
                    itemIndex = new ItemIndex(configJson.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 76)));
                }
                JSONArray jsonArray = configJson.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 197));
                // The list and map are created even for an empty or absent array, so a config
                // parsed this far has empty, not null, entries.
                entries = new ArrayList<>();
                entriesByName = new HashMap<>();
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getJSONObject throws on an element that is not an object; the catch then
                        // keeps the entries added so far and drops the rest.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        NamedEntry namedEntry = new NamedEntry(jsonObject);
                        // Entries with the same name keep one slot in the map, holding the later
                        // one, while the list keeps both.
                        entriesByName.put(namedEntry.name, namedEntry);
                        entries.add(namedEntry);
                    }
                }
            } catch (Exception e) {
                // Any exception only prints its trace, so the object is still built, but only
                // partly filled.
                e.printStackTrace();
            }
        }
    }

    public class ConfigItem {
        public String name;
        public int value;
        public int dayValue;
        public int nightValue;
        public int maxCount;
        public int minInterval;
        public int startTime;
        public int endTime;
        public int fallback;

        /**
         * Missing numeric keys read 0, except fallback, which reads -1.
         */
        public ConfigItem(JSONObject jsonObject) {
            name = jsonObject.optString(StringDecoder.decode(new byte[]{}, 18));
            value = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 36));
            dayValue = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 108));
            nightValue = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 184));
            maxCount = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 74));
            minInterval = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 77));
            startTime = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 177));
            endTime = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 225));
            fallback = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 15), -1);
        }
    }

    /**
     * Returns the list itself, not a copy; it is null when construction never reached its
     * creation.
     */
    public List<NamedEntry> getEntries() {
        return entries;
    }

    public Dimensions getBannerSize() {
        return bannerSize;
    }

    public Dimensions getInterstitialSize() {
        return interstitialSize;
    }

    public int getVersion() {
        return appVersion;
    }

    public int getTimeout() {
        return timeout;
    }

    public ItemIndex getItemIndex() {
        return itemIndex;
    }

    public class Dimensions {
        public int minValue;
        public int maxValue;
        public int padding;
        public int margin;
        public int radius;
        public int scale;

        public Dimensions(JSONObject dimensionsJson) {
            minValue = dimensionsJson.optInt(StringDecoder.decode(new byte[]{}, 81));
            maxValue = dimensionsJson.optInt(StringDecoder.decode(new byte[]{}, 252));
            padding = dimensionsJson.optInt(StringDecoder.decode(new byte[]{}, 116));
            margin = dimensionsJson.optInt(NativeStringDecoder.decodeString(new byte[]{}, 52));
            radius = dimensionsJson.optInt(NativeStringDecoder.decodeString(new byte[]{}, 174));
            scale = dimensionsJson.optInt(StringDecoder.decode(new byte[]{}, 82));
        }
    }

    public class ItemIndex {
        public List<ConfigItem> itemList;
        public HashMap<String, ConfigItem> items;

        public ItemIndex(JSONArray itemsJsonArray) {
            this.itemList = new ArrayList<>();
            this.items = new HashMap<>();
            try {
                // As in the entry loop, an element that is not an object ends the loop, and the
                // items read so far are kept.
                for (int i = 0; i < itemsJsonArray.length(); i++) {
                    JSONObject itemJson = itemsJsonArray.getJSONObject(i);
                    ConfigItem configItem = new ConfigItem(itemJson);
                    this.itemList.add(configItem);
                    // Duplicate names keep the later item in items, while itemList holds both.
                    this.items.put(configItem.name, configItem);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class NamedEntry {
        /**
         * Private, yet AdConfig reads it directly when filling entriesByName, as Java lets an
         * outer class do.
         */
        private String name;
        public int value;
        public int day;
        public int night;
        public int limit;

        public NamedEntry(JSONObject entryJson) {
            name = entryJson.optString(StringDecoder.decode(new byte[]{}, 88));
            // value and limit read -1 when absent, while day and night read 0.
            value = entryJson.optInt(NativeStringDecoder.decodeString(new byte[]{}, 105), -1);
            day = entryJson.optInt(NativeStringDecoder.decodeString(new byte[]{}, 126));
            night = entryJson.optInt(NativeStringDecoder.decodeString(new byte[]{}, 183));
            limit = entryJson.optInt(NativeStringDecoder.decodeString(new byte[]{}, 159), -1);
        }
    }
}
