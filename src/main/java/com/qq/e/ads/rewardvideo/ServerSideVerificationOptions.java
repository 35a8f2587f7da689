/*
 * Carries a custom-data string and a user-id string for rewarded-video server-side verification,
 * built through the nested Builder, whose build copies both current values into a new object.
 */
package com.qq.e.ads.rewardvideo;

import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.internal.helper.impl.StringDecoder;

import org.json.JSONObject;

public class ServerSideVerificationOptions {
    public static final String TRANS_ID = StringDecoder.decode(new byte[]{}, 7);
    public static final String ACTION = NativeStringDecoder.decodeString(new byte[]{}, 56);
    /**
     * Starts empty and nothing here adds to it; getOptions hands out this same instance, so
     * callers' changes to it persist.
     */
    public final JSONObject options = new JSONObject();
    public String customData;
    public String userId;

    /**
     * Private, so Builder.build is the only way to create one; builder values never set arrive as
     * null.
     */
    private ServerSideVerificationOptions(Builder builder) {
        this.customData = builder.customData;
        this.userId = builder.userId;
    }

    public String getCustomData() {
        return customData;
    }

    public JSONObject getOptions() {
        return options;
    }

    public String getUserId() {
        return userId;
    }

    public static class Builder {
        public String customData;
        public String userId;

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(this);
        }

        /**
         * Returns this builder for chaining; calling a setter again overwrites the earlier value
         * before build.
         */
        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }

}
