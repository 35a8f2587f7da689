package app.ads.parse.json;

/**
 * One content request as the loaders describe it: its source, the event name its stats carry,
 * the ad unit it fills, and whether it is signed with the alternate path.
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
        }
    }

    public static AdRequestBuilder create() {
        return new AdRequestBuilder();
    }
}
