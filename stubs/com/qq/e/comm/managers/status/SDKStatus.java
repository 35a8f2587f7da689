// Stand-in for com.qq.e.comm.managers.status.SDKStatus (GDT ad SDK, not served by a registry).
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static int getBuildInPluginVersion() {
        return 0;
    }
}
