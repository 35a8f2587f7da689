package app.ads.parse.json;

/**
 * One content request as the loaders describe it: its source, the event name its stats carry,
 * the ad unit it fills, and whether it is signed with the alternate path; a draw-feed page request
 * also carries why it loads, the ad bidding infos, the page state and its counters.
 */
public class AdRequestBuilder {
    public String source;
    public String eventName;
    public String adUnitId;
    public boolean useAltSign;
    public boolean preload;
    public String adCode;
    public String requestKey;
    public int requestCount;
    public String adType;
    public String scene;
    public String loadReason;
    public String adInfo;
    public String pendingJson;
    public String actionType;
    public String topItemInfo;
    public String nativeAdInfo;
    public boolean isNative;
    public int contentType;
    public long time;
    public long loadTime;
    public int loadCount;
    public PageState pageState;
    public String loadMode;
    public String type;
    public int level;
    public int coverWidth;
    public int coverHeight;

    /** Where a draw feed stands: pages asked for, paging token, items shown, positions of live items. */
    public static class PageState {
        public final int retryCount;
        public final String pageToken;
        public final int itemCount;
        public final String itemIds;

        public PageState(int retryCount, String pageToken, int itemCount, String itemIds) {
            this.retryCount = retryCount;
            this.pageToken = pageToken;
            this.itemCount = itemCount;
            this.itemIds = itemIds;
        }
    }

    public AdRequestBuilder() {
    }

    public AdRequestBuilder(AdRequestBuilder other) {
        if (other != null) {
            this.source = other.source;
            this.eventName = other.eventName;
            this.adUnitId = other.adUnitId;
            this.useAltSign = other.useAltSign;
            this.preload = other.preload;
            this.adCode = other.adCode;
            this.requestKey = other.requestKey;
            this.requestCount = other.requestCount;
            this.adType = other.adType;
            this.scene = other.scene;
            this.loadReason = other.loadReason;
            this.adInfo = other.adInfo;
            this.pendingJson = other.pendingJson;
            this.actionType = other.actionType;
            this.topItemInfo = other.topItemInfo;
            this.nativeAdInfo = other.nativeAdInfo;
            this.isNative = other.isNative;
            this.contentType = other.contentType;
            this.time = other.time;
            this.loadTime = other.loadTime;
            this.loadCount = other.loadCount;
            this.pageState = other.pageState;
            this.loadMode = other.loadMode;
            this.type = other.type;
            this.level = other.level;
            this.coverWidth = other.coverWidth;
            this.coverHeight = other.coverHeight;
        }
    }

    public static AdRequestBuilder create() {
        return new AdRequestBuilder();
    }
}
