// Stand-in for com.qq.e.ads.cfg.VideoOption (GDT ad SDK, not served by a registry): video playing options.
package com.qq.e.ads.cfg;

public class VideoOption {
    private final boolean autoPlayMuted;
    /**
     * This stub stores the detail-page mute, detail-page, cover-image and progress-bar options,
     * but nothing in it reads them, whereas the GDT SDK applies the options it is given when it
     * plays video ads.
     */
    private final boolean detailPageMuted;
    private final int autoPlayPolicy;
    private final boolean enableDetailPage;
    private final boolean needCoverImage;
    private final boolean needProgressBar;

    private VideoOption(Builder builder) {
        autoPlayMuted = builder.autoPlayMuted;
        detailPageMuted = builder.detailPageMuted;
        autoPlayPolicy = builder.autoPlayPolicy;
        enableDetailPage = builder.enableDetailPage;
        needCoverImage = builder.needCoverImage;
        needProgressBar = builder.needProgressBar;
    }

    public boolean getAutoPlayMuted() {
        return autoPlayMuted;
    }

    public int getAutoPlayPolicy() {
        return autoPlayPolicy;
    }

    public static final class Builder {
        private boolean autoPlayMuted = true;
        private boolean detailPageMuted;
        private int autoPlayPolicy;
        private boolean enableDetailPage = true;
        private boolean needCoverImage = true;
        private boolean needProgressBar = true;

        public Builder setAutoPlayMuted(boolean value) {
            autoPlayMuted = value;
            return this;
        }

        public Builder setDetailPageMuted(boolean value) {
            detailPageMuted = value;
            return this;
        }

        public Builder setAutoPlayPolicy(int value) {
            autoPlayPolicy = value;
            return this;
        }

        public Builder setEnableDetailPage(boolean value) {
            enableDetailPage = value;
            return this;
        }

        public Builder setNeedCoverImage(boolean value) {
            needCoverImage = value;
            return this;
        }

        public Builder setNeedProgressBar(boolean value) {
            needProgressBar = value;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
