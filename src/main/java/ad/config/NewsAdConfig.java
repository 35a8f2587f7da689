package ad.config;

import androidx.annotation.Nullable;

/**
 * The news page's source (where its fragment comes from) and the ad code ids it shows.
 */
public class NewsAdConfig {
    @Nullable
    private String source;
    @Nullable
    private String sourceId;
    private boolean sdkSource;
    private boolean factorySource;

    @Nullable
    public String interstitialCodeId;
    @Nullable
    public String preAdCodeId;
    @Nullable
    public String excitingAdCodeId;
    @Nullable
    public String bannerCodeId;
    @Nullable
    public String minAdCodeId;
    @Nullable
    public String sdkAppid;
    @Nullable
    public String preAdCodeIdAlt;
    @Nullable
    public String bannerCodeIdAlt;
    @Nullable
    public String excitingAdCodeIdAlt;

    @Nullable
    public String getSource() {
        return source;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    @Nullable
    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(@Nullable String sourceId) {
        this.sourceId = sourceId;
    }

    /** The page comes from the content SDK's service. */
    public boolean isSdkSource() {
        return sdkSource;
    }

    /** The page comes from the registered fragment creator. */
    public boolean isFactorySource() {
        return factorySource;
    }
}
