/*
 * Passes playback events of a loaded reward video ad to its AdRequest and to the RewardVideoLoader
 * that created it. The loader's loading flag serves as a reward-earned marker: video completion
 * sets it, reward verification sets it to the verify result, and close or skip read it to choose
 * between success and an error. Closing removes the request from the loader's cache and releases
 * it on both paths, so nothing should use the request after onAdClose.
 */
package ad.callback;

import sdk.core.ads.engine.AdEngine;
import android.os.Bundle;
import android.widget.Toast;

import ad.sdk.core.AdManager;
import ads.adapter.base.AdRequest;
import app.asset.loader.LogHelper;
import app.session2.PropertyStore;
import app.text.builder.StringAppender;
import app.text.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;

public class RewardVideoListener implements TTRewardVideoAd.RewardAdInteractionListener {
    /**
     * Its loading field and adCache are read and written here, so this state is shared with the
     * loader.
     */
    public final RewardVideoLoader adState;
    public final AdRequest adSlot;
    public final TTRewardVideoAd rewardAd;

    public RewardVideoListener(RewardVideoLoader loader, AdRequest slot, TTRewardVideoAd ad) {
        adState = loader;
        adSlot = slot;
        rewardAd = ad;
    }

    @Override
    public void onAdShow() {
        // Exposure is reported first, then a show tracking event, then the request parameters are
        // uploaded.
        adSlot.onExposed();
        Inspent.tjShowEvent(adSlot);
        LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 81));
        PropertyStore.uploadReport(adSlot.getParams());
    }

    @Override
    public void onAdVideoBarClick() {
        LogHelper.logDebug(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 233) + rewardAd.getInteractionType());
        // Interaction type 3 also shows a short toast, in addition to the click report.
        if (rewardAd.getInteractionType() == 3) {
            Toast.makeText(AdEngine.instance().getApplication(), StringDecoder.decodeString(new byte[]{}, 244), Toast.LENGTH_SHORT).show();
        }
        adSlot.onClick();
    }

    @Override
    public void onAdClose() {
        LogHelper.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 157));
        // Closed after the reward was earned: report the close; otherwise report a failure
        if (adState.loading) {
            adSlot.onClose();
            // Resetting the flag stops a later close on the same loader from reporting success
            // without a new reward.
            adState.loading = false;
        } else {
            adSlot.onError("", StringDecoder.decodeString(new byte[]{}, 124));
        }
        // The entry is removed by request id before release, so the cache no longer points at the
        // request once it is released.
        adState.adCache.remove(adSlot.getId());
        adSlot.release();
    }

    @Override
    public void onVideoComplete() {
        // Completion alone counts as earned, even before onRewardVerify arrives.
        adState.loading = true;
        LogHelper.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 13));
    }

    @Override
    public void onVideoError() {
        LogHelper.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 130));
    }

    @Override
    public void onRewardVerify(boolean verify, int amount, String rewardName, int code, String message) {
        String tag = HeadlineAdapter.TAG;
        StringBuilder builder = new StringBuilder();
        StringAppender.appendBoolean(new byte[]{}, 118, builder, verify);
        StringAppender.appendInt(new byte[]{}, 70, builder, amount);
        StringAppender.appendAndLog(new byte[]{}, 178, builder, rewardName, tag);
        // A failed verification clears the flag that completion set. For example, complete sets
        // true, verify(false) sets false, and a close after that calls onError instead of onClose.
        adState.loading = verify;
        if (verify) {
            // onReward is reported once per positive verification.
            adSlot.onReward();
        }
    }

    @Override
    public void onRewardArrived(boolean verify, int amount, Bundle bundle) {
        String tag = HeadlineAdapter.TAG;
        StringBuilder builder = new StringBuilder();
        // This callback only logs, and reward state is driven by onRewardVerify and
        // onVideoComplete.
        StringAppender.appendFlag(new byte[]{}, 217, builder, verify);
        LogHelper.logDebug(tag, builder.append(NativeStringDecoder.decodeString(new byte[]{}, 129)).append(amount).toString());
    }

    @Override
    public void onSkippedVideo() {
        LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 180));
        // A skip before any reward reports an error and shows a toast, while a skip after a reward
        // stays silent and the later close still reports success.
        if (!adState.loading) {
            adSlot.onError("", StringDecoder.decodeString(new byte[]{}, 28));
            Toast.makeText(AdEngine.instance().getApplication(), NativeStringDecoder.decodeString(new byte[]{}, 20), Toast.LENGTH_SHORT).show();
        }
    }
}
