// Stand-in for com.qq.e.comm.managers.setting.GlobalSetting (GDT ad SDK, not served by a registry): keeps the
// privacy options the app hands over.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public class GlobalSetting {
    private static final Map<String, Boolean> agreeReadPrivacyInfo = new HashMap<>();

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> options) {
        if (options != null) {
            agreeReadPrivacyInfo.putAll(options);
        }
    }

    public static Map<String, Boolean> getAgreeReadPrivacyInfo() {
        return agreeReadPrivacyInfo;
    }
}
