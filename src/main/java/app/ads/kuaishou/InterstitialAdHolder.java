/*
 * Holds loaded Kuaishou interstitial ads in an int-keyed SparseArray, together with an
 * exposure-failure reason object that every new holder creates.
 */
package app.ads.kuaishou;

import android.util.SparseArray;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

public class InterstitialAdHolder {
    public SparseArray<KsInterstitialAd> ads = new SparseArray<>();
    public AdExposureFailedReason failedReason;

    public InterstitialAdHolder(){
        // The field has no initializer, so this check always passes here.
        if(failedReason == null){
            failedReason = new AdExposureFailedReason();
        }
    }
}
