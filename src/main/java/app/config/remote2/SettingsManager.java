package app.config.remote2;

import java.util.ArrayList;
import java.util.List;

/**
 * The content widgets' settings: one set of values (the feeds' ad slots and positions, draw-feed
 * gestures, cache sizes, share channels, colours), read under the names its callers use
 * ({@code data}, {@code settings}, {@code config}, {@code appSettings}).
 */
public class SettingsManager {

    public static class Data {
        public int adMode;
        public int insertDelay;
        public int preloadHours;
        public int privacySetting;
        public int topItemSlot = -1;
        public int nativeSlot = -1;
        public int autoScrollMode;
        public int coverFitMode;
        public int cornerRadius;
        public int bottomOffset;
        public int mode;
        public int delay;
        public int delaySeconds;
        public int firstAdPosition;
        public int secondAdPosition;
        public int adInterval;
        public int gridFirstAdPosition;
        public int gridSecondAdPosition;
        public int gridAdInterval;
        public int layoutMode;
        public int firstAdIndex;
        public int repeatAdIndex;
        public int thirdAdIndex;
        public int luckMode;
        public int closeStyle;
        public int minFlingDistance;
        public int minFlingVelocity;
        public int minScrollDistance;
        public int fullScreenMode;
        public int cacheSize3G;
        public int cacheSize4G;
        public int cacheSize5G;
        public int wifiCacheSize;
        public int cacheSizeOther;
        public int adCount;
        public int snapshotReportSwitch;
        public int primaryShowPercent = 50;
        public int secondaryShowPercent = 50;
        public int defaultShowPercent = 50;
        public int expireMinutes;
        public int offlineMode;
        public int compactMode;
        public int gridLayout;
        public List<String> shareChannels = new ArrayList<>();
        public String updateTextColor = "#FFFFFF";
        public String updateBackgroundColor = "#F04142";
        public String errorTextColor = "#FFFFFF";
        public String errorBackgroundColor = "#222222";
    }

    public static volatile SettingsManager instance;

    public final Data data = new Data();
    public final Data settings = data;
    public final Data config = data;
    public final Data appSettings = data;

    public static SettingsManager getInstance() {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager();
                }
            }
        }
        return instance;
    }

    public boolean isOffline() {
        return data.offlineMode == 1;
    }

    public boolean isCompact() {
        return data.compactMode == 1;
    }

    public boolean isGridLayout() {
        return data.gridLayout == 1;
    }

    public String getUpdateTextColor() {
        return data.updateTextColor;
    }

    public String getUpdateBackgroundColor() {
        return data.updateBackgroundColor;
    }

    public String getErrorTextColor() {
        return data.errorTextColor;
    }

    public String getErrorBackgroundColor() {
        return data.errorBackgroundColor;
    }
}
