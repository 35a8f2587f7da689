// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.reward.KsRewardVideoAdControl: the reward video
// ad of a response (its first template); shown as the plain placeholder full screen, closing it after it was
// shown earns the reward.
package com.kwad.components.ad.reward;

import android.app.Activity;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.PlaceholderAd;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;

public class KsRewardVideoAdControl extends PlaceholderAd implements KsRewardVideoAd {
    private final AdResultData mResultData;
    private RewardAdInteractionListener mListener;

    public KsRewardVideoAdControl(AdResultData resultData) {
        mResultData = resultData;
    }

    public AdTemplate getAdTemplate() {
        return mResultData.getProceedTemplateList().get(0);
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        showFullScreen(activity, () -> {
            if (mListener != null) {
                mListener.onAdClicked();
            }
        }, () -> {
            if (mListener != null) {
                mListener.onVideoPlayEnd();
                mListener.onRewardVerify();
                mListener.onPageDismiss();
            }
        });
        if (mListener != null) {
            mListener.onVideoPlayStart();
        }
    }
}
