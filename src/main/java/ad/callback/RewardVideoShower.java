/*
 * Wraps a loaded reward video ad as a Runnable that, when run, shows it on the activity
 * AdManager's shared instance returns as the last one.
 */
package ad.callback;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import ad.sdk.core.AdManager;

public class RewardVideoShower implements Runnable {

    public final TTRewardVideoAd rewardVideoAd;

    public RewardVideoShower(TTRewardVideoAd rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public void run() {
        rewardVideoAd.showRewardVideoAd(AdManager.sharedInstance().getLastActivity());
    }

}
