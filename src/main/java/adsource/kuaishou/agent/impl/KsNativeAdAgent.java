package adsource.kuaishou.agent.impl;

import android.util.SparseArray;

import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

/** Kuaishou self-rendered ad agent: the loaded ads by request id. */
public class KsNativeAdAgent {
    public SparseArray<KsNativeAd> ads = new SparseArray<>();
    public AdExposureFailedReason failedReason = new AdExposureFailedReason();
}
