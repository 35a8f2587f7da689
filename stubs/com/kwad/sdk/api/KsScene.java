// Stand-in for the Kuaishou ad SDK's public com.kwad.sdk.api.KsScene: one ad request (position id, count, width,
// orientation, reward callback extras).
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    private final long mPosId;
    private int mAdNum = 1;
    private int mWidth;
    private int mScreenOrientation;
    private Map<String, String> mRewardCallbackExtraData;

    private KsScene(long posId) {
        mPosId = posId;
    }

    public long getPosId() {
        return mPosId;
    }

    public int getAdNum() {
        return mAdNum;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getScreenOrientation() {
        return mScreenOrientation;
    }

    public Map<String, String> getRewardCallbackExtraData() {
        return mRewardCallbackExtraData;
    }

    public static class Builder {
        private final KsScene mScene;

        public Builder(long posId) {
            mScene = new KsScene(posId);
        }

        public Builder adNum(int adNum) {
            mScene.mAdNum = adNum;
            return this;
        }

        public Builder width(int width) {
            mScene.mWidth = width;
            return this;
        }

        public Builder screenOrientation(int orientation) {
            mScene.mScreenOrientation = orientation;
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            mScene.mRewardCallbackExtraData = extraData;
            return this;
        }

        public KsScene build() {
            return mScene;
        }
    }
}
