/*
 * Listens to one Kuaishou reward video. Every callback is logged under the adapter's tag, and the
 * request is told of the show, click, close, play error and reward. Play start marks the agent's
 * videoPlayed flag before exposure is reported. Play end and skip-to-end are only logged.
 */
package adsource.kuaishou.agent.impl;

import com.kwad.sdk.api.KsRewardVideoAd;

import ads.adapter.base.AdRequest;
import app.ads.kuaishou.RewardVideoAdHolder;
import app.asset.loader.LogHelper;
import com.kuaishou.adapter.KuaishouAdapter;

/** Passes one reward video's show, click, reward and close to its request; the agent records that it played. */
public class ActionTarget implements KsRewardVideoAd.RewardAdInteractionListener {
    public final RewardVideoAdHolder agent;
    public final AdRequest request;

    public ActionTarget(RewardVideoAdHolder agent, AdRequest request) {
        this.agent = agent;
        this.request = request;
    }

    @Override
    public void onAdClicked() {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KSAgent     Video click");
        request.onClick();
    }

    @Override
    public void onPageDismiss() {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KSAgent     Video closed");
        // For a reward video, dismissing the page is what counts as the close.
        request.onClose();
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KSAgent     Video play error,code=" + code + ",extra=" + extra);
        // The SDK's integer code and extra value are both passed on as strings.
        request.onError(String.valueOf(code), String.valueOf(extra));
    }

    @Override
    public void onVideoPlayEnd() {
        // Finishing playback grants nothing; the reward reaches the request only through
        // onRewardVerify.
        LogHelper.logDebug(KuaishouAdapter.TAG, "KSAgent     Video play end");
    }

    @Override
    public void onVideoSkipToEnd(long playDuration) {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KSAgent     Video skip to end " + playDuration);
    }

    @Override
    public void onVideoPlayStart() {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KSAgent     Video play start");
        // The flag is set before onExposed, so anything the request does on exposure already sees
        // it.
        agent.videoPlayed = true;
        request.onExposed();
    }

    @Override
    public void onRewardVerify() {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KSAgent     Video reward");
        request.onReward();
    }
}
