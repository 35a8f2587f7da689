// Stand-in for com.qq.e.ads.hybrid.HybridADSetting (GDT ad SDK, not served by a registry).
package com.qq.e.ads.hybrid;

public class HybridADSetting {
}
