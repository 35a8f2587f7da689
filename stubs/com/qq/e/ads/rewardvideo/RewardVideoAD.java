// Stand-in for com.qq.e.ads.rewardvideo.RewardVideoAD (GDT ad SDK, not served by a registry): a load answers a
// placeholder (onADLoad, onVideoCached; an empty code id: onError); shown on an activity it covers the screen and
// reports show and exposure; a tap is a click; closing it after it was shown completes the video and earns the reward.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.StandInAdView;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD extends LiteAbstractAD {
    // The SDK's ad holds its code id in its own first text field; the app finds the ad of a code id by it.
    private final String codeId;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions verificationOptions;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        super(context, posId);
        this.codeId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        verificationOptions = options;
    }

    public void loadAD() {
        StandInAdView.answer(posId, error -> listener.onError(error), () -> {
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD(Activity activity) {
        if (!loaded || shown || activity == null) {
            return;
        }
        shown = true;
        new StandInAdView(activity, () -> {
            listener.onADShow();
            listener.onADExpose();
        }, () -> listener.onADClick(), () -> {
            listener.onVideoComplete();
            Map<String, Object> params = new HashMap<>();
            params.put(ServerSideVerificationOptions.TRANS_ID, posId);
            listener.onReward(params);
            listener.onADClose();
        }).cover(activity);
    }
}
