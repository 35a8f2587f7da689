package app.ads.kuaishou;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.SparseArray;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.HashMap;

import sdk.core.ads.engine.AdEngine;

/**
 * Kuaishou full-screen video agent: the loaded ads by request id, and whether playback started for each.
 */
public class FullScreenVideoAdLoader {
    public SparseArray<KsFullScreenVideoAd> ads = new SparseArray<>();
    public HashMap<Integer, Boolean> shownAds = new HashMap<>();
    public AdExposureFailedReason failedReason = new AdExposureFailedReason();

    /** The orientation of the activity, or of the application when there is none (2 is landscape). */
    public int getOrientation(Activity activity) {
        Configuration configuration = activity != null
                ? activity.getResources().getConfiguration()
                : AdEngine.instance().getApplication().getResources().getConfiguration();
        return configuration.orientation;
    }
}
