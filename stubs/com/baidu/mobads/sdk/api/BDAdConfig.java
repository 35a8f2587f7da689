// Stand-in for com.baidu.mobads.sdk.api.BDAdConfig (Baidu ad SDK, not served by a registry): the SDK's start
// settings; init() starts the stand-in (it tracks the resumed activity) and answers success, or fail with no app id.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

public class BDAdConfig {
    public interface BDAdInitListener {
        void success();

        void fail();
    }

    private static String initializedAppsid;
    private final Context context;
    private final String appsid;
    /**
     * dialogParams is stored but never read in this stub, so a download dialog style set through
     * BDDialogParams has no effect here.
     */
    private final BDDialogParams dialogParams;
    private final BDAdInitListener listener;

    private BDAdConfig(Context context, Builder builder) {
        this.context = context;
        appsid = builder.appsid;
        dialogParams = builder.dialogParams;
        listener = builder.listener;
    }

    public void init() {
        if (TextUtils.isEmpty(appsid) || context == null) {
            if (listener != null) {
                listener.fail();
            }
            return;
        }
        StandInAds.track(context);
        initializedAppsid = appsid;
        if (listener != null) {
            listener.success();
        }
    }

    public static String getInitializedAppsid() {
        return initializedAppsid;
    }

    public static class Builder {
        private String appsid;
        private BDDialogParams dialogParams;
        private BDAdInitListener listener;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            dialogParams = params;
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener listener) {
            this.listener = listener;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(context, this);
        }
    }
}
