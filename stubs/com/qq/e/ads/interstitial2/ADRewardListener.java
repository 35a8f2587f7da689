// Stand-in for com.qq.e.ads.interstitial2.ADRewardListener (GDT ad SDK, not served by a registry).
package com.qq.e.ads.interstitial2;

import java.util.Map;

public interface ADRewardListener {
    void onReward(Map<String, Object> params);
}
