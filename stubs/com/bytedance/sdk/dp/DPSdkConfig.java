// Stand-in for the content SDK's (Pangrowth DP SDK) init config com.bytedance.sdk.dp.DPSdkConfig:
// a plain holder of the values the project sets and reads, with its Builder and listener types.
package com.bytedance.sdk.dp;

import android.app.Application;

/**
 * Holds the config in one object. The Builder writes into that object, and build() returns the
 * same object, so Builder calls made after build() still change it. Fields with no setter keep
 * their Java defaults, and needInitAppLog starts as true.
 */
public final class DPSdkConfig {

    private boolean debug;
    private boolean needInitAppLog = true;
    private boolean preloadDraw;
    private String partner;
    private String secureKey;
    private String appId;
    private String oldPartner;
    private String oldUUID;
    private String contentUUID;
    private int imageCacheSize;
    private InitListener initListener;
    private IDPPrivacyController privacyController;
    private IDPToastController toastController;
    private LiveConfig liveConfig;
    private LuckConfig luckConfig;

    public interface InitListener {
        void onInitComplete(boolean success);
    }

    public static class LiveConfig {
    }

    public static class LuckConfig {
        public boolean mEnableLuck;
        public Application mApplication;
        public String mLuckKey;
        public String mLicenseStr;
        public String mAdCodeIdBox;
        public String mAdCodeIdMoney;
        public String mAdCodeIdSignIn;
        public Object mLoginCallback;
    }

    public static final class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder needInitAppLog(boolean need) {
            config.needInitAppLog = need;
            return this;
        }

        public Builder initListener(InitListener listener) {
            config.initListener = listener;
            return this;
        }

        public Builder partner(String partner) {
            config.partner = partner;
            return this;
        }

        public Builder secureKey(String secureKey) {
            config.secureKey = secureKey;
            return this;
        }

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public DPSdkConfig build() {
            return config;
        }
    }

    public boolean isDebug() { return debug; }
    public boolean isNeedInitAppLog() { return needInitAppLog; }
    public boolean isPreloadDraw() { return preloadDraw; }
    public String getPartner() { return partner; }
    public void setPartner(String partner) { this.partner = partner; }
    public String getSecureKey() { return secureKey; }
    public void setSecureKey(String secureKey) { this.secureKey = secureKey; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getOldPartner() { return oldPartner; }
    public String getOldUUID() { return oldUUID; }
    public String getContentUUID() { return contentUUID; }
    public int getImageCacheSize() { return imageCacheSize; }
    public InitListener getInitListener() { return initListener; }
    public IDPPrivacyController getPrivacyController() { return privacyController; }
    public IDPToastController getToastController() { return toastController; }
    public LiveConfig getLiveConfig() { return liveConfig; }
    public LuckConfig getLuckConfig() { return luckConfig; }
}
