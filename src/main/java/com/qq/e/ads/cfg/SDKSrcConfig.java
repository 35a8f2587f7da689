/*
 * Keeps one static source string; setSdkSrc overwrites it, and it stays null until first set.
 */
package com.qq.e.ads.cfg;

public class SDKSrcConfig {
    public static String sdkSrc;
    public static String getSdkSrc() {
        return sdkSrc;
    }
    public static void setSdkSrc(String sdkSrc) {
        SDKSrcConfig.sdkSrc = sdkSrc;
    }
}
