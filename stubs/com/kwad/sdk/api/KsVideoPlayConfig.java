// Stand-in for the Kuaishou ad SDK's public com.kwad.sdk.api.KsVideoPlayConfig: how a video ad is played.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    private boolean mVideoSoundEnable = true;
    private boolean mShowLandscape;

    public boolean isVideoSoundEnable() {
        return mVideoSoundEnable;
    }

    public boolean isShowLandscape() {
        return mShowLandscape;
    }

    public static class Builder {
        private final KsVideoPlayConfig mConfig = new KsVideoPlayConfig();

        public Builder videoSoundEnable(boolean enable) {
            mConfig.mVideoSoundEnable = enable;
            return this;
        }

        public Builder showLandscape(boolean landscape) {
            mConfig.mShowLandscape = landscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return mConfig;
        }
    }
}
