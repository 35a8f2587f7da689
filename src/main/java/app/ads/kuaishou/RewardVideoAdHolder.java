/*
 * Holds loaded Kuaishou reward video ads in an int-keyed SparseArray, a played flag that starts
 * false, and an exposure-failure reason created per holder.
 */
package app.ads.kuaishou;

import android.util.SparseArray;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

public class RewardVideoAdHolder {
    public SparseArray<KsRewardVideoAd> ads = new SparseArray<>();
    public boolean videoPlayed = false;
    public AdExposureFailedReason failedReason;

    public RewardVideoAdHolder(){
        // The field has no initializer, so a reason object is always created.
        if(failedReason == null){
            failedReason = new AdExposureFailedReason();
        }
    }
}
