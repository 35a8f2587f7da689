// Stand-in for the Kuaishou ad SDK's public com.kwad.sdk.api.model.AdExposureFailedReason: why a loaded ad was
// not shown (the winning price of the ad shown instead).
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public int winEcpm;
}
