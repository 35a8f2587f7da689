/*
 * Holds the content SDK's settings in one process-wide object. The settings are public mutable
 * fields grouped into Data, DetailConfig, UiSettings and AppSettings, plus top-level colours and
 * flags. getInstance creates the object lazily with double-checked locking. Each field starts at
 * the default written here, or 0, false or null without one, and keeps it until it is assigned
 * from outside, since the getters only read. Menu items are looked up by scene name in a plain
 * map.
 */
package app.config.remote2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.feed.model.VideoInfo;

/**
 * The content SDK's settings: feed layout, ad slots, detail page switches and per-scene menu items.
 * Fields keep the defaults below until the remote settings are applied.
 */
public final class SettingsManager {

    /**
     * Volatile, so a thread that sees a non-null instance in the unlocked check also sees its
     * fully constructed fields.
     */
    public static volatile SettingsManager instance;

    /**
     * The groups are final and created with the manager, so callers change their fields in place
     * rather than replacing them.
     */
    public final Data data = new Data();

    public final DetailConfig config = new DetailConfig();

    public final UiSettings settings = new UiSettings();

    public final AppSettings appSettings = new AppSettings();

    /**
     * Keyed by scene name. getMenuItems returns null for a scene with no entry.
     */
    public final Map<String, List<VideoInfo.Param>> menuItems = new HashMap<>();

    /**
     * Stays null until assigned.
     */
    public ConfigFetcher fetcher;

    public boolean offline;

    public boolean gridLayout;

    public boolean compact;

    /**
     * Colours are kept as hex text such as "#999999", and nothing here parses them.
     */
    public String headerColor = "#999999";

    public String updateTextColor = "#FFFFFF";

    public String updateBackgroundColor = "#F04142";

    public String errorTextColor = "#FFFFFF";

    public String errorBackgroundColor = "#999999";

    public String webStyle;

    public String webFont;

    public static SettingsManager getInstance() {
        if (instance == null) {
            // The first check skips the lock once the instance exists. The second check, made
            // under the class lock, stops two threads that both saw null from each creating an
            // instance.
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager();
                }
            }
        }
        return instance;
    }

    public List<VideoInfo.Param> getMenuItems(String scene) {
        // Returns the stored list itself, so changes made to it show in later lookups.
        return menuItems.get(scene);
    }

    /** Personalised recommendation switch of the privacy page: 1 on, 0 off. */
    public void setRowCount(int value) {
        settings.privacySetting = value;
    }

    public boolean isOffline() {
        return offline;
    }

    public boolean isGridLayout() {
        return gridLayout;
    }

    public boolean isCompact() {
        return compact;
    }

    public String getHeaderColor() {
        return headerColor;
    }

    public String getUpdateTextColor() {
        return updateTextColor;
    }

    public String getUpdateBackgroundColor() {
        return updateBackgroundColor;
    }

    public String getErrorTextColor() {
        return errorTextColor;
    }

    public String getErrorBackgroundColor() {
        return errorBackgroundColor;
    }

    public String getWebStyle() {
        return webStyle;
    }

    public String getWebFont() {
        return webFont;
    }

    /** Feed and ad layout settings. */
    public static final class Data {
        public String SETTINGS_KEY_VF_AD_INIT_CONFIG;
        public String configJson;
        public int adCount = 1;
        public int adInterval = 5;
        public int autoScrollMode;
        public int blankCheckMode;
        public int bottomOffset;
        /**
         * cacheSize3G and cacheSizeOther start at 1, cacheSize4G and cacheSize5G at 2, and
         * wifiCacheSize at 3.
         */
        public int cacheSize3G = 1;
        public int cacheSize4G = 2;
        public int cacheSize5G = 2;
        public int cacheSizeOther = 1;
        public int wifiCacheSize = 3;
        public int closeStyle;
        public float commentTextSize = 12;
        public float sourceTextSize = 12;
        public float titleTextSize = 17;
        public float cornerRadius;
        public float newsCornerRadius;
        public int coverFitMode;
        /**
         * All three show percentages default to 50.
         */
        public int defaultShowPercent = 50;
        public int primaryShowPercent = 50;
        public int secondaryShowPercent = 50;
        public int delaySeconds;
        /** What a native draw ad page does when its video ends: 0 stays, 1 moves on, 2 replays after the delay. */
        public int mode;
        public int expireMinutes = 30;
        public int favorMode = 1;
        public int likeMode = 1;
        public int shareMode = 1;
        public int luckMode;
        public int searchWordMode;
        public int specialAdMode;
        public int snapshotReportSwitch;
        public int tabBadgeMode;
        public int tabStyle = 1;
        public int adEnabled = 1;
        public int layoutMode;
        /**
         * Default list positions are 3 for the first ad, 8 for the second and 12 for the third,
         * repeating every 5. The grid layout defaults are 4, 10 and a repeat of 6.
         */
        public int firstAdIndex = 3;
        public int firstAdPosition = 3;
        public int firstPosition = 3;
        public int secondAdPosition = 8;
        public int secondPosition = 8;
        public int thirdAdIndex = 12;
        public int repeatAdIndex = 5;
        public int repeatInterval = 5;
        /**
         * Unlike the other positions, these three fields start at -1.
         */
        public int midInsertPosition = -1;
        public int gridAdInterval = 6;
        public int gridFirstAdPosition = 4;
        public int gridFirstPosition = 4;
        public int gridRepeatInterval = 6;
        public int gridSecondAdPosition = 10;
        public int gridSecondPosition = 10;
        public int nativeSlot = -1;
        public int topItemSlot = -1;
        public int preloadHours;
        public long insertDelay;
        public int minFlingDistance = 25;
        public int minFlingVelocity = 400;
        public int minScrollDistance = 8;
        public String indicatorColor = "#F04142";
        public String sourceColor = "#999999";
        public String stickColor = "#F04142";
        public String titleColor = "#222222";
        /**
         * Starts as an empty list, not null, so it can be iterated before any settings arrive.
         */
        public List<String> shareChannels = new ArrayList<>();
    }

    /** News detail page switches. */
    public static final class DetailConfig {
        public float cornerRadius;
        public int delay;
        /**
         * The favor, like and share switches default to 1, and relatedMaxShow defaults to 5.
         */
        public int favorSwitch = 1;
        public int likeSwitch = 1;
        public int shareSwitch = 1;
        public int mode;
        public int relatedMaxShow = 5;
    }

    /** Card look. */
    public static final class UiSettings {
        public int cardStyle;
        public float cornerRadius;
        public String placeholderColor = "#F2F2F2";
        /**
         * Starts at 1, and setRowCount overwrites it.
         */
        public int privacySetting = 1;
    }

    public static final class AppSettings {
        /**
         * Starts at 0.
         */
        public int fullScreenMode;
    }
}
