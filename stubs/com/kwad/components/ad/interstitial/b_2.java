// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.interstitial.b (obfuscated name): the
// interstitial ad of one response template; shown as the plain placeholder full screen.
package com.kwad.components.ad.interstitial;

import android.app.Activity;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.PlaceholderAd;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;

public class b_2 extends PlaceholderAd implements KsInterstitialAd {
    private final SceneImpl mScene;
    private final AdResultData mResultData;
    private AdInteractionListener mListener;

    public b_2(SceneImpl scene, AdResultData resultData) {
        mScene = scene;
        mResultData = resultData;
    }

    public AdTemplate getAdTemplate() {
        return mResultData.getAdTemplateList().get(0);
    }

    @Override
    public void setAdInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    @Override
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        // The config argument is ignored in this stub, unlike the Kuaishou SDK, which applies its
        // settings such as landscape display and video sound.
        showFullScreen(activity, () -> {
            if (mListener != null) {
                mListener.onAdClicked();
            }
        }, () -> {
            if (mListener != null) {
                mListener.onAdClosed();
                mListener.onPageDismiss();
            }
        });
        if (mListener != null) {
            mListener.onAdShow();
        }
    }
}
