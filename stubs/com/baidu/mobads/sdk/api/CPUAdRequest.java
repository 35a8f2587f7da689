// Stand-in for com.baidu.mobads.sdk.api.CPUAdRequest (Baidu content SDK, not served by a registry): the
// parameters of a content feed request, kept as set.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class CPUAdRequest {
    private final Builder builder;

    private CPUAdRequest(Builder builder) {
        this.builder = builder;
    }

    public String getCustomUserId() {
        return builder.customUserId;
    }

    public String getSubChannelId() {
        return builder.subChannelId;
    }

    public CpuLpFontSize getLpFontSize() {
        return builder.lpFontSize;
    }

    /**
     * This builder stores the download policy, list scene, keywords and extras, but nothing reads
     * them; the request keeps the builder itself, so setters called after build() still change it.
     */
    public static class Builder {
        private int downloadAppConfirmPolicy;
        private String customUserId;
        private CpuLpFontSize lpFontSize = CpuLpFontSize.REGULAR;
        private String subChannelId;
        private int listScene;
        private String keyWords;
        private final Map<String, String> extras = new HashMap<>();

        public Builder setDownloadAppConfirmPolicy(int policy) {
            this.downloadAppConfirmPolicy = policy;
            return this;
        }

        public Builder setCustomUserId(String customUserId) {
            this.customUserId = customUserId;
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize size) {
            this.lpFontSize = size;
            return this;
        }

        public Builder setSubChannelId(String subChannelId) {
            this.subChannelId = subChannelId;
            return this;
        }

        public Builder setListScene(int listScene) {
            this.listScene = listScene;
            return this;
        }

        public Builder setKeyWords(String keyWords) {
            this.keyWords = keyWords;
            return this;
        }

        public Builder addExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest(this);
        }
    }
}
