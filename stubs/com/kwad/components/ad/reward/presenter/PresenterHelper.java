// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.reward.presenter.PresenterHelper: shows the
// reward page's own presenter (here: marks it shown).
package com.kwad.components.ad.reward.presenter;

import com.kwad.components.ad.reward.RewardContext;

public final class PresenterHelper {
    private PresenterHelper() {
    }

    public static void showPresenter(RewardContext rewardContext) {
        if (rewardContext != null) {
            rewardContext.presenterShown = true;
        }
    }
}
