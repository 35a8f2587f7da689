/*
 * Forwards playback events of a loaded reward video to the AdRequest of the AdLoadListener that
 * created it: a show becomes an exposure, a bar click a click, and both video completion and a
 * valid reward verification a reward. Close, error, skip and reward-arrived events are ignored.
 */
package ad.callback;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.velraria.probe.HeadlineAdapter;

import ad.codec.strings.internal.decoder.StringDecoder;
import app.asset.loader.LogHelper;

public class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final AdLoadListener listener;

    @Override
    public void onAdShow() {
        LogHelper.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{},85));
        listener.request.onExposed();
    }

    public RewardInteractionListener(AdLoadListener listener) {
        this.listener = listener;
    }
    @Override
    public void onAdVideoBarClick() {
        LogHelper.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{},113));
        listener.request.onClick();
    }

    @Override
    public void onAdClose() {

    }

    //视频播放完成回调
    @Override
    public void onVideoComplete() {
        LogHelper.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{},28));
        // onReward is also called from onRewardVerify, so one playback can reach it twice.
        listener.request.onReward();
    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

    }

    @Override
    public void onSkippedVideo() {

    }


    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梳理，rewardName：奖励名称
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        LogHelper.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{},156));
        // An invalid verification is only logged; errorCode and errorMsg are not used.
        if (rewardVerify) {
            listener.request.onReward();
        }
    }
}
