/*
 * Supplies an Activity on request to code that needs one.
 */
package ads.interstitial.lifecycle;

import android.app.Activity;

public interface ActivityProvider {
    Activity getActivity();
}
