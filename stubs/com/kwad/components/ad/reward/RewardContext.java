// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.reward.RewardContext (its reward page's
// shared state): the ad, the playable, the play module and the actions the page's bridges ask for.
package com.kwad.components.ad.reward;

import com.kwad.components.core.playable.PlayableSource;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.List;

public class RewardContext {
    public AdTemplate mAdTemplate;
    public PlayableSource playableSource;
    public PlayModule playModule = new PlayModule();
    public boolean presenterShown;
    public final List<String> performedActions = new ArrayList<>();

    public RewardContext(AdTemplate adTemplate) {
        mAdTemplate = adTemplate;
    }

    public void performAction(String sessionId) {
        performedActions.add(sessionId);
    }

    public static class PlayModule {
        private long mPlayDuration;

        public long getPlayDuration() {
            return mPlayDuration;
        }

        public void setPlayDuration(long playDuration) {
            mPlayDuration = playDuration;
        }
    }
}
