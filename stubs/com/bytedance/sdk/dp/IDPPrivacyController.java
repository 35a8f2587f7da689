// Stand-in for the content SDK's (Pangrowth DP SDK) privacy controller com.bytedance.sdk.dp.IDPPrivacyController:
// the host overrides what the SDK may read; by default the SDK reads the ids itself (no id handed in).
package com.bytedance.sdk.dp;

public abstract class IDPPrivacyController {

    public boolean isCanUseAndroidId() {
        return true;
    }

    public String getAndroidId() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getImei() {
        return null;
    }

    public String getImsi() {
        return null;
    }
}
