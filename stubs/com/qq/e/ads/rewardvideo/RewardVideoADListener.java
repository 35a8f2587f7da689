// Stand-in for com.qq.e.ads.rewardvideo.RewardVideoADListener (GDT ad SDK, not served by a registry).
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward(Map<String, Object> params);

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError error);
}
