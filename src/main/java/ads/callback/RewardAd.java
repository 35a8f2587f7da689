/*
 * Declares a reward ad with init, show and destroy, a reward listener, a user id and a reward
 * count.
 */
package ads.callback;

import app.sdk.core.ads.api.model.RewardListener;

public interface RewardAd {
    int getRewardCount();
    void init();
    void destroy();
    void setRewardListener(RewardListener listener);
    void show();
    void setUserId(String userId);
}
