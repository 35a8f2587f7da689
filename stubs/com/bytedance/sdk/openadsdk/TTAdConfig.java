// Stand-in for the Pangle SDK configuration (com.bytedance.sdk.openadsdk.TTAdConfig).
package com.bytedance.sdk.openadsdk;

/**
 * Keeps only the app id and data, unlike the SDK's config, whose builder takes many more settings
 * such as the app name.
 */
public final class TTAdConfig {
    private final String appId;
    private final String data;

    private TTAdConfig(Builder builder) {
        this.appId = builder.appId;
        this.data = builder.data;
    }

    public String getAppId() {
        return appId;
    }

    public String getData() {
        return data;
    }

    public static final class Builder {
        private String appId;
        private String data;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
