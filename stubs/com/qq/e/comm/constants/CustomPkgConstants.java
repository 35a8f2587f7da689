// Stand-in for com.qq.e.comm.constants.CustomPkgConstants (GDT ad SDK, not served by a registry): no custom
// package, so the asset plugin is not XORed.
package com.qq.e.comm.constants;

public class CustomPkgConstants {
    public static String getAssetPluginXorKey() {
        return "";
    }
}
